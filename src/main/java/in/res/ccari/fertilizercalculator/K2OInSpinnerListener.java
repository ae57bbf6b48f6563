/*
 * Records the India potassic grade choice. The item text goes into a static field and into
 * spinnerCache under "K2OIn", and the position goes into the static potassicIndiaSelection.
 * Recommendation reads position 0 as a request to derive the potassium amount from the chosen
 * India NPK grade.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class K2OInSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    K2OInSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedPotassicIndiaGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("K2OIn", GradeSelectActivity.selectedPotassicIndiaGrade);
        GradeSelectActivity.potassicIndiaSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
