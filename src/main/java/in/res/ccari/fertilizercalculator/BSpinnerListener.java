/*
 * Records the boron grade picked in a spinner. On each selection the item's text goes into a
 * static field and into spinnerCache under "B", the key Recommendation uses to find the boron row.
 * The position goes into the activity's boronSelection.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class BSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    BSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedBoronGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("B", GradeSelectActivity.selectedBoronGrade);
        activity.boronSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
