/*
 * Records the World nitrogenous grade choice. The item text goes into a static field and into
 * spinnerCache under "NW", and the position goes into the static nitrogenousWorldSelection.
 * Recommendation reads position 0 as a request to derive the nitrogen amount from the chosen World
 * NPK grade.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class NWSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    NWSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedNitrogenousWorldGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("NW", GradeSelectActivity.selectedNitrogenousWorldGrade);
        GradeSelectActivity.nitrogenousWorldSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
