/*
 * Keeps input fields in step with static state shared by MainActivity, StateRecActivity and
 * SoilTestActivity. Each instance watches one view, and after every edit it branches on that
 * view's id. It then stores the text (as a double, an int or the raw string) in the matching
 * static field, and switches the error on the matching static TextInputLayout. For nutrient fields
 * it also recomputes derived values through FertilizerMath. Because everything goes through
 * statics, those layouts and views must already be set up when an edit arrives. Otherwise the
 * watcher dereferences them regardless.
 */
package in.res.ccari.fertilizercalculator;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Validates the watched input field and stores its value in the shared state of the activities.
 */
public class FormFieldWatcher implements TextWatcher {
    /**
     * Used only to look up error message strings through getString. Every value this watcher
     * writes lives in static fields of the activity classes, not on this instance.
     */
    private Activity activity;
    /**
     * Only this view's id is read, and it picks the switch branch. So each watched field needs its
     * own watcher, built with the same view it is attached to.
     */
    private View view;

    /**
     * Both references are stored without checks. A null view makes the first afterTextChanged call
     * throw NullPointerException at getId.
     */
    public FormFieldWatcher (Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Both pre-edit callbacks are left empty. All handling waits for afterTextChanged, which sees
     * the finished text once per change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // One snapshot of the text is taken here, so every check and store in a branch sees the
        // same string.
        String contents = s.toString();
        // Ids without a case leave the switch with no effect. Four cases feed MainActivity, ten
        // feed StateRecActivity and ten feed SoilTestActivity.
        switch (view.getId()) {
            case R.id.editText_area:
                // When isAreaSelected is false, the typed text is ignored entirely: the error is
                // cleared and enteredArea is forced to 0, so a leftover area never counts while
                // the other input is selected.
                if (MainActivity.isAreaSelected) {
                    // Here the Editable itself is handed to isBlank, while every other case passes
                    // the String copy.
                    if (!AppLinksHelper.isBlank(s)) {
                        if (AppLinksHelper.isNumeric(contents)) {
                            // Double.valueOf parses the accepted text; for example, "2.5" stores
                            // 2.5 and "10" stores 10.0.
                            MainActivity.enteredArea = Double.valueOf(contents);
                            MainActivity.textInputLayoutArea.setErrorEnabled(false);
                        }
                        else {
                            // A rejected entry zeroes the area instead of keeping the last good
                            // value. Later reads therefore see 0 while the error is showing, not a
                            // stale number.
                            MainActivity.enteredArea = 0d;
                            MainActivity.textInputLayoutArea.setErrorEnabled(true);
                            MainActivity.textInputLayoutArea.setError(activity.getString(R.string.error_enter_valid_area));
                        }
                    }
                    else {
                        MainActivity.enteredArea = 0d;
                        MainActivity.textInputLayoutArea.setErrorEnabled(true);
                        MainActivity.textInputLayoutArea.setError(activity.getString(R.string.error_area_cant_be_blank));
                    }
                }
                else {
                    MainActivity.textInputLayoutArea.setErrorEnabled(false);
                    MainActivity.enteredArea = 0d;
                }
                // The flag is set after every branch, valid or not. It records that the field was
                // edited, not that a usable value arrived.
                MainActivity.unitsChanged = true;
                break;
            case R.id.editText_number:
                // Mirrors the area case: with isNumSelected false, the plant count is held at 0
                // and its error cleared, whatever was typed.
                if (MainActivity.isNumSelected) {
                    if (!AppLinksHelper.isBlank(s)) {
                        // isDigitsOnly rejects signs, spaces and decimal points, so "-3" or "2.5"
                        // go to the error branch. Blank text is caught one check earlier. A digit
                        // string above Integer.MAX_VALUE, such as "3000000000", still passes this
                        // test, and Integer.valueOf then throws NumberFormatException, which
                        // nothing here catches.
                        if (TextUtils.isDigitsOnly(contents)) {
                            // For example, "12" stores 12; "2.5" is not a whole number.
                            MainActivity.numberOfPlants = Integer.valueOf(contents);
                            MainActivity.textInputLayoutNumber.setErrorEnabled(false);
                        }
                        else {
                            // As with the area, bad input resets the count to 0 rather than
                            // keeping the previous number.
                            MainActivity.numberOfPlants = 0;
                            MainActivity.textInputLayoutNumber.setErrorEnabled(true);
                            MainActivity.textInputLayoutNumber.setError(activity.getString(R.string.error_enter_valid_number));
                        }
                    }
                    else {
                        MainActivity.numberOfPlants = 0;
                        MainActivity.textInputLayoutNumber.setErrorEnabled(true);
                        MainActivity.textInputLayoutNumber.setError(activity.getString(R.string.error_number_cant_be_blank));
                    }
                }
                else {
                    MainActivity.textInputLayoutNumber.setErrorEnabled(false);
                    MainActivity.numberOfPlants = 0;
                }
                MainActivity.unitsChanged = true;
                break;
            // Names get no validation. Any text, even empty, is stored as typed and the error is
            // cleared, so this field never shows an error from here.
            case R.id.editText_name_of_crop:
                MainActivity.cropName = contents;
                MainActivity.textInputLayoutCropName.setErrorEnabled(false);
                MainActivity.unitsChanged = true;
                break;
            // Same rule as the crop name, applied to the tree name and its layout.
            case R.id.editText_name_of_tree:
                MainActivity.treeName = contents;
                MainActivity.textInputLayoutTreeName.setErrorEnabled(false);
                MainActivity.unitsChanged = true;
                break;

            // State entries keep the raw string, not a parsed number, and use null to mean blank
            // or invalid. The index handed to FertilizerMath follows the case order: 1 for
            // nitrogen up to 10 for chlorine, and the soil cases use the same numbering.
            case R.id.editText_state_nitrogen:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.nitrogenValue = contents;
                        StateRecActivity.nitrogenLayout.setErrorEnabled(false);
                        // The value is stored before the dose is recomputed. The call receives
                        // only the index and calcUnit, so if it reads the stored values, this
                        // order is what lets the new entry count. The result goes into
                        // SoilTestActivity, so a state edit also refreshes the dose held for the
                        // soil screen.
                        SoilTestActivity.nitrogenOptimized = String.valueOf(FertilizerMath.getAdjustedDose(1, StateRecActivity.calcUnit));
                    } else {
                        // Invalid or blank input neither recomputes nor clears nitrogenOptimized.
                        // The previous result stays until the next valid entry.
                        StateRecActivity.nitrogenValue = null;
                        StateRecActivity.nitrogenLayout.setErrorEnabled(true);
                        StateRecActivity.nitrogenLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                } else {
                    StateRecActivity.nitrogenValue = null;
                    StateRecActivity.nitrogenLayout.setErrorEnabled(true);
                    // Nitrogen, phosphorus and potassium treat a blank state entry as an error,
                    // each with its own message resource.
                    StateRecActivity.nitrogenLayout.setError(activity.getString(R.string.error_n_cant_be_blank));
                }
                // fieldsChanged is raised on all three paths, so like unitsChanged it tracks edits
                // rather than validity.
                StateRecActivity.fieldsChanged = true;
                break;

            // Same flow as nitrogen with index 2. Its blank message uses the
            // error_p2o5_cant_be_blank resource.
            case R.id.editText_state_phosphorus:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.phosphorusValue = contents;
                        StateRecActivity.phosphorusLayout.setErrorEnabled(false);
                        SoilTestActivity.phosphorusOptimized = String.valueOf(FertilizerMath.getAdjustedDose(2, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.phosphorusValue = null;
                        StateRecActivity.phosphorusLayout.setErrorEnabled(true);
                        StateRecActivity.phosphorusLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                }
                else {
                    StateRecActivity.phosphorusValue = null;
                    StateRecActivity.phosphorusLayout.setErrorEnabled(true);
                    StateRecActivity.phosphorusLayout.setError(activity.getString(R.string.error_p2o5_cant_be_blank));
                }
                StateRecActivity.fieldsChanged = true;
                break;

            // Same flow with index 3. Blank input is an error, using the error_k2o_cant_be_blank
            // resource.
            case R.id.editText_state_potassium:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.potassiumValue = contents;
                        StateRecActivity.potassiumLayout.setErrorEnabled(false);
                        SoilTestActivity.potassiumOptimized = String.valueOf(FertilizerMath.getAdjustedDose(3, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.potassiumValue = null;
                        StateRecActivity.potassiumLayout.setErrorEnabled(true);
                        StateRecActivity.potassiumLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                }
                else {
                    StateRecActivity.potassiumValue = null;
                    StateRecActivity.potassiumLayout.setErrorEnabled(true);
                    StateRecActivity.potassiumLayout.setError(activity.getString(R.string.error_k2o_cant_be_blank));
                }
                StateRecActivity.fieldsChanged = true;
                break;

            // From zinc through chlorine, a blank state entry is accepted: the value becomes null
            // and the error is turned off, not on. Only non-numeric text shows an error for these
            // fields.
            case R.id.editText_state_zinc:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.zincValue = contents;
                        StateRecActivity.zincLayout.setErrorEnabled(false);
                        // As with nitrogen, only the valid path recomputes zincOptimized. Clearing
                        // the field to blank leaves the last computed dose in place.
                        SoilTestActivity.zincOptimized = String.valueOf(FertilizerMath.getAdjustedDose(4, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.zincValue = null;
                        StateRecActivity.zincLayout.setErrorEnabled(true);
                        StateRecActivity.zincLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                }
                else {
                    StateRecActivity.zincValue = null;
                    StateRecActivity.zincLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;
            // Boron follows the zinc pattern with index 5: blank is allowed, non-numeric text is
            // flagged.
            case R.id.editText_state_boron:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.boronValue = contents;
                        StateRecActivity.boronLayout.setErrorEnabled(false);
                        SoilTestActivity.boronOptimized = String.valueOf(FertilizerMath.getAdjustedDose(5, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.boronValue = null;
                        StateRecActivity.boronLayout.setErrorEnabled(true);
                        StateRecActivity.boronLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                } else {
                    StateRecActivity.boronValue = null;
                    StateRecActivity.boronLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;
            // Iron follows the zinc pattern with index 6.
            case R.id.editText_state_iron:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.ironValue = contents;
                        StateRecActivity.ironLayout.setErrorEnabled(false);
                        SoilTestActivity.ironOptimized = String.valueOf(FertilizerMath.getAdjustedDose(6, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.ironValue = null;
                        StateRecActivity.ironLayout.setErrorEnabled(true);
                        StateRecActivity.ironLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                } else {
                    StateRecActivity.ironValue = null;
                    StateRecActivity.ironLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;
            // Manganese follows the zinc pattern with index 7.
            case R.id.editText_state_manganese:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.manganeseValue = contents;
                        StateRecActivity.manganeseLayout.setErrorEnabled(false);
                        SoilTestActivity.manganeseOptimized = String.valueOf(FertilizerMath.getAdjustedDose(7, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.manganeseValue = null;
                        StateRecActivity.manganeseLayout.setErrorEnabled(true);
                        StateRecActivity.manganeseLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                }
                else {
                    StateRecActivity.manganeseValue = null;
                    StateRecActivity.manganeseLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;
            // Copper follows the zinc pattern with index 8.
            case R.id.editText_state_copper:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.copperValue = contents;
                        StateRecActivity.copperLayout.setErrorEnabled(false);
                        SoilTestActivity.copperOptimized = String.valueOf(FertilizerMath.getAdjustedDose(8, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.copperValue = null;
                        StateRecActivity.copperLayout.setErrorEnabled(true);
                        StateRecActivity.copperLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                } else {
                    StateRecActivity.copperValue = null;
                    StateRecActivity.copperLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;
            // Molybdenum follows the zinc pattern with index 9.
            case R.id.editText_state_molybdenum:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.molybdenumValue = contents;
                        StateRecActivity.molybdenumLayout.setErrorEnabled(false);
                        SoilTestActivity.molybdenumOptimized = String.valueOf(FertilizerMath.getAdjustedDose(9, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.molybdenumValue = null;
                        StateRecActivity.molybdenumLayout.setErrorEnabled(true);
                        StateRecActivity.molybdenumLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                } else {
                    StateRecActivity.molybdenumValue = null;
                    StateRecActivity.molybdenumLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;
            // Chlorine follows the zinc pattern with index 10, the highest index this switch
            // passes to FertilizerMath.
            case R.id.editText_state_chlorine:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        StateRecActivity.chlorineValue = contents;
                        StateRecActivity.chlorineLayout.setErrorEnabled(false);
                        SoilTestActivity.chlorineOptimized = String.valueOf(FertilizerMath.getAdjustedDose(10, StateRecActivity.calcUnit));
                    }
                    else {
                        StateRecActivity.chlorineValue = null;
                        StateRecActivity.chlorineLayout.setErrorEnabled(true);
                        StateRecActivity.chlorineLayout.setError(activity.getString(R.string.error_enter_valid_value));
                    }
                } else {
                    StateRecActivity.chlorineValue = null;
                    StateRecActivity.chlorineLayout.setErrorEnabled(false);
                }
                StateRecActivity.fieldsChanged = true;
                break;

            // Soil cases store the raw string and set a has-flag that is true exactly while that
            // value is non-null. Unlike the state cases, they never touch fieldsChanged.
            case R.id.editText_soil_nitrogen:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.nitrogenSoilValue = contents;
                        SoilTestActivity.hasNitrogenSoil = true;
                        SoilTestActivity.nitrogenLayout.setErrorEnabled(false);
                        // Both the rating and the dose take the state screen's calcUnit, so a
                        // soil edit is evaluated in the unit that screen last took from Main.
                        SoilTestActivity.nitrogenRating = FertilizerMath.getNutrientRating(1, StateRecActivity.calcUnit);
                        // The rating view is made visible before its text is set. The error paths
                        // use INVISIBLE, which keeps the view's layout space, so the form does not
                        // shift as ratings appear and disappear.
                        SoilTestActivity.nitrogenRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.nitrogenRatingView.setText(SoilTestActivity.nitrogenRating);
                        // This writes the same nitrogenOptimized field as a state-screen nitrogen
                        // edit, so whichever screen was edited last sets the value.
                        SoilTestActivity.nitrogenOptimized = String.valueOf(FertilizerMath.getAdjustedDose(1, StateRecActivity.calcUnit));
                    } else {
                        // Invalid input hides the rating view but leaves nitrogenRating and the
                        // view's text unchanged, and nitrogenOptimized is not reset.
                        SoilTestActivity.nitrogenSoilValue = null;
                        SoilTestActivity.hasNitrogenSoil = false;
                        SoilTestActivity.nitrogenLayout.setErrorEnabled(true);
                        SoilTestActivity.nitrogenLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.nitrogenRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.nitrogenSoilValue = null;
                    SoilTestActivity.hasNitrogenSoil = false;
                    SoilTestActivity.nitrogenLayout.setErrorEnabled(true);
                    // For soil nitrogen, phosphorus and potassium, blank counts as an error and
                    // hides the rating.
                    SoilTestActivity.nitrogenLayout.setError(activity.getString(R.string.error_n_cant_be_blank));
                    SoilTestActivity.nitrogenRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.editText_soil_phosphorus:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        // Here the error is cleared before the value is stored, the reverse of
                        // nitrogen's order. The two steps do not depend on each other.
                        SoilTestActivity.phosphorusLayout.setErrorEnabled(false);
                        SoilTestActivity.phosphorusSoilValue = contents;
                        SoilTestActivity.hasPhosphorusSoil = true;
                        SoilTestActivity.phosphorusRating = FertilizerMath.getNutrientRating(2, StateRecActivity.calcUnit);
                        SoilTestActivity.phosphorusRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.phosphorusRatingView.setText(SoilTestActivity.phosphorusRating);
                        SoilTestActivity.phosphorusOptimized = String.valueOf(FertilizerMath.getAdjustedDose(2, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.phosphorusSoilValue = null;
                        SoilTestActivity.hasPhosphorusSoil = false;
                        SoilTestActivity.phosphorusLayout.setErrorEnabled(true);
                        SoilTestActivity.phosphorusLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.phosphorusRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.phosphorusSoilValue = null;
                    SoilTestActivity.hasPhosphorusSoil = false;
                    SoilTestActivity.phosphorusLayout.setErrorEnabled(true);
                    // The blank message uses error_p_cant_be_blank, a different resource from the
                    // one the state-screen phosphorus case uses.
                    SoilTestActivity.phosphorusLayout.setError(activity.getString(R.string.error_p_cant_be_blank));
                    SoilTestActivity.phosphorusRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Soil potassium repeats the phosphorus flow with index 3 and its own blank message.
            case R.id.editText_soil_potassium:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.potassiumLayout.setErrorEnabled(false);
                        SoilTestActivity.potassiumSoilValue = contents;
                        SoilTestActivity.hasPotassiumSoil = true;
                        SoilTestActivity.potassiumRating = FertilizerMath.getNutrientRating(3, StateRecActivity.calcUnit);
                        SoilTestActivity.potassiumRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.potassiumRatingView.setText(SoilTestActivity.potassiumRating);
                        SoilTestActivity.potassiumOptimized = String.valueOf(FertilizerMath.getAdjustedDose(3, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.potassiumSoilValue = null;
                        SoilTestActivity.hasPotassiumSoil = false;
                        SoilTestActivity.potassiumLayout.setErrorEnabled(true);
                        SoilTestActivity.potassiumLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.potassiumRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.potassiumSoilValue = null;
                    SoilTestActivity.hasPotassiumSoil = false;
                    SoilTestActivity.potassiumLayout.setErrorEnabled(true);
                    SoilTestActivity.potassiumLayout.setError(activity.getString(R.string.error_k_cant_be_blank));
                    SoilTestActivity.potassiumRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Soil zinc, like each later soil case, treats blank as no reading: null value, flag
            // false, no error and a hidden rating. Non-numeric text still shows an error.
            case R.id.editText_soil_zinc:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.zincLayout.setErrorEnabled(false);
                        SoilTestActivity.zincSoilValue = contents;
                        SoilTestActivity.hasZincSoil = true;
                        // The rating is computed from index 4 and the state screen's calcUnit,
                        // matching the unit used for the dose two lines below.
                        SoilTestActivity.zincRating = FertilizerMath.getNutrientRating(4, StateRecActivity.calcUnit);
                        SoilTestActivity.zincRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.zincRatingView.setText(SoilTestActivity.zincRating);
                        SoilTestActivity.zincOptimized = String.valueOf(FertilizerMath.getAdjustedDose(4, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.zincSoilValue = null;
                        SoilTestActivity.hasZincSoil = false;
                        SoilTestActivity.zincLayout.setErrorEnabled(true);
                        SoilTestActivity.zincLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.zincRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.zincSoilValue = null;
                    SoilTestActivity.hasZincSoil = false;
                    SoilTestActivity.zincLayout.setErrorEnabled(false);
                    SoilTestActivity.zincRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Index 5 ties the soil boron rating and dose to the same nutrient as the state-screen
            // boron case.
            case R.id.editText_soil_boron:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.boronLayout.setErrorEnabled(false);
                        SoilTestActivity.boronSoilValue = contents;
                        SoilTestActivity.hasBoronSoil = true;
                        SoilTestActivity.boronRating = FertilizerMath.getNutrientRating(5, StateRecActivity.calcUnit);
                        SoilTestActivity.boronRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.boronRatingView.setText(SoilTestActivity.boronRating);
                        SoilTestActivity.boronOptimized = String.valueOf(FertilizerMath.getAdjustedDose(5, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.boronSoilValue = null;
                        SoilTestActivity.hasBoronSoil = false;
                        SoilTestActivity.boronLayout.setErrorEnabled(true);
                        SoilTestActivity.boronLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.boronRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.boronSoilValue = null;
                    SoilTestActivity.hasBoronSoil = false;
                    SoilTestActivity.boronLayout.setErrorEnabled(false);
                    SoilTestActivity.boronRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Iron passes index 6 to both getNutrientRating and getAdjustedDose, so the rating and
            // the dose refer to the same nutrient.
            case R.id.editText_soil_iron:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.ironLayout.setErrorEnabled(false);
                        SoilTestActivity.ironSoilValue = contents;
                        SoilTestActivity.hasIronSoil = true;
                        SoilTestActivity.ironRating = FertilizerMath.getNutrientRating(6, StateRecActivity.calcUnit);
                        SoilTestActivity.ironRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.ironRatingView.setText(SoilTestActivity.ironRating);
                        SoilTestActivity.ironOptimized = String.valueOf(FertilizerMath.getAdjustedDose(6, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.ironSoilValue = null;
                        SoilTestActivity.hasIronSoil = false;
                        SoilTestActivity.ironLayout.setErrorEnabled(true);
                        SoilTestActivity.ironLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.ironRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.ironSoilValue = null;
                    SoilTestActivity.hasIronSoil = false;
                    SoilTestActivity.ironLayout.setErrorEnabled(false);
                    SoilTestActivity.ironRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Manganese uses index 7 for its rating and dose, in step with the state-screen
            // manganese case.
            case R.id.editText_soil_manganese:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.manganeseLayout.setErrorEnabled(false);
                        SoilTestActivity.manganeseSoilValue = contents;
                        SoilTestActivity.hasManganeseSoil = true;
                        SoilTestActivity.manganeseRating = FertilizerMath.getNutrientRating(7, StateRecActivity.calcUnit);
                        SoilTestActivity.manganeseRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.manganeseRatingView.setText(SoilTestActivity.manganeseRating);
                        SoilTestActivity.manganeseOptimized = String.valueOf(FertilizerMath.getAdjustedDose(7, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.manganeseSoilValue = null;
                        SoilTestActivity.hasManganeseSoil = false;
                        SoilTestActivity.manganeseLayout.setErrorEnabled(true);
                        SoilTestActivity.manganeseLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.manganeseRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.manganeseSoilValue = null;
                    SoilTestActivity.hasManganeseSoil = false;
                    SoilTestActivity.manganeseLayout.setErrorEnabled(false);
                    SoilTestActivity.manganeseRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Copper uses index 8. A valid entry here overwrites copperOptimized, which the
            // state-screen copper case also writes.
            case R.id.editText_soil_copper:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.copperLayout.setErrorEnabled(false);
                        SoilTestActivity.copperSoilValue = contents;
                        SoilTestActivity.hasCopperSoil = true;
                        SoilTestActivity.copperRating = FertilizerMath.getNutrientRating(8, StateRecActivity.calcUnit);
                        SoilTestActivity.copperRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.copperRatingView.setText(SoilTestActivity.copperRating);
                        SoilTestActivity.copperOptimized = String.valueOf(FertilizerMath.getAdjustedDose(8, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.copperSoilValue = null;
                        SoilTestActivity.hasCopperSoil = false;
                        SoilTestActivity.copperLayout.setErrorEnabled(true);
                        SoilTestActivity.copperLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.copperRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.copperSoilValue = null;
                    SoilTestActivity.hasCopperSoil = false;
                    SoilTestActivity.copperLayout.setErrorEnabled(false);
                    SoilTestActivity.copperRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Molybdenum uses index 9. Blank input hides its rating without showing an error.
            case R.id.editText_soil_molybdenum:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.molybdenumLayout.setErrorEnabled(false);
                        SoilTestActivity.molybdenumSoilValue = contents;
                        SoilTestActivity.hasMolybdenumSoil = true;
                        SoilTestActivity.molybdenumRating = FertilizerMath.getNutrientRating(9, StateRecActivity.calcUnit);
                        SoilTestActivity.molybdenumRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.molybdenumRatingView.setText(SoilTestActivity.molybdenumRating);
                        SoilTestActivity.molybdenumOptimized = String.valueOf(FertilizerMath.getAdjustedDose(9, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.molybdenumSoilValue = null;
                        SoilTestActivity.hasMolybdenumSoil = false;
                        SoilTestActivity.molybdenumLayout.setErrorEnabled(true);
                        SoilTestActivity.molybdenumLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.molybdenumRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.molybdenumSoilValue = null;
                    SoilTestActivity.hasMolybdenumSoil = false;
                    SoilTestActivity.molybdenumLayout.setErrorEnabled(false);
                    SoilTestActivity.molybdenumRatingView.setVisibility(View.INVISIBLE);
                }
                break;

            // Chlorine uses index 10 and is the last id handled. Its blank branch, like the other
            // soil micronutrients, marks the reading absent without an error.
            case R.id.editText_soil_chlorine:
                if (!AppLinksHelper.isBlank(contents)) {
                    if (AppLinksHelper.isNumeric(contents)) {
                        SoilTestActivity.chlorineLayout.setErrorEnabled(false);
                        SoilTestActivity.chlorineSoilValue = contents;
                        SoilTestActivity.hasChlorineSoil = true;
                        SoilTestActivity.chlorineRating = FertilizerMath.getNutrientRating(10, StateRecActivity.calcUnit);
                        SoilTestActivity.chlorineRatingView.setVisibility(View.VISIBLE);
                        SoilTestActivity.chlorineRatingView.setText(SoilTestActivity.chlorineRating);
                        SoilTestActivity.chlorineOptimized = String.valueOf(FertilizerMath.getAdjustedDose(10, StateRecActivity.calcUnit));
                    }
                    else {
                        SoilTestActivity.chlorineSoilValue = null;
                        SoilTestActivity.hasChlorineSoil = false;
                        SoilTestActivity.chlorineLayout.setErrorEnabled(true);
                        SoilTestActivity.chlorineLayout.setError(activity.getString(R.string.error_enter_valid_value));
                        SoilTestActivity.chlorineRatingView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    SoilTestActivity.chlorineSoilValue = null;
                    SoilTestActivity.hasChlorineSoil = false;
                    SoilTestActivity.chlorineLayout.setErrorEnabled(false);
                    SoilTestActivity.chlorineRatingView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
