/*
 * Records the iron grade picked in a spinner. On each selection the item's text goes into a static
 * field and into spinnerCache under "Fe", the key Recommendation uses to find the iron row. The
 * position goes into the activity's ironSelection.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class FeSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    FeSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedIronGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("Fe", GradeSelectActivity.selectedIronGrade);
        activity.ironSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
