/*
 * Records the India NPK grade choice. The item text goes into a static field and into spinnerCache
 * under "NpkIn", and the position goes into the activity's npkIndiaSelection. Recommendation uses
 * the cached name to find the India NPK row, whose numbers also feed the derived nitrogen and
 * potassium rows.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class NpkInSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    NpkInSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedNpkIndiaGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("NpkIn", GradeSelectActivity.selectedNpkIndiaGrade);
        activity.npkIndiaSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
