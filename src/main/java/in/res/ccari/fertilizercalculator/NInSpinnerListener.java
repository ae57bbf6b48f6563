/*
 * Records the India nitrogenous grade choice. The item text goes into a static field and into
 * spinnerCache under "NIn", and the position goes into the static nitrogenousIndiaSelection.
 * Recommendation reads position 0 as a request to derive the nitrogen amount from the chosen India
 * NPK grade.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class NInSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    NInSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedNitrogenousIndiaGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("NIn", GradeSelectActivity.selectedNitrogenousIndiaGrade);
        GradeSelectActivity.nitrogenousIndiaSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
