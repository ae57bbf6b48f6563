/*
 * Records the World NPK grade choice. The item text goes into a static field and into spinnerCache
 * under "NpkW", and the position goes into the activity's npkWorldSelection. Recommendation uses
 * the cached name to find the World NPK row, whose numbers also feed the derived nitrogen and
 * potassium rows.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class NpkWSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    NpkWSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedNpkWorldGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("NpkW", GradeSelectActivity.selectedNpkWorldGrade);
        activity.npkWorldSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
