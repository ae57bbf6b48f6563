/*
 * Checks the main form when its button is clicked, then either opens the next screen through
 * launchStateRecActivity or marks the fields that failed. It reads input state kept in static
 * fields on MainActivity: the area-or-count mode flags, the entered quantity and the name text. If
 * neither mode flag is set, a click does nothing.
 */
package in.res.ccari.fertilizercalculator;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

class CalculateClickListener implements View.OnClickListener {
    final MainActivity activity;
    final NestedScrollView scrollView;

    CalculateClickListener(MainActivity mainActivity, NestedScrollView nestedScrollView) {
        activity = mainActivity;
        scrollView = nestedScrollView;
    }

    @Override
    public void onClick(View view) {
        // This runs before any branch, so the keyboard is hidden even when only the country dialog
        // opens.
        AppLinksHelper.hideKeyboard(activity);
        // Without a chosen country, no field checks run and the country picker shows instead.
        if (CountryDialog.selectedCountry != null) {
            // A name is valid only when it is non-null and not blank by isBlank. Null is tested
            // first, so isBlank is never given null.
            boolean areaNameValid = MainActivity.cropName != null && !AppLinksHelper.isBlank(MainActivity.cropName);
            boolean countNameValid = MainActivity.treeName != null && !AppLinksHelper.isBlank(MainActivity.treeName);
            if (MainActivity.isAreaSelected) {
                // Only an exact 0.0 counts as a missing area; any other value passes.
                if (MainActivity.enteredArea != 0.0 && areaNameValid) {
                    activity.launchStateRecActivity(view);
                } else {
                    // When both fields fail, both get errors, but only one field gets scroll and
                    // focus below. The area field takes priority.
                    if (MainActivity.enteredArea == 0.0) {
                        MainActivity.textInputLayoutArea.setError(activity.getString(R.string.error_area_cant_be_blank));
                    }
                    if (!areaNameValid) {
                        MainActivity.textInputLayoutCropName.setError(activity.getString(R.string.error_name_cant_be_blank));
                    }
                    if (MainActivity.enteredArea == 0.0) {
                        scrollView.smoothScrollTo(0, MainActivity.textInputLayoutArea.getTop());
                        MainActivity.textInputLayoutArea.requestFocus();
                    } else if (!areaNameValid) {
                        scrollView.smoothScrollTo(0, MainActivity.textInputLayoutCropName.getTop());
                        MainActivity.textInputLayoutCropName.requestFocus();
                    }
                }
            } else if (MainActivity.isNumSelected) {
                // Count mode mirrors the area branch: a numberOfPlants of 0 counts as missing, and
                // the number field takes focus ahead of the tree name field.
                if (MainActivity.numberOfPlants != 0 && countNameValid) {
                    activity.launchStateRecActivity(view);
                } else {
                    if (MainActivity.numberOfPlants == 0) {
                        MainActivity.textInputLayoutNumber.setError(activity.getString(R.string.error_number_cant_be_blank));
                    }
                    if (!countNameValid) {
                        MainActivity.textInputLayoutTreeName.setError(activity.getString(R.string.error_name_cant_be_blank));
                    }
                    if (MainActivity.numberOfPlants == 0) {
                        scrollView.smoothScrollTo(0, MainActivity.textInputLayoutNumber.getTop());
                        MainActivity.textInputLayoutNumber.requestFocus();
                    } else if (!countNameValid) {
                        scrollView.smoothScrollTo(0, MainActivity.textInputLayoutTreeName.getTop());
                        MainActivity.textInputLayoutTreeName.requestFocus();
                    }
                }
            }
        } else {
            activity.showCountryDialog();
        }
    }
}
