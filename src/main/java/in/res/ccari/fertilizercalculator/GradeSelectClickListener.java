/*
 * Handles a click by checking that the nitrogen, phosphorus and potassium values held in static
 * fields of StateRecActivity are all set, and if so opens GradeSelectActivity with an Intent. The
 * extras gather static state from three places: the country from CountryDialog, the area and plant
 * count from MainActivity, and the ten nutrient state values from StateRecActivity. The parent
 * activity is used only to resolve extra keys from string resources, to run validation and to
 * start the next screen.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.view.View;

class GradeSelectClickListener implements View.OnClickListener {
    /**
     * Parent activity set once in the constructor; the nutrient values themselves are read from
     * static fields, not through this reference.
     */
    final StateRecActivity activity;

    GradeSelectClickListener(StateRecActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View view) {
        // Only the three major nutrients are checked, so the seven micronutrient values may still
        // be null and are passed on as they are. If any of the three is null, validateInputs on
        // the parent is called and no screen opens.
        if ((StateRecActivity.nitrogenValue == null) || (StateRecActivity.phosphorusValue == null) || (StateRecActivity.potassiumValue == null))
            activity.validateInputs();
        else {
            Intent intent = new Intent(view.getContext(), GradeSelectActivity.class);
            intent.putExtra(activity.getString(R.string.key_sCountryName), CountryDialog.selectedCountry);
            intent.putExtra(activity.getString(R.string.key_sAreaValue), MainActivity.enteredArea);
            intent.putExtra(activity.getString(R.string.key_sNumValue), MainActivity.numberOfPlants);
            intent.putExtra(activity.getString(R.string.key_sNitrogenStateValue), StateRecActivity.nitrogenValue);
            intent.putExtra(activity.getString(R.string.key_sPhosphorusStateValue), StateRecActivity.phosphorusValue);
            intent.putExtra(activity.getString(R.string.key_sPotassiumStateValue), StateRecActivity.potassiumValue);
            intent.putExtra(activity.getString(R.string.key_sZincStateValue), StateRecActivity.zincValue);
            intent.putExtra(activity.getString(R.string.key_sBoronStateValue), StateRecActivity.boronValue);
            intent.putExtra(activity.getString(R.string.key_sIronStateValue), StateRecActivity.ironValue);
            intent.putExtra(activity.getString(R.string.key_sManganeseStateValue), StateRecActivity.manganeseValue);
            intent.putExtra(activity.getString(R.string.key_sCopperStateValue), StateRecActivity.copperValue);
            intent.putExtra(activity.getString(R.string.key_sMolybdenumStateValue), StateRecActivity.molybdenumValue);
            intent.putExtra(activity.getString(R.string.key_sChlorineStateValue), StateRecActivity.chlorineValue);
            // The (String) cast picks the String overload of putExtra, since a bare null would
            // match several overloads and not compile; each of the ten optimized keys is added
            // with a null value.
            intent.putExtra(activity.getString(R.string.key_sNitrogenOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sPhosphorusOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sPotassiumOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sZincOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sBoronOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sIronOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sManganeseOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sCopperOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sMolybdenumOptimized), (String) null);
            intent.putExtra(activity.getString(R.string.key_sChlorineOptimized), (String) null);
            activity.startActivity(intent);
        }
    }
}
