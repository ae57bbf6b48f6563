package in.res.ccari.fertilizercalculator;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Calculates only when the active mode has a nonzero value and a non-blank name. Otherwise it
 * marks every failing field.
 */
class CalculateClickListener implements View.OnClickListener {
    final MainActivity activity;
    final NestedScrollView scrollView;

    CalculateClickListener(MainActivity mainActivity, NestedScrollView nestedScrollView) {
        activity = mainActivity;
        scrollView = nestedScrollView;
    }

    @Override
    public void onClick(View view) {
        ValidationUtils.validateInputs(activity);
        // Without a current AppState, no field checks run and setup is requested instead.
        if (AppState.current != null) {
            boolean areaNameValid = MainActivity.areaName != null && !ValidationUtils.isEmpty(MainActivity.areaName);
            boolean countNameValid = MainActivity.countName != null && !ValidationUtils.isEmpty(MainActivity.countName);
            if (MainActivity.areaMode) {
                // Zero counts as blank. Any nonzero area, even a negative one, passes this check.
                if (MainActivity.area != 0.0 && areaNameValid) {
                    MainActivity.calculate(activity, view);
                } else {
                    if (MainActivity.area == 0.0) {
                        MainActivity.areaInput.setError(activity.getString(R.string.error_area_cant_be_blank));
                    }
                    if (!areaNameValid) {
                        MainActivity.areaNameInput.setError(activity.getString(R.string.error_name_cant_be_blank));
                    }
                    // Both errors may be set, but focus goes to only one field, and the area field
                    // takes precedence over the name.
                    if (MainActivity.area == 0.0) {
                        scrollView.b(0, MainActivity.areaInput.getTop());
                        MainActivity.areaInput.requestFocus();
                    } else if (!areaNameValid) {
                        scrollView.b(0, MainActivity.areaNameInput.getTop());
                        MainActivity.areaNameInput.requestFocus();
                    }
                }
            } else if (MainActivity.countMode) {
                // As in area mode, zero counts as blank, and the count field wins focus over its
                // name.
                if (MainActivity.count != 0 && countNameValid) {
                    MainActivity.calculate(activity, view);
                } else {
                    if (MainActivity.count == 0) {
                        MainActivity.countInput.setError(activity.getString(R.string.error_number_cant_be_blank));
                    }
                    if (!countNameValid) {
                        MainActivity.countNameInput.setError(activity.getString(R.string.error_name_cant_be_blank));
                    }
                    if (MainActivity.count == 0) {
                        scrollView.b(0, MainActivity.countInput.getTop());
                        MainActivity.countInput.requestFocus();
                    } else if (!countNameValid) {
                        scrollView.b(0, MainActivity.countNameInput.getTop());
                        MainActivity.countNameInput.requestFocus();
                    }
                }
            }
        } else {
            activity.requestSetup();
        }
    }
}
