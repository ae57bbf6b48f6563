/*
 * Records the chloride grade choice. The item text goes into a static field and into spinnerCache
 * under "Cl". Unlike the other listeners here, it saves the position of positionSpinner, a second
 * spinner passed in, not the position of the spinner whose text it reads.
 */
package in.res.ccari.fertilizercalculator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ClSpinnerListener implements AdapterView.OnItemSelectedListener
{

    final GradeSelectActivity activity;
    final Spinner spinner;
    final Spinner positionSpinner;

    ClSpinnerListener(GradeSelectActivity gradeselectactivity, Spinner spinner, Spinner positionSpinner)
    {
        activity = gradeselectactivity;
        this.spinner = spinner;
        this.positionSpinner = positionSpinner;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        GradeSelectActivity.selectedChlorideGrade = spinner.getSelectedItem().toString();
        GradeSelectActivity.spinnerCache.put("Cl", GradeSelectActivity.selectedChlorideGrade);
        activity.chlorineSelection = positionSpinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
