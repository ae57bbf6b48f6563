/*
 * Records the molybdenum grade picked in a spinner. On each selection the item's text goes into a
 * static field and into spinnerCache under "Mo", the key Recommendation uses to find the
 * molybdenum row. The position goes into the activity's molybdenumSelection.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class MoSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    MoSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedMolybdenumGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("Mo", GradeSelectActivity.selectedMolybdenumGrade);
        activity.molybdenumSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
