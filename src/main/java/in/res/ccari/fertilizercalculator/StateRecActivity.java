/*
 * Form for the state-recommended nutrient values, per area or per number of plants as chosen in
 * MainActivity. onCreate fills ten fields from the launching intent's extras and mirrors those
 * values into static strings that FertilizerMath.getAdjustedDose reads. It also stores the input
 * layouts in statics for error display and attaches a FormFieldWatcher to each field. The two
 * soil-test buttons hand off to SoilTestClickListener and GradeSelectClickListener, and
 * validateInputs marks the major nutrients that are blank. The menu opens the country and about
 * dialogs or the app-link helpers.
 */
package in.res.ccari.fertilizercalculator;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class StateRecActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Cleared every time the activity starts; nothing in this class sets it to true.
     */
    static boolean fieldsChanged;

    /**
     * Static so other classes read the current values without a reference to this activity. Each
     * onCreate overwrites the nutrient strings from the intent; a missing extra leaves null, which
     * parseOrZero treats as 0.
     */
    static String calcUnit,
            nitrogenValue,
            phosphorusValue,
            potassiumValue,
            zincValue,
            boronValue,
            ironValue,
            manganeseValue,
            copperValue,
            molybdenumValue,
            chlorineValue;

    /**
     * Static and reassigned in each onCreate, so they point at the views of the most recently
     * created instance.
     */
    static TextInputLayout nitrogenLayout,
            phosphorusLayout,
            potassiumLayout,
            zincLayout,
            boronLayout,
            ironLayout,
            manganeseLayout,
            copperLayout,
            molybdenumLayout,
            chlorineLayout;

    NestedScrollView scrollView;
    TextView nitrogenLabel, potashLabel, phosphorusLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_rec);

        // The option flag chooses both the calculation unit and the lower-cased unit name shown in
        // the toolbar subtitle.
        String unitName;
        if (MainActivity.isAreaSelected) {
            calcUnit = MainActivity.calcUnitArea;
            // toLowerCase without a locale uses the device's default locale.
            unitName = MainActivity.areaUnit.toLowerCase();
        } else {
            calcUnit = MainActivity.calcUnitNum;
            unitName = MainActivity.numUnit.toLowerCase();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_include_collapsing_toolbar);
        toolbar.setTitle(getString(R.string.toolbar_title_frag_state_rec));
        toolbar.setSubtitle(String.format(getString(R.string.toolbar_subtitle_state_rec), unitName));
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow arrives in onOptionsItemSelected as an item the switch there does not
            // list.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // getStringExtra returns null when the key is absent, so an unfilled value stays null
        // rather than empty.
        nitrogenValue = intent.getStringExtra(getString(R.string.key_sNitrogenStateValue));
        phosphorusValue = intent.getStringExtra(getString(R.string.key_sPhosphorusStateValue));
        potassiumValue = intent.getStringExtra(getString(R.string.key_sPotassiumStateValue));
        zincValue = intent.getStringExtra(getString(R.string.key_sZincStateValue));
        boronValue = intent.getStringExtra(getString(R.string.key_sBoronStateValue));
        ironValue = intent.getStringExtra(getString(R.string.key_sIronStateValue));
        manganeseValue = intent.getStringExtra(getString(R.string.key_sManganeseStateValue));
        copperValue = intent.getStringExtra(getString(R.string.key_sCopperStateValue));
        molybdenumValue = intent.getStringExtra(getString(R.string.key_sMolybdenumStateValue));
        chlorineValue = intent.getStringExtra(getString(R.string.key_sChlorineStateValue));

        EditText nitrogen_text = (EditText) findViewById(R.id.editText_state_nitrogen);
        EditText phosphorus_text = (EditText) findViewById(R.id.editText_state_phosphorus);
        EditText potassium_text = (EditText) findViewById(R.id.editText_state_potassium);
        EditText zinc_text = (EditText) findViewById(R.id.editText_state_zinc);
        EditText boron_text = (EditText) findViewById(R.id.editText_state_boron);
        EditText iron_text = (EditText) findViewById(R.id.editText_state_iron);
        EditText manganese_text = (EditText) findViewById(R.id.editText_state_manganese);
        EditText copper_text = (EditText) findViewById(R.id.editText_state_copper);
        EditText molybdenum_text = (EditText) findViewById(R.id.editText_state_molybdenum);
        EditText chlorine_text = (EditText) findViewById(R.id.editText_state_chlorine);

        // setText(null) shows an empty field, so absent extras leave their fields blank.
        nitrogen_text.setText(nitrogenValue);
        phosphorus_text.setText(phosphorusValue);
        potassium_text.setText(potassiumValue);
        zinc_text.setText(zincValue);
        boron_text.setText(boronValue);
        iron_text.setText(ironValue);
        manganese_text.setText(manganeseValue);
        copper_text.setText(copperValue);
        molybdenum_text.setText(molybdenumValue);
        chlorine_text.setText(chlorineValue);

        TextView majorNutr = (TextView) findViewById(R.id.textView_maj_nutrients);
        TextView minorNutr = (TextView) findViewById(R.id.textView_min_nutrients);

        // If neither flag is set, the two card titles keep whatever text the layout gives them.
        if (MainActivity.isAreaSelected) {
            // The card titles use the calculation unit rather than the lower-cased name shown in
            // the subtitle.
            majorNutr.setText(String.format(getString(R.string.card_title_major_nutrients_in_), MainActivity.calcUnitArea));
            minorNutr.setText(String.format(getString(R.string.card_title_minor_nutrients_in_), MainActivity.calcUnitArea));
        } else if (MainActivity.isNumSelected) {
            majorNutr.setText(String.format(getString(R.string.card_title_major_nutrients_in_), MainActivity.calcUnitNum));
            minorNutr.setText(String.format(getString(R.string.card_title_minor_nutrients_in_), MainActivity.calcUnitNum));
        }

        StateRecActivity.nitrogenLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_nitrogen);
        phosphorusLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_phosphorus);
        potassiumLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_potassium);
        zincLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_zinc);
        boronLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_boron);
        ironLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_iron);
        manganeseLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_manganese);
        copperLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_copper);
        molybdenumLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_molybdenum);
        chlorineLayout = (TextInputLayout) findViewById(R.id.textInputLayout_state_chlorine);

        // Watchers are attached only after the fields are filled, so the initial setText calls do
        // not trigger them.
        nitrogen_text.addTextChangedListener(new FormFieldWatcher(this, nitrogen_text));
        phosphorus_text.addTextChangedListener(new FormFieldWatcher(this, phosphorus_text));
        potassium_text.addTextChangedListener(new FormFieldWatcher(this, potassium_text));
        zinc_text.addTextChangedListener(new FormFieldWatcher(this, zinc_text));
        boron_text.addTextChangedListener(new FormFieldWatcher(this, boron_text));
        iron_text.addTextChangedListener(new FormFieldWatcher(this, iron_text));
        manganese_text.addTextChangedListener(new FormFieldWatcher(this, manganese_text));
        copper_text.addTextChangedListener(new FormFieldWatcher(this, copper_text));
        molybdenum_text.addTextChangedListener(new FormFieldWatcher(this, molybdenum_text));
        chlorine_text.addTextChangedListener(new FormFieldWatcher(this, chlorine_text));

        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView_frag_state_rec);
        nitrogenLabel = (TextView) findViewById(R.id.textView_state_nitrogen);
        phosphorusLabel = (TextView) findViewById(R.id.textView_state_phosphorus);
        potashLabel = (TextView) findViewById(R.id.textView_state_potash);

        Button btn_Yes = (Button) findViewById(R.id.btn_haveSoilTest_Yes);
        btn_Yes.setOnClickListener(new SoilTestClickListener(this));
        Button btn_No = (Button) findViewById(R.id.btn_haveSoilTest_No);
        btn_No.setOnClickListener(new GradeSelectClickListener(this));

    }

    /**
     * Only null counts as blank here, so an empty string passes. Errors are only switched on and
     * never cleared by this method. scrollView and the labels must already be set by onCreate.
     */
    final void validateInputs() {

        // Show errors for the three major nutrient fields left empty, then scroll to the first one.
        if (nitrogenValue == null) {
            nitrogenLayout.setErrorEnabled(true);
            nitrogenLayout.setError(getString(R.string.error_n_cant_be_blank));
        }
        if (phosphorusValue == null) {
            phosphorusLayout.setErrorEnabled(true);
            phosphorusLayout.setError(getText(R.string.error_p2o5_cant_be_blank));
        }
        if (potassiumValue == null) {
            potassiumLayout.setErrorEnabled(true);
            potassiumLayout.setError(getString(R.string.error_k2o_cant_be_blank));
        }

        // Scrolls to the first missing nutrient in form order, nitrogen then phosphorus then
        // potassium, so with several blanks only the topmost gets focus.
        if (nitrogenValue == null) {
            // getTop is the label's offset within its parent, which matches the scroll position
            // only when the label sits directly in the scrolled content.
            scrollView.smoothScrollTo(0, nitrogenLabel.getTop());
            nitrogenLayout.requestFocus();
        } else if (phosphorusValue == null) {
            scrollView.smoothScrollTo(0, phosphorusLabel.getTop());
            phosphorusLayout.requestFocus();
        } else if (potassiumValue == null) {
            scrollView.smoothScrollTo(0, potashLabel.getTop());
            potassiumLayout.requestFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled; only the default branch can report an item as unhandled, through the
        // superclass.
        boolean consumed = true;
        switch (item.getItemId()) {

            case R.id.action_change_country:
                // A new dialog is created on every tap, and CountrySelectionListener saves its
                // choice.
                CountryDialog dialog = new CountryDialog();
                dialog.show(getFragmentManager(), getString(R.string.tag_FRAG_COUNTRY_DIALOG));
                break;

            case R.id.action_rate_the_app:
                AppLinksHelper.rateApp(this);
                break;

            case R.id.action_try_other_apps:
                AppLinksHelper.tryOtherApps(this);
                break;

            case R.id.action_about:
                DialogFragment AboutFragment = AboutAppDialog.newInstance();
                // Shown under a literal tag, while the country dialog's tag comes from a string
                // resource.
                AboutFragment.show(getFragmentManager(), "tag_DIALOG_FRAG_ABOUT_APP");
                break;

            default:
                // Any other item, including the up arrow, is left to the superclass.
                consumed = super.onOptionsItemSelected(item);

        }

        return consumed;
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Reset on every start, including a return from another activity.
        fieldsChanged = false;
    }
}
