/*
 * Shows a soil-test form for the major nutrients and for those minor nutrients whose state value
 * came with the launching intent. The form is prefilled with any soil values, ratings and
 * optimized values carried in that same intent. onCreate copies those extras into static fields
 * and sets has-state and has-soil flags from whether each extra is null. It then uses the flags to
 * reveal rows and rating labels and attaches a text watcher to every input. The Next button calls
 * onClick, which checks the flags with isValueOk and either forwards the values to
 * GradeSelectActivity or calls showFieldErrors to mark the fields and scroll to the first one that
 * fails.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Acts as its own click listener, so the single Next button is wired with
 * setOnClickListener(this). Most value fields and view references are static, so they belong to
 * the class rather than to one screen instance and keep whatever the most recently created
 * instance assigned.
 */
public class SoilTestActivity extends android.support.v7.app.AppCompatActivity
        implements View.OnClickListener {

    // soil test values
    static String
            nitrogenSoilValue, phosphorusSoilValue, potassiumSoilValue,
            zincSoilValue, boronSoilValue, ironSoilValue, manganeseSoilValue, copperSoilValue,
            molybdenumSoilValue, chlorineSoilValue,
            // ratings of the soil values
            nitrogenRating, phosphorusRating, potassiumRating,
            zincRating, boronRating, ironRating, manganeseRating, copperRating,
            molybdenumRating, chlorineRating,
    // optimized values passed on to the next screen
    nitrogenOptimized, phosphorusOptimized, potassiumOptimized,
            zincOptimized, boronOptimized, ironOptimized, manganeseOptimized,
            copperOptimized, molybdenumOptimized, chlorineOptimized;

    // flags telling which soil values and state values are present
    static boolean
            hasNitrogenSoil, hasPhosphorusSoil, hasPotassiumSoil,
            hasZincSoil = false, hasBoronSoil = false, hasIronSoil = false,
            hasManganeseSoil = false, hasCopperSoil = false,
            hasMolybdenumSoil = false, hasChlorineSoil = false;
    /**
     * Instance flags set in onCreate, each true when the launching intent carried a state value
     * for that minor nutrient. A minor nutrient without a state value is never required. N, P and
     * K have no such flag because their soil values are always required.
     */
    boolean hasZincState, hasBoronState, hasIronState, hasManganeseState,
            hasCopperState, hasMolybdenumState, hasChlorineState;

    // TextView for rating display
    static TextView
            nitrogenRatingView, phosphorusRatingView, potassiumRatingView,
            zincRatingView, boronRatingView, ironRatingView, manganeseRatingView,
            copperRatingView, molybdenumRatingView, chlorineRatingView;
    // TIL for errors while submitting
    static TextInputLayout
            nitrogenLayout, phosphorusLayout, potassiumLayout,
            zincLayout, boronLayout, ironLayout, manganeseLayout, copperLayout,
            molybdenumLayout, chlorineLayout;
    /**
     * Label views above each input, used only as scroll targets in showFieldErrors; their getTop
     * offsets decide where the form scrolls.
     */
    TextView
            nitrogenSoilView, phosphorusSoilView, potassiumSoilView,
            zincSoilView, boronSoilView, ironSoilView, manganeseSoilView, copperSoilView,
            molybdenumSoilView, chlorineSoilView;

    // handle scrolling
    NestedScrollView scrollView;


    /**
     * Decides whether one minor nutrient passes validation: it needs a soil value only if a state
     * value exists. Traced cases: no state and no soil gives true; state without soil gives false;
     * state with soil gives true; soil without state also gives true.
     */
    private boolean isValueOk(boolean hasState, boolean hasSoil){
        return !hasState || hasSoil;
    }

    /**
     * Runs only when onClick finds a required value missing. It first sets error text on the
     * layouts, then scrolls to and focuses a single field.
     */
    private void showFieldErrors(){
        // Each block below enables error display on a layout and sets that nutrient's message from
        // string resources when its soil flag is false.
        if (!hasNitrogenSoil) {
            nitrogenLayout.setErrorEnabled(true);
            nitrogenLayout.setError(getString(R.string.error_n_cant_be_blank));
        }
        if (!hasPhosphorusSoil) {
            phosphorusLayout.setErrorEnabled(true);
            phosphorusLayout.setError(getString(R.string.error_p_cant_be_blank));
        }
        if (!hasPotassiumSoil) {
            potassiumLayout.setErrorEnabled(true);
            potassiumLayout.setError(getString(R.string.error_k_cant_be_blank));
        }
        if (!hasZincSoil) {
            zincLayout.setErrorEnabled(true);
            zincLayout.setError(getString(R.string.error_zn_cant_be_blank));
        }
        if (!hasBoronSoil) {
            boronLayout.setErrorEnabled(true);
            boronLayout.setError(getString(R.string.error_b_cant_be_blank));
        }
        if (!hasIronSoil) {
            ironLayout.setErrorEnabled(true);
            ironLayout.setError(getString(R.string.error_fe_cant_be_blank));
        }
        if (!hasManganeseSoil) {
            manganeseLayout.setErrorEnabled(true);
            manganeseLayout.setError(getString(R.string.error_mn_cant_be_blank));
        }
        if (!hasCopperSoil) {
            copperLayout.setErrorEnabled(true);
            copperLayout.setError(getString(R.string.error_cu_cant_be_blank));
        }
        if (!hasMolybdenumSoil) {
            molybdenumLayout.setErrorEnabled(true);
            molybdenumLayout.setError(getString(R.string.error_mo_cant_be_blank));
        }
        if (!hasChlorineSoil) {
            chlorineLayout.setErrorEnabled(true);
            chlorineLayout.setError(getString(R.string.error_cl_cant_be_blank));
        }
        // Scrolls to and focuses only the first failing field, taken in form order: N, P, K, then
        // zinc through chlorine. For example, with N and P present, K missing and zinc also
        // failing, only K is scrolled to. If no branch matches, nothing scrolls and focus stays
        // where it was.
        if (!hasNitrogenSoil){
            // getTop is the label's offset within its parent view and is used here as the y target
            // of the scroll; focus then goes to the layout around the input.
            scrollView.smoothScrollTo(0, nitrogenSoilView.getTop());
            nitrogenLayout.requestFocus();
        }else if (!hasPhosphorusSoil){
            scrollView.smoothScrollTo(0, phosphorusSoilView.getTop());
            phosphorusLayout.requestFocus();
        }else if (!hasPotassiumSoil){
            scrollView.smoothScrollTo(0, potassiumSoilView.getTop());
            potassiumLayout.requestFocus();
        }else if (!isValueOk(hasZincState, hasZincSoil)){
            scrollView.smoothScrollTo(0, zincSoilView.getTop());
            zincLayout.requestFocus();
        }else if (!isValueOk(hasBoronState, hasBoronSoil)){
            scrollView.smoothScrollTo(0, boronSoilView.getTop());
            boronLayout.requestFocus();
        }else if (!isValueOk(hasIronState, hasIronSoil)){
            scrollView.smoothScrollTo(0, ironSoilView.getTop());
            ironLayout.requestFocus();
        }else if (!isValueOk(hasManganeseState, hasManganeseSoil)){
            scrollView.smoothScrollTo(0, manganeseSoilView.getTop());
            manganeseLayout.requestFocus();
        }else if (!isValueOk(hasCopperState, hasCopperSoil)){
            scrollView.smoothScrollTo(0, copperSoilView.getTop());
            copperLayout.requestFocus();
        }else if (!isValueOk(hasMolybdenumState, hasMolybdenumSoil)){
            scrollView.smoothScrollTo(0, molybdenumSoilView.getTop());
            molybdenumLayout.requestFocus();
        }else if (!isValueOk(hasChlorineState, hasChlorineSoil)){
            scrollView.smoothScrollTo(0, chlorineSoilView.getTop());
            chlorineLayout.requestFocus();
        }
    }

    /**
     * Next-button handler. The condition matches the scroll chain in showFieldErrors: N, P and K
     * soil values are always required, and each minor one only when its state value exists.
     */
    @Override
    public void onClick(View view) {
        // 1st check if tested values are available
        if (hasNitrogenSoil && hasPhosphorusSoil && hasPotassiumSoil
                && isValueOk(hasZincState, hasZincSoil)
                && isValueOk(hasBoronState, hasBoronSoil)
                && isValueOk(hasIronState, hasIronSoil)
                && isValueOk(hasManganeseState, hasManganeseSoil)
                && isValueOk(hasCopperState, hasCopperSoil)
                && isValueOk(hasMolybdenumState, hasMolybdenumSoil)
                && isValueOk(hasChlorineState, hasChlorineSoil)) {

            // Country comes from CountryDialog, and area and plant count come from MainActivity.
            // All three are read as static fields at click time, so they hold whatever those
            // classes last stored.
            Intent intent = new Intent(view.getContext(), GradeSelectActivity.class);
            intent.putExtra(getString(R.string.key_sCountryName), CountryDialog.selectedCountry);
            intent.putExtra(getString(R.string.key_sAreaValue), MainActivity.enteredArea);
            intent.putExtra(getString(R.string.key_sNumValue), MainActivity.numberOfPlants);
            // N, P and K optimized values are forwarded exactly as received in onCreate, with no
            // presence check of their own.
            intent.putExtra(getString(R.string.key_sNitrogenOptimized), nitrogenOptimized);
            intent.putExtra(getString(R.string.key_sPhosphorusOptimized), phosphorusOptimized);
            intent.putExtra(getString(R.string.key_sPotassiumOptimized), potassiumOptimized);
            // only pass those data which have values, else pass null
            if (hasZincState && hasZincSoil) {
                intent.putExtra(getString(R.string.key_sZincOptimized), zincOptimized);
            } else {
                // The cast picks the String overload of putExtra, since a bare null literal would
                // be ambiguous among its many overloads.
                intent.putExtra(getString(R.string.key_sZincOptimized), (String) null);
            }
            if (hasBoronState && hasBoronSoil) {
                intent.putExtra(getString(R.string.key_sBoronOptimized), boronOptimized);
            } else {
                intent.putExtra(getString(R.string.key_sBoronOptimized), (String) null);
            }
            if (hasIronState && hasIronSoil) {
                intent.putExtra(getString(R.string.key_sIronOptimized), ironOptimized);
            } else {
                intent.putExtra(getString(R.string.key_sIronOptimized), (String) null);
            }
            if (hasManganeseState && hasManganeseSoil) {
                intent.putExtra(getString(R.string.key_sManganeseOptimized), manganeseOptimized);
            } else {
                intent.putExtra(getString(R.string.key_sManganeseOptimized), (String) null);
            }
            if (hasCopperState && hasCopperSoil) {
                intent.putExtra(getString(R.string.key_sCopperOptimized), copperOptimized);
            } else {
                intent.putExtra(getString(R.string.key_sCopperOptimized), (String) null);
            }
            if (hasMolybdenumState && hasMolybdenumSoil) {
                intent.putExtra(getString(R.string.key_sMolybdenumOptimized), molybdenumOptimized);
            } else {
                intent.putExtra(getString(R.string.key_sMolybdenumOptimized), (String) null);
            }
            if (hasChlorineState && hasChlorineSoil) {
                intent.putExtra(getString(R.string.key_sChlorineOptimized), chlorineOptimized);
            } else {
                intent.putExtra(getString(R.string.key_sChlorineOptimized), (String) null);
            }
            // state values are passed as null
            intent.putExtra(getString(R.string.key_sNitrogenStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sPhosphorusStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sPotassiumStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sZincStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sBoronStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sIronStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sManganeseStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sCopperStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sMolybdenumStateValue), (String) null);
            intent.putExtra(getString(R.string.key_sChlorineStateValue), (String) null);

            // Starts the next screen without calling finish, so pressing back returns to this
            // activity with its static values still set.
            startActivity(intent);
        } else {
            // call a method to display errors
            showFieldErrors();
        }
    }

    /**
     * Reads everything from the launching intent and builds the form, and the order of steps
     * matters. State flags are set before rows are revealed. Each input is prefilled before its
     * watcher is attached, so the prefill does not fire the watcher. The scroll view and layouts
     * are assigned before the button listener, so showFieldErrors never meets them unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout; every findViewById call below depends on these ids existing in it.
        setContentView(R.layout.activity_soil_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_include_collapsing_toolbar);
        toolbar.setTitle(getString(R.string.toolbar_title_frag_soil_test));
        toolbar.setSubtitle(getString(R.string.toolbar_subtitle_soil_test));
        // The toolbar becomes the support action bar, so the options menu and the Up arrow appear
        // on it.
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        // getSupportActionBar may return null, hence the check before enabling the Up arrow.
        if (ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // get state values of the minor nutrients
        Intent intent = getIntent();
        // State values are read only for the minor nutrients. These strings are used just to set
        // the has-state flags further down, where a null means the nutrient is left out of this
        // form.
        String zincStateValue = intent.getStringExtra(getString(R.string.key_sZincStateValue));
        String boronStateValue = intent.getStringExtra(getString(R.string.key_sBoronStateValue));
        String ironStateValue = intent.getStringExtra(getString(R.string.key_sIronStateValue));
        String manganeseStateValue = intent.getStringExtra(getString(R.string.key_sManganeseStateValue));
        String copperStateValue = intent.getStringExtra(getString(R.string.key_sCopperStateValue));
        String molybdenumStateValue = intent.getStringExtra(getString(R.string.key_sMolybdenumStateValue));
        String chlorineStateValue = intent.getStringExtra(getString(R.string.key_sChlorineStateValue));

        // get soil test values
        nitrogenSoilValue = intent.getStringExtra(getString(R.string.key_sNitrogenSoilValue));
        phosphorusSoilValue = intent.getStringExtra(getString(R.string.key_sPhosphorusSoilValue));
        potassiumSoilValue = intent.getStringExtra(getString(R.string.key_sPotassiumSoilValue));
        // Any of these extras may be missing; getStringExtra then yields null, and the matching
        // has-soil flag later becomes false.
        zincSoilValue = intent.getStringExtra(getString(R.string.key_sZincSoilValue));
        boronSoilValue = intent.getStringExtra(getString(R.string.key_sBoronSoilValue));
        ironSoilValue = intent.getStringExtra(getString(R.string.key_sIronSoilValue));
        manganeseSoilValue = intent.getStringExtra(getString(R.string.key_sManganeseSoilValue));
        copperSoilValue = intent.getStringExtra(getString(R.string.key_sCopperSoilValue));
        molybdenumSoilValue = intent.getStringExtra(getString(R.string.key_sMolybdenumSoilValue));
        chlorineSoilValue = intent.getStringExtra(getString(R.string.key_sChlorineSoilValue));

        // get ratings
        nitrogenRating = intent.getStringExtra(getString(R.string.key_sNitrogenRating));
        phosphorusRating = intent.getStringExtra(getString(R.string.key_sPhosphorusRating));
        potassiumRating = intent.getStringExtra(getString(R.string.key_sPotassiumRating));
        zincRating = intent.getStringExtra(getString(R.string.key_sZincRating));
        boronRating = intent.getStringExtra(getString(R.string.key_sBoronRating));
        ironRating = intent.getStringExtra(getString(R.string.key_sIronRating));
        manganeseRating = intent.getStringExtra(getString(R.string.key_sManganeseRating));
        copperRating = intent.getStringExtra(getString(R.string.key_sCopperRating));
        molybdenumRating = intent.getStringExtra(getString(R.string.key_sMolybdenumRating));
        chlorineRating = intent.getStringExtra(getString(R.string.key_sChlorineRating));

        // get optimized values
        nitrogenOptimized = intent.getStringExtra(getString(R.string.key_sNitrogenOptimized));
        phosphorusOptimized = intent.getStringExtra(getString(R.string.key_sPhosphorusOptimized));
        potassiumOptimized = intent.getStringExtra(getString(R.string.key_sPotassiumOptimized));
        // Optimized values are not changed here; they are only read back in onClick when building
        // the next intent.
        zincOptimized = intent.getStringExtra(getString(R.string.key_sZincOptimized));
        boronOptimized = intent.getStringExtra(getString(R.string.key_sBoronOptimized));
        ironOptimized = intent.getStringExtra(getString(R.string.key_sIronOptimized));
        manganeseOptimized = intent.getStringExtra(getString(R.string.key_sManganeseOptimized));
        copperOptimized = intent.getStringExtra(getString(R.string.key_sCopperOptimized));
        molybdenumOptimized = intent.getStringExtra(getString(R.string.key_sMolybdenumOptimized));
        chlorineOptimized = intent.getStringExtra(getString(R.string.key_sChlorineOptimized));

        // check for minor nutrients
        hasZincState = zincStateValue != null;
        hasBoronState = boronStateValue != null;
        hasIronState = ironStateValue != null;
        hasManganeseState = manganeseStateValue != null;
        hasCopperState = copperStateValue != null;
        hasMolybdenumState = molybdenumStateValue != null;
        hasChlorineState = chlorineStateValue != null;

        // find TextView for soil values
        nitrogenSoilView = (TextView) findViewById(R.id.textView_soil_nitrogen);
        phosphorusSoilView = (TextView) findViewById(R.id.textView_soil_phosphorus);
        potassiumSoilView = (TextView) findViewById(R.id.textView_soil_potassium);
        zincSoilView = (TextView) findViewById(R.id.textView_soil_zinc);
        boronSoilView = (TextView) findViewById(R.id.textView_soil_boron);
        ironSoilView = (TextView) findViewById(R.id.textView_soil_iron);
        manganeseSoilView = (TextView) findViewById(R.id.textView_soil_manganese);
        copperSoilView = (TextView) findViewById(R.id.textView_soil_copper);
        molybdenumSoilView = (TextView) findViewById(R.id.textView_soil_molybdenum);
        chlorineSoilView = (TextView) findViewById(R.id.textView_soil_chlorine);

        // card title for major nutrients, then show the minor nutrients that have state values
        TextView tv = (TextView) findViewById(R.id.textView_maj_nutrients_soil);
        // The major-nutrients card title inserts StateRecActivity.calcUnit into a format string
        // resource, so the unit shown is whatever that class last stored.
        tv.setText(String.format(getString(R.string.card_title_major_nutrients_in_),
                StateRecActivity.calcUnit));
        // The minor-nutrient card is made visible when at least one state flag is true. Inside it,
        // only the label and input group of nutrients with a state value are switched on. Nothing
        // here hides a view, so the other rows keep the visibility the layout gives them.
        if (hasZincState || hasBoronState || hasIronState || hasManganeseState
                || hasCopperState || hasMolybdenumState || hasChlorineState) {
            findViewById(R.id.relativeLayout_cardContent_soil_minor).setVisibility(View.VISIBLE);
            if (hasZincState) {
                findViewById(R.id.textView_soil_zinc).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_zinc).setVisibility(View.VISIBLE);
            }
            if (hasBoronState) {
                findViewById(R.id.textView_soil_boron).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_boron).setVisibility(View.VISIBLE);
            }
            if (hasIronState) {
                findViewById(R.id.textView_soil_iron).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_iron).setVisibility(View.VISIBLE);
            }
            if (hasManganeseState) {
                findViewById(R.id.textView_soil_manganese).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_manganese).setVisibility(View.VISIBLE);
            }
            if (hasCopperState) {
                findViewById(R.id.textView_soil_copper).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_copper).setVisibility(View.VISIBLE);
            }
            if (hasMolybdenumState) {
                findViewById(R.id.textView_soil_molybdenum).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_molybdenum).setVisibility(View.VISIBLE);
            }
            if (hasChlorineState) {
                findViewById(R.id.textView_soil_chlorine).setVisibility(View.VISIBLE);
                findViewById(R.id.percentRelativeLayout_soil_chlorine).setVisibility(View.VISIBLE);
            }
        }
        // find EditText for input fields
        EditText etNitrogen = (EditText) findViewById(R.id.editText_soil_nitrogen);
        EditText etPhosphorus = (EditText) findViewById(R.id.editText_soil_phosphorus);
        EditText etPotassium = (EditText) findViewById(R.id.editText_soil_potassium);
        EditText etZinc = (EditText) findViewById(R.id.editText_soil_zinc);
        EditText etBoron = (EditText) findViewById(R.id.editText_soil_boron);
        EditText etIron = (EditText) findViewById(R.id.editText_soil_iron);
        EditText etManganese = (EditText) findViewById(R.id.editText_soil_manganese);
        EditText etCopper = (EditText) findViewById(R.id.editText_soil_copper);
        EditText etMolybdenum = (EditText) findViewById(R.id.editText_soil_molybdenum);
        EditText etChlorine = (EditText) findViewById(R.id.editText_soil_chlorine);
        // show previously entered values(if any) to user
        etNitrogen.setText(nitrogenSoilValue);
        etPhosphorus.setText(phosphorusSoilValue);
        etPotassium.setText(potassiumSoilValue);
        etZinc.setText(zincSoilValue);
        etBoron.setText(boronSoilValue);
        etIron.setText(ironSoilValue);
        etManganese.setText(manganeseSoilValue);
        etCopper.setText(copperSoilValue);
        etMolybdenum.setText(molybdenumSoilValue);
        etChlorine.setText(chlorineSoilValue);
        // check if soil values exists
        hasNitrogenSoil = nitrogenSoilValue != null;
        hasPhosphorusSoil = phosphorusSoilValue != null;
        hasPotassiumSoil = potassiumSoilValue != null;
        // Presence is tested against null only, and within this class these flags are assigned
        // nowhere but here.
        hasZincSoil = zincSoilValue != null;
        hasBoronSoil = boronSoilValue != null;
        hasIronSoil = ironSoilValue != null;
        hasManganeseSoil = manganeseSoilValue != null;
        hasCopperSoil = copperSoilValue != null;
        hasMolybdenumSoil = molybdenumSoilValue != null;
        hasChlorineSoil = chlorineSoilValue != null;

        // Rating labels are looked up after the soil flags are set. Each one is shown below only
        // for a nutrient whose soil value arrived, so a rating received without a soil value is
        // never displayed.
        nitrogenRatingView = (TextView) findViewById(R.id.textView_soil_nitrogen_rating);
        phosphorusRatingView = (TextView) findViewById(R.id.textView_soil_phosphorus_rating);
        potassiumRatingView = (TextView) findViewById(R.id.textView_soil_potassium_rating);
        zincRatingView = (TextView) findViewById(R.id.textView_soil_zinc_rating);
        boronRatingView = (TextView) findViewById(R.id.textView_soil_boron_rating);
        ironRatingView = (TextView) findViewById(R.id.textView_soil_iron_rating);
        manganeseRatingView = (TextView) findViewById(R.id.textView_soil_manganese_rating);
        copperRatingView = (TextView) findViewById(R.id.textView_soil_copper_rating);
        molybdenumRatingView = (TextView) findViewById(R.id.textView_soil_molybdenum_rating);
        chlorineRatingView = (TextView) findViewById(R.id.textView_soil_chlorine_rating);

        // show rating if any
        if (hasNitrogenSoil) {
            nitrogenRatingView.setVisibility(View.VISIBLE);
            nitrogenRatingView.setText(nitrogenRating);
        }
        if (hasPhosphorusSoil) {
            phosphorusRatingView.setVisibility(View.VISIBLE);
            phosphorusRatingView.setText(phosphorusRating);
        }
        if (hasPotassiumSoil) {
            potassiumRatingView.setVisibility(View.VISIBLE);
            potassiumRatingView.setText(potassiumRating);
        }
        if (hasZincSoil) {
            zincRatingView.setVisibility(View.VISIBLE);
            zincRatingView.setText(zincRating);
        }
        if (hasBoronSoil) {
            boronRatingView.setVisibility(View.VISIBLE);
            boronRatingView.setText(boronRating);
        }
        if (hasIronSoil) {
            ironRatingView.setVisibility(View.VISIBLE);
            ironRatingView.setText(ironRating);
        }
        if (hasManganeseSoil) {
            manganeseRatingView.setVisibility(View.VISIBLE);
            manganeseRatingView.setText(manganeseRating);
        }
        if (hasCopperSoil) {
            copperRatingView.setVisibility(View.VISIBLE);
            copperRatingView.setText(copperRating);
        }
        if (hasMolybdenumSoil) {
            molybdenumRatingView.setVisibility(View.VISIBLE);
            molybdenumRatingView.setText(molybdenumRating);
        }
        if (hasChlorineSoil) {
            chlorineRatingView.setVisibility(View.VISIBLE);
            chlorineRatingView.setText(chlorineRating);
        }

        // find TIL for error display
        nitrogenLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_nitrogen);
        // These static layouts are what showFieldErrors later uses to set errors and request
        // focus.
        phosphorusLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_phosphorus);
        potassiumLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_potassium);

        zincLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_zinc);
        boronLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_boron);
        ironLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_iron);
        manganeseLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_manganese);
        copperLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_copper);
        molybdenumLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_molybdenum);
        chlorineLayout = (TextInputLayout) findViewById(R.id.textInputLayout_soil_chlorine);

        // attach text watchers here to handle errors
        etNitrogen.addTextChangedListener(new FormFieldWatcher(this, etNitrogen));
        // Each input gets its own watcher, built from this activity and that EditText. They are
        // attached after the setText calls above, so the prefill does not trigger them.
        etPhosphorus.addTextChangedListener(new FormFieldWatcher(this, etPhosphorus));
        etPotassium.addTextChangedListener(new FormFieldWatcher(this, etPotassium));
        etZinc.addTextChangedListener(new FormFieldWatcher(this, etZinc));
        etBoron.addTextChangedListener(new FormFieldWatcher(this, etBoron));
        etIron.addTextChangedListener(new FormFieldWatcher(this, etIron));
        etManganese.addTextChangedListener(new FormFieldWatcher(this, etManganese));
        etCopper.addTextChangedListener(new FormFieldWatcher(this, etCopper));
        etMolybdenum.addTextChangedListener(new FormFieldWatcher(this, etMolybdenum));
        etChlorine.addTextChangedListener(new FormFieldWatcher(this, etChlorine));

        // get the scrollView for handle scrolling to fields if error occurs
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        // next button
        Button btnNext = (Button) findViewById(R.id.btn_next);
        // The listener is set last, after scrollView and the layouts are assigned, so a click
        // reaches onClick only after every view it uses has been found.
        btnNext.setOnClickListener(this);
    }

    /**
     * Inflates the shared menu_main resource into the action bar menu; returning true lets it be
     * displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true for the items handled here; only unmatched ids take the superclass result
        // instead.
        boolean valReturn = true;
        switch (item.getItemId()){
            case R.id.action_change_country:
                // A new CountryDialog is created on each selection and shown through the fragment
                // manager under a tag from resources.
                CountryDialog cd = new CountryDialog();
                cd.show(getFragmentManager(), getString(R.string.tag_FRAG_COUNTRY_DIALOG));
                break;
            case R.id.action_rate_the_app:
                // Rating the app and listing other apps are delegated to AppLinksHelper, with this
                // activity passed as the context.
                AppLinksHelper.rateApp(this);
                break;
            case R.id.action_try_other_apps:
                AppLinksHelper.tryOtherApps(this);
                break;
            case R.id.action_about:
                // The about dialog is shown with a literal tag string rather than one from
                // resources.
                AboutAppDialog.newInstance().show(getFragmentManager(), "tag_DIALOG_FRAG_ABOUT_APP");
                break;
            default:
                // Every other id, including the Up arrow enabled in onCreate, is passed to the
                // superclass, and its result is returned.
                valReturn = super.onOptionsItemSelected(item);
        }
        return valReturn;
    }
}
