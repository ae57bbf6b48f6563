/*
 * Collects how the fertilizer job is sized: a radio choice between field area and number of
 * plants, a unit spinner for each mode, a number, and a crop or tree name, with the next button
 * handing off to CalculateClickListener. The choices and derived unit strings live in static
 * fields, so they outlive this instance and other classes can read them, and they are saved to
 * SharedPreferences and restored in onCreate. Any change of mode or unit re-derives the units,
 * recomputes the nutrient ratings in SoilTestActivity through FertilizerMath, and sets
 * unitsChanged. onStart clears that flag, and launchStateRecActivity passes on StateRecActivity's
 * stored values only while it is still clear. If no mode was ever saved, onCreate opens the
 * country dialog.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Acts as the listener for its own two spinners and its radio group; both spinners share
 * onItemSelected and are told apart by view id.
 */
public class MainActivity extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener,
        RadioGroup.OnCheckedChangeListener {

    // Declare Variables
    // Set once the user changes the radio choice or a unit since the activity was started
    static boolean unitsChanged;
    RelativeLayout selectCropTreeLayout;
    RadioButton radioArea,
            radioNumberOfPlants;
    Spinner spinnerUnitArea,
            spinnerUnitNum;
    static TextInputLayout textInputLayoutArea,
            textInputLayoutNumber,
            textInputLayoutTreeName,
            textInputLayoutCropName;
    View dividerBelowAreaNum;
    TextView whyNameTextView;
    Button nextButton;
    EditText areaEditText,
            numberEditText;
    /**
     * calcUnitArea and calcUnitNum hold the spinner text as shown; massUnit* and areaUnit/numUnit
     * are derived from it in saveAreaUnit and saveNumUnit.
     */
    static String calcUnitArea,
            calcUnitNum,
            massUnitArea,
            massUnitNum,
            areaUnit,
            numUnit;
    static String cropName,
            treeName;
    /**
     * Stays 0.0 while number mode is active or the area text does not parse.
     */
    static double enteredArea;
    /**
     * The spinner positions are persisted so onCreate can restore each spinner's selection.
     */
    static int numberOfPlants,
            unitAreaSpinnerPosition,
            unitNumSpinnerPosition;
    /**
     * Set as an exclusive pair by onCheckedChanged; both are false only when no mode has been
     * chosen yet, which makes onCreate open the country dialog.
     */
    static boolean isAreaSelected,
            isNumSelected;
    SharedPreferences sharedPreferences;
    Resources res;
    /**
     * Loaded from resource arrays; saveAreaUnit and saveNumUnit compare spinner text against fixed
     * indexes, so the array order decides which mass and area units are chosen.
     */
    String[] areaUnits,
            numUnits;

    /**
     * Attaches the ten nutrient values held in StateRecActivity's static fields only when no mode
     * or unit changed since onStart; after any such change the activity starts with no extras.
     */
    void launchStateRecActivity(View view) {
        Intent intent = new Intent(view.getContext(), StateRecActivity.class);

        if (!unitsChanged) {
            intent.putExtra(getString(R.string.key_sNitrogenStateValue), StateRecActivity.nitrogenValue);
            intent.putExtra(getString(R.string.key_sPhosphorusStateValue), StateRecActivity.phosphorusValue);
            intent.putExtra(getString(R.string.key_sPotassiumStateValue), StateRecActivity.potassiumValue);
            intent.putExtra(getString(R.string.key_sZincStateValue), StateRecActivity.zincValue);
            intent.putExtra(getString(R.string.key_sBoronStateValue), StateRecActivity.boronValue);
            intent.putExtra(getString(R.string.key_sIronStateValue), StateRecActivity.ironValue);
            intent.putExtra(getString(R.string.key_sManganeseStateValue), StateRecActivity.manganeseValue);
            intent.putExtra(getString(R.string.key_sCopperStateValue), StateRecActivity.copperValue);
            intent.putExtra(getString(R.string.key_sMolybdenumStateValue), StateRecActivity.molybdenumValue);
            intent.putExtra(getString(R.string.key_sChlorineStateValue), StateRecActivity.chlorineValue);
        }
        startActivity(intent);
    }

    /**
     * Passes indexes 1 to 10 to FertilizerMath.getNutrientRating in the order nitrogen,
     * phosphorus, potassium, zinc, boron, iron, manganese, copper, molybdenum, chlorine, so that
     * mapping must match the method, and stores each result in SoilTestActivity's static rating
     * fields.
     */
    private void setNutrientRatings(String calcUnit) {
        SoilTestActivity.nitrogenRating = FertilizerMath.getNutrientRating(1, calcUnit);
        SoilTestActivity.phosphorusRating = FertilizerMath.getNutrientRating(2, calcUnit);
        SoilTestActivity.potassiumRating = FertilizerMath.getNutrientRating(3, calcUnit);
        SoilTestActivity.zincRating = FertilizerMath.getNutrientRating(4, calcUnit);
        SoilTestActivity.boronRating = FertilizerMath.getNutrientRating(5, calcUnit);
        SoilTestActivity.ironRating = FertilizerMath.getNutrientRating(6, calcUnit);
        SoilTestActivity.manganeseRating = FertilizerMath.getNutrientRating(7, calcUnit);
        SoilTestActivity.copperRating = FertilizerMath.getNutrientRating(8, calcUnit);
        SoilTestActivity.molybdenumRating = FertilizerMath.getNutrientRating(9, calcUnit);
        SoilTestActivity.chlorineRating = FertilizerMath.getNutrientRating(10, calcUnit);
    }

    final void showCountryDialog() {
        CountryDialog countryDialog = new CountryDialog();
        countryDialog.show(getFragmentManager(), getString(R.string.tag_FRAG_COUNTRY_DIALOG));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden number widgets keep their layout space. The
     * hint reads areaUnit, so the unit must be set first; in onCreate this runs before
     * saveAreaUnit, so the hint there uses the areaUnit restored from preferences.
     */
    private void showAreaInputs() {
        selectCropTreeLayout.setVisibility(View.VISIBLE);
        spinnerUnitNum.setVisibility(View.INVISIBLE);
        spinnerUnitArea.setVisibility(View.VISIBLE);
        textInputLayoutNumber.setVisibility(View.INVISIBLE);
        textInputLayoutArea.setVisibility(View.VISIBLE);
        textInputLayoutArea.setHint(String.format(getString(R.string.hint_enter_area_in_), areaUnit));
        areaEditText.setContentDescription(String.format(getString(R.string.hint_enter_area_in_), areaUnit));
        dividerBelowAreaNum.setVisibility(View.VISIBLE);
        textInputLayoutTreeName.setVisibility(View.INVISIBLE);
        textInputLayoutCropName.setVisibility(View.VISIBLE);
        textInputLayoutCropName.setHint(getString(R.string.hint_enter_name_of_crop));
        whyNameTextView.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showAreaInputs for number mode; here the hint does not depend on the selected
     * unit.
     */
    private void showNumberInputs() {
        selectCropTreeLayout.setVisibility(View.VISIBLE);
        spinnerUnitArea.setVisibility(View.INVISIBLE);
        spinnerUnitNum.setVisibility(View.VISIBLE);
        textInputLayoutArea.setVisibility(View.INVISIBLE);
        textInputLayoutNumber.setVisibility(View.VISIBLE);
        textInputLayoutNumber.setHint(getString(R.string.hint_enter_number_of_trees));
        dividerBelowAreaNum.setVisibility(View.VISIBLE);
        textInputLayoutCropName.setVisibility(View.INVISIBLE);
        textInputLayoutTreeName.setVisibility(View.VISIBLE);
        textInputLayoutTreeName.setHint(getString(R.string.hint_enter_name_of_tree));
        whyNameTextView.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the selected area spinner entry to a mass and area unit by its position in areaUnits:
     * entry 0 gives kg and hectare, 1 kg and acre, 2 lb and hectare, 3 lb and acre. For example,
     * choosing entry 2 stores position 2 with lb and hectare. Text matching no entry leaves
     * massUnitArea and areaUnit as they were.
     */
    private void saveAreaUnit() {
        calcUnitArea = spinnerUnitArea.getSelectedItem().toString();
        unitAreaSpinnerPosition = spinnerUnitArea.getSelectedItemPosition();
        if (calcUnitArea.equals(areaUnits[0])) {
            massUnitArea = res.getString(R.string.mass_kg);
            areaUnit = res.getString(R.string.area_hectare);
        }
        if (calcUnitArea.equals(areaUnits[1])) {
            massUnitArea = res.getString(R.string.mass_kg);
            areaUnit = res.getString(R.string.area_acre);
        }
        if (calcUnitArea.equals(areaUnits[2])) {
            massUnitArea = res.getString(R.string.mass_lb);
            areaUnit = res.getString(R.string.area_hectare);
        }
        if (calcUnitArea.equals(areaUnits[3])) {
            massUnitArea = res.getString(R.string.mass_lb);
            areaUnit = res.getString(R.string.area_acre);
        }
        // Remember the selected unit
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Position, text and both derived units are written together and committed with apply,
        // which writes in the background.
        editor.putInt(getString(R.string.key_sUnitAreaSpinnerPosition), unitAreaSpinnerPosition);
        editor.putString(getString(R.string.key_sCalcUnitArea), calcUnitArea);
        editor.putString(getString(R.string.key_sMassUnitArea), massUnitArea);
        editor.putString(getString(R.string.key_sAreaUnit), areaUnit);
        editor.apply();
    }

    /**
     * Both number-mode entries give tree as the count unit; only the mass unit differs, kg for
     * entry 0 and lb for entry 1.
     */
    private void saveNumUnit() {
        calcUnitNum = spinnerUnitNum.getSelectedItem().toString();
        unitNumSpinnerPosition = spinnerUnitNum.getSelectedItemPosition();
        if (calcUnitNum.equals(numUnits[0])) {
            massUnitNum = res.getString(R.string.mass_kg);
            numUnit = res.getString(R.string.num_tree);
        }
        if (calcUnitNum.equals(numUnits[1])) {
            massUnitNum = res.getString(R.string.mass_lb);
            numUnit = res.getString(R.string.num_tree);
        }
        // Remember the selected unit
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(getString(R.string.key_sUnitNumSpinnerPosition), unitNumSpinnerPosition);
        editor.putString(getString(R.string.key_sCalcUnitNum), calcUnitNum);
        editor.putString(getString(R.string.key_sMassUnitNum), massUnitNum);
        editor.putString(getString(R.string.key_sNumUnit), numUnit);
        editor.apply();
    }

    /**
     * Decides whether the user wants to enter field area or number of plants
     *
     * @param group the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppLinksHelper.hideKeyboard(this);

        // One editor spans the switch, and both mode flags are written after it so the saved pair
        // always matches the new choice.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        switch (checkedId) {
            case R.id.radio_area:
                isAreaSelected = true; // user wants to enter field area
                isNumSelected = false;
                // Clearing the other measure keeps only the active mode's quantity non-zero.
                numberOfPlants = 0;

                String areaStr = areaEditText.getText().toString();
                // Blank or non-numeric text falls back to 0.0 instead of being parsed.
                if (!AppLinksHelper.isBlank(areaStr) && AppLinksHelper.isNumeric(areaStr)) {
                    enteredArea = Double.valueOf(areaStr);
                } else {
                    enteredArea = 0.0;
                }

                // saveAreaUnit must run before showAreaInputs, whose hint reads areaUnit, and
                // before setNutrientRatings, which reads calcUnitArea.
                saveAreaUnit();
                showAreaInputs();

                setNutrientRatings(calcUnitArea);

                break;
            case R.id.radio_number_of_plants:
                isNumSelected = true; // user wants to enter the number of trees and/or plants
                isAreaSelected = false;
                enteredArea = 0.0;

                String numberStr = numberEditText.getText().toString();
                // TextUtils.isDigitsOnly rejects signs and decimal points, so only whole
                // non-negative counts are parsed; anything else gives 0.
                if (!AppLinksHelper.isBlank(numberStr) && TextUtils.isDigitsOnly(numberStr)) {
                    numberOfPlants = Integer.valueOf(numberStr);
                } else {
                    numberOfPlants = 0;
                }

                // Same order as the area branch: units first, then the inputs, then the ratings
                // from calcUnitNum.
                saveNumUnit();
                showNumberInputs();

                setNutrientRatings(calcUnitNum);

                break;
        }

        // Remember the user's choice to enter either area or no. of plants
        editor.putBoolean(getString(R.string.key_sIsAreaSelected), isAreaSelected);
        editor.putBoolean(getString(R.string.key_sIsNumSelected), isNumSelected);
        editor.apply();

        // Any mode change, even on restore, makes launchStateRecActivity skip the stored nutrient
        // values until onStart clears the flag again.
        unitsChanged = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_include_collapsing_toolbar);
        toolbar.setTitle(getString(R.string.toolbar_title_frag_input_context));

        setSupportActionBar(toolbar);

        // Create shared preferences and restore values if saved previously
        sharedPreferences = getSharedPreferences(getString(R.string.key_pref_file_name), MODE_PRIVATE);

        // Defaults apply on first launch: null strings, position 0 and both mode flags false.
        CountryDialog.selectedCountry = sharedPreferences.getString(getString(R.string.key_sCountryName), null);
        CountryDialog.selectedPosition = sharedPreferences.getInt(getString(R.string.key_sCountryDialogItemPosition), 0);
        unitAreaSpinnerPosition = sharedPreferences.getInt(getString(R.string.key_sUnitAreaSpinnerPosition), 0);
        unitNumSpinnerPosition = sharedPreferences.getInt(getString(R.string.key_sUnitNumSpinnerPosition), 0);
        calcUnitArea = sharedPreferences.getString(getString(R.string.key_sCalcUnitArea), null);
        calcUnitNum = sharedPreferences.getString(getString(R.string.key_sCalcUnitNum), null);
        massUnitArea = sharedPreferences.getString(getString(R.string.key_sMassUnitArea), null);
        massUnitNum = sharedPreferences.getString(getString(R.string.key_sMassUnitNum), null);
        areaUnit = sharedPreferences.getString(getString(R.string.key_sAreaUnit), null);
        numUnit = sharedPreferences.getString(getString(R.string.key_sNumUnit), null);
        isAreaSelected = sharedPreferences.getBoolean(getString(R.string.key_sIsAreaSelected), false);
        isNumSelected = sharedPreferences.getBoolean(getString(R.string.key_sIsNumSelected), false);

        // Find our views
        selectCropTreeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_cardContent_select_crop_tree);
        radioArea = (RadioButton) findViewById(R.id.radio_area);
        radioNumberOfPlants = (RadioButton) findViewById(R.id.radio_number_of_plants);
        spinnerUnitArea = (Spinner) findViewById(R.id.spinner_unit_area);
        spinnerUnitNum = (Spinner) findViewById(R.id.spinner_unit_num);
        textInputLayoutArea = (TextInputLayout) findViewById(R.id.textInputLayout_area);
        textInputLayoutNumber = (TextInputLayout) findViewById(R.id.textInputLayout_number);
        dividerBelowAreaNum = findViewById(R.id.divider_below_wrapperEnterAreaNum);
        textInputLayoutTreeName = (TextInputLayout) findViewById(R.id.textInputLayout_name_of_tree);
        textInputLayoutCropName = (TextInputLayout) findViewById(R.id.textInputLayout_name_of_crop);
        whyNameTextView = (TextView) findViewById(R.id.textView_why_name_of_crop_tree);
        nextButton = (Button) findViewById(R.id.btn_next);
        areaEditText = (EditText) findViewById(R.id.editText_area);
        numberEditText = (EditText) findViewById(R.id.editText_number);

        res = getResources();

        // Create spinner for units of area
        areaUnits = res.getStringArray(R.array.units_array_area);
        ArrayAdapter<String> areaUnitAdapter = AppLinksHelper.createSpinnerAdapter(this, areaUnits);
        areaUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUnitArea.setAdapter(areaUnitAdapter);
        // Restores the saved unit before the listener is attached, so this call alone does not run
        // onItemSelected.
        spinnerUnitArea.setSelection(unitAreaSpinnerPosition);
        spinnerUnitArea.setOnItemSelectedListener(this);

        // Create spinner for units of number
        numUnits = res.getStringArray(R.array.units_array_num);
        ArrayAdapter<String> numUnitAdapter = AppLinksHelper.createSpinnerAdapter(this, numUnits);
        numUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUnitNum.setAdapter(numUnitAdapter);
        spinnerUnitNum.setSelection(unitNumSpinnerPosition);
        spinnerUnitNum.setOnItemSelectedListener(this);

        // Create radio group listener
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup_area_or_num);
        // The listener is attached before the restore below, so setChecked(true) there runs
        // onCheckedChanged whenever it changes the check state.
        radioGroup.setOnCheckedChangeListener(this);

        // Show area/number of plants input fields on screen
        if (isAreaSelected) {
            radioArea.setChecked(true);
            showAreaInputs();
            saveAreaUnit();
        } else if (isNumSelected) {
            radioNumberOfPlants.setChecked(true);
            showNumberInputs();
            saveNumUnit();
        } else {
            // Neither mode saved, so the user is asked for a country before any input fields are
            // shown.
            showCountryDialog();
        }

        // Set up the listener for area input
        areaEditText.addTextChangedListener(new FormFieldWatcher(this, areaEditText));
        // Set up the listener for number input
        numberEditText.addTextChangedListener(new FormFieldWatcher(this, numberEditText));

        // Set up the listener for name of crop input
        EditText cropNameEditText = (EditText) findViewById(R.id.editText_name_of_crop);
        cropNameEditText.addTextChangedListener(new FormFieldWatcher(this, cropNameEditText));

        // Set up the listener for name of tree input
        EditText treeNameEditText = (EditText) findViewById(R.id.editText_name_of_tree);
        treeNameEditText.addTextChangedListener(new FormFieldWatcher(this, treeNameEditText));

        // The scroll view goes to CalculateClickListener along with this activity.
        NestedScrollView nestedScrollView =
                (NestedScrollView) findViewById(R.id.nestedScrollView_frag_input_context);

        // Add listener to next button
        nextButton.setOnClickListener(new CalculateClickListener(this, nestedScrollView));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Each spinner always saves its own unit, even when its mode is not active, so both stored
        // units stay current.
        switch (parent.getId()) {
            case R.id.spinner_unit_area:
                saveAreaUnit();

                // Change hint text in TextInputLayout. Only the spinner of the selected mode
                // rates, so the hidden one never overrides its ratings.
                if (isAreaSelected) {
                    textInputLayoutArea.setHint(String.format(getString(R.string.hint_enter_area_in_), areaUnit));
                    areaEditText.setContentDescription(String.format(getString(R.string.hint_enter_area_in_), areaUnit));
                    setNutrientRatings(calcUnitArea);
                }

                break;
            case R.id.spinner_unit_num:
                saveNumUnit();

                // As with the area spinner, only the active mode's spinner updates the ratings.
                if (isNumSelected) {
                    setNutrientRatings(calcUnitNum);
                }

                break;
        }

        // Set for either spinner, even when its mode is hidden.
        unitsChanged = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing happens when no item is selected
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean whatNext;
        // Each handled item returns true to consume the selection; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_change_country:
                showCountryDialog();
                whatNext = true;
                break;
            case R.id.action_rate_the_app:
                AppLinksHelper.rateApp(this);
                whatNext = true;
                break;
            case R.id.action_try_other_apps:
                AppLinksHelper.tryOtherApps(this);
                whatNext = true;
                break;
            case R.id.action_about:
                // Pop up the About App dialog
                AboutAppDialog aboutAppDialog = AboutAppDialog.newInstance();
                // The tag names this dialog fragment in the fragment manager.
                aboutAppDialog.show(getFragmentManager(), "tag_DIALOG_FRAG_ABOUT_APP");
                whatNext = true;
                break;
            default:
                whatNext = super.onOptionsItemSelected(item);
        }
        return whatNext;
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground and after onCreate, so unitsChanged covers only
        // changes made since the activity last became visible.
        super.onStart();

        // Reset the change flag
        unitsChanged = false;
    }
}
