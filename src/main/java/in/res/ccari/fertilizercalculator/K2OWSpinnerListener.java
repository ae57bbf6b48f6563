/*
 * Records the World potassic grade choice. The item text goes into a static field and into
 * spinnerCache under "K2OW", and the position goes into the static potassicWorldSelection.
 * Recommendation reads position 0 as a request to derive the potassium amount from the chosen
 * World NPK grade.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class K2OWSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    K2OWSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedPotassicWorldGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("K2OW", GradeSelectActivity.selectedPotassicWorldGrade);
        GradeSelectActivity.potassicWorldSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
