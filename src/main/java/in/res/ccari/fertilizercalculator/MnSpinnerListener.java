/*
 * Records the manganese grade picked in a spinner. On each selection the item's text goes into a
 * static field and into spinnerCache under "Mn", the key Recommendation uses to find the manganese
 * row. The position goes into the activity's manganeseSelection.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class MnSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;

    MnSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedManganeseGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("Mn", GradeSelectActivity.selectedManganeseGrade);
        activity.manganeseSelection = spinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
