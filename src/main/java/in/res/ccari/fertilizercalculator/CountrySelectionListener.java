/*
 * Handles a tap in the country dialog by recording the chosen name and position in CountryDialog's
 * statics and clearing the first-run flag. All three are saved to shared preferences at once,
 * before OK is pressed.
 */
package in.res.ccari.fertilizercalculator;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class CountrySelectionListener implements DialogInterface.OnClickListener {

    final CountryDialog dialog;
    final CharSequence[] countries;
    final SharedPreferences preferences;

    CountrySelectionListener(CountryDialog countryDialog, CharSequence[] countries,
            SharedPreferences preferences) {

        this.dialog = countryDialog;
        this.countries = countries;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {

        CountryDialog.selectedCountry = countries[position].toString();
        CountryDialog.selectedPosition = position;
        CountryDialog.firstRun = false;

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(dialog.getString(R.string.key_sCountryName), CountryDialog.selectedCountry);
        editor.putInt(dialog.getString(R.string.key_sCountryDialogItemPosition), CountryDialog.selectedPosition);
        editor.putBoolean(dialog.getString(R.string.key_sFirstRun), CountryDialog.firstRun);
        // apply writes asynchronously, so the values may reach storage after this returns; the
        // statics hold them meanwhile.
        editor.apply();

        // The change is reported only while the settings fragment is present; otherwise
        // countryChanged keeps its previous value.
        if (dialog.getFragmentManager().findFragmentByTag(dialog.getString(R.string.tag_FRAG_SETTINGS)) != null) {
            CountryDialog.countryChanged = true;
            dialog.notifyListener();
        }
    }
}
