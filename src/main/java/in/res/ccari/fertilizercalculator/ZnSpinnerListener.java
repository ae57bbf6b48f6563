package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Records the zinc grade picked in a spinner. On each selection the item's text goes into a static
 * field and into spinnerCache under "Zn", the key Recommendation uses to find the zinc row. The
 * position goes into the activity's zincSelection.
 */
class ZnSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    ZnSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedZincGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("Zn", GradeSelectActivity.selectedZincGrade);
        activity.zincSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
