/*
 * Offers the countries string array as a single-choice dialog. It preselects the saved position
 * unless the first-run preference is still true. Taps go to CountrySelectionListener, which saves
 * the choice and writes it back into the static fields here, so those values are shared by every
 * instance and outlive the dialog.
 */
package in.res.ccari.fertilizercalculator;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class CountryDialog extends DialogFragment {

    static String selectedCountry;
    private CountryChangeListener listener = null;
    static int selectedPosition;
    static boolean firstRun, countryChanged;

    /**
     * Does nothing when no listener is set; the flag passed on is the static countryChanged.
     */
    public void notifyListener() {
        if (listener != null) {
            listener.onCountryChanged(countryChanged);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity parentActivity = getActivity();
        SharedPreferences sharedPreferences = parentActivity.getSharedPreferences(parentActivity.getString(R.string.key_pref_file_name), 0);
        ArrayList<CharSequence> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.countries)));
        final CharSequence[] countries = list.toArray(new CharSequence[list.size()]);

        firstRun = sharedPreferences.getBoolean(getString(R.string.key_sFirstRun), true);
        if (firstRun) {
            // -1 leaves every item unchecked, so nothing is preselected on first run.
            selectedPosition = -1;
        } else {
            // Falls back to the first item if no position was ever saved.
            selectedPosition = sharedPreferences.getInt(getString(R.string.key_sCountryDialogItemPosition), 0);
        }

        // The OK button has a null click listener, so it only closes the dialog; the choice was
        // already saved on the item tap.
        return new AlertDialog.Builder(parentActivity, R.style.CcariDialogAlert)
                .setTitle(getString(R.string.selectYourCountry_title))
                .setSingleChoiceItems(countries, selectedPosition, new CountrySelectionListener(this, countries, sharedPreferences))
                .setPositiveButton(getString(R.string.selectYourCountry_ok), null).create();
    }
}
