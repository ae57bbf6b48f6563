/*
 * Records the copper grade picked in a spinner. On each selection the item's text goes into a
 * static field and into spinnerCache under "Cu", the key Recommendation uses to find the copper
 * row. The position goes into the activity's copperSelection.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class CuSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    CuSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedCopperGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("Cu", GradeSelectActivity.selectedCopperGrade);
        activity.copperSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
