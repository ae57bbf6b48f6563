/*
 * Handles a click by checking the same three major nutrient values as the grade-select listener
 * and, if all are set, opening SoilTestActivity. The ten nutrient state values from
 * StateRecActivity are sent on every navigation. When StateRecActivity.fieldsChanged is false, the
 * listener also sends the soil values, ratings and optimized values that SoilTestActivity keeps in
 * static fields, so the soil test screen receives them along with the state values. When it is
 * true, those thirty keys are left out of the Intent altogether.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.view.View;

class SoilTestClickListener implements View.OnClickListener {
    /**
     * Parent activity, used to look up extra keys, run validation and start SoilTestActivity.
     */
    final StateRecActivity activity;

    SoilTestClickListener(StateRecActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View view) {
        // Null in any of nitrogen, phosphorus or potassium sends control to validateInputs instead
        // of navigation; micronutrient values are not checked and may be null.
        if ((StateRecActivity.nitrogenValue == null) || (StateRecActivity.phosphorusValue == null) || (StateRecActivity.potassiumValue == null))
            activity.validateInputs();
        else {
            // Unlike the grade-select path, no country, area or plant count is added here.
            Intent intent = new Intent(view.getContext(), SoilTestActivity.class);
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
            // When fields have changed, none of the thirty soil, rating or optimized keys is
            // added, so the Intent holds only the ten state values; this differs from the
            // grade-select listener, which adds its optimized keys explicitly with null values.
            if (!StateRecActivity.fieldsChanged) {
                // Soil values, one per nutrient, follow the same order as the state values above:
                // nitrogen, phosphorus, potassium, then the seven micronutrients.
                intent.putExtra(activity.getString(R.string.key_sNitrogenSoilValue), SoilTestActivity.nitrogenSoilValue);
                intent.putExtra(activity.getString(R.string.key_sPhosphorusSoilValue), SoilTestActivity.phosphorusSoilValue);
                intent.putExtra(activity.getString(R.string.key_sPotassiumSoilValue), SoilTestActivity.potassiumSoilValue);
                intent.putExtra(activity.getString(R.string.key_sZincSoilValue), SoilTestActivity.zincSoilValue);
                intent.putExtra(activity.getString(R.string.key_sBoronSoilValue), SoilTestActivity.boronSoilValue);
                intent.putExtra(activity.getString(R.string.key_sIronSoilValue), SoilTestActivity.ironSoilValue);
                intent.putExtra(activity.getString(R.string.key_sManganeseSoilValue), SoilTestActivity.manganeseSoilValue);
                intent.putExtra(activity.getString(R.string.key_sCopperSoilValue), SoilTestActivity.copperSoilValue);
                intent.putExtra(activity.getString(R.string.key_sMolybdenumSoilValue), SoilTestActivity.molybdenumSoilValue);
                intent.putExtra(activity.getString(R.string.key_sChlorineSoilValue), SoilTestActivity.chlorineSoilValue);
                // Ratings are passed as currently stored in SoilTestActivity's static fields, in
                // the same nutrient order.
                intent.putExtra(activity.getString(R.string.key_sNitrogenRating), SoilTestActivity.nitrogenRating);
                intent.putExtra(activity.getString(R.string.key_sPhosphorusRating), SoilTestActivity.phosphorusRating);
                intent.putExtra(activity.getString(R.string.key_sPotassiumRating), SoilTestActivity.potassiumRating);
                intent.putExtra(activity.getString(R.string.key_sZincRating), SoilTestActivity.zincRating);
                intent.putExtra(activity.getString(R.string.key_sBoronRating), SoilTestActivity.boronRating);
                intent.putExtra(activity.getString(R.string.key_sIronRating), SoilTestActivity.ironRating);
                intent.putExtra(activity.getString(R.string.key_sManganeseRating), SoilTestActivity.manganeseRating);
                intent.putExtra(activity.getString(R.string.key_sCopperRating), SoilTestActivity.copperRating);
                intent.putExtra(activity.getString(R.string.key_sMolybdenumRating), SoilTestActivity.molybdenumRating);
                intent.putExtra(activity.getString(R.string.key_sChlorineRating), SoilTestActivity.chlorineRating);
                // Optimized values use the same key resources that the grade-select listener fills
                // with null, so both screens read these values under shared key names.
                intent.putExtra(activity.getString(R.string.key_sNitrogenOptimized), SoilTestActivity.nitrogenOptimized);
                intent.putExtra(activity.getString(R.string.key_sPhosphorusOptimized), SoilTestActivity.phosphorusOptimized);
                intent.putExtra(activity.getString(R.string.key_sPotassiumOptimized), SoilTestActivity.potassiumOptimized);
                intent.putExtra(activity.getString(R.string.key_sZincOptimized), SoilTestActivity.zincOptimized);
                intent.putExtra(activity.getString(R.string.key_sBoronOptimized), SoilTestActivity.boronOptimized);
                intent.putExtra(activity.getString(R.string.key_sIronOptimized), SoilTestActivity.ironOptimized);
                intent.putExtra(activity.getString(R.string.key_sManganeseOptimized), SoilTestActivity.manganeseOptimized);
                intent.putExtra(activity.getString(R.string.key_sCopperOptimized), SoilTestActivity.copperOptimized);
                intent.putExtra(activity.getString(R.string.key_sMolybdenumOptimized), SoilTestActivity.molybdenumOptimized);
                intent.putExtra(activity.getString(R.string.key_sChlorineOptimized), SoilTestActivity.chlorineOptimized);
            }
            // Started from the parent activity whether or not the soil, rating and optimized
            // extras were added.
            activity.startActivity(intent);
        }
    }
}
