/*
 * Drives the main screen through AppFlow as a user would. It covers the country picker on first
 * start, saving the choice to SharedPreferences, the area and number modes with their fields and
 * units, and the checks Next makes before starting the state screen. It also covers the menu items
 * for about, rating and other apps. Some tests call freshProcess partway through to act as a
 * restart: statics return to their defaults while SharedPreferences survive, so whatever the next
 * launch shows must come from the saved preferences.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    @Test
    public void startShowsTheTitleAndOnAFreshInstallTheCountryPicker() {
        // On a fresh install no country is saved, so the picker opens by itself at launch.
        MainActivity main = launch(MainActivity.class, null);

        assertEquals("Fertilizer Calculator", toolbar(main).getTitle().toString());
        assertTrue(countryPicker(main).isShowing());
    }

    @Test
    public void chosenCountryIsSavedCheckedOnChangeAndKnownAfterRestart() throws IllegalAccessException {
        MainActivity main = launch(MainActivity.class, null);
        pickCountry(main, "India");

        SharedPreferences prefs = main.getSharedPreferences(main.getString(R.string.key_pref_file_name), 0);
        assertEquals("India", prefs.getString(main.getString(R.string.key_sCountryName), null));
        // India is at position 1 of the countries array, and that position is saved together with
        // the name.
        assertEquals(1, prefs.getInt(main.getString(R.string.key_sCountryDialogItemPosition), -1));
        assertFalse(prefs.getBoolean(main.getString(R.string.key_sFirstRun), true));

        menu(main, R.id.action_change_country);
        // When the picker is reopened from the menu, it checks the saved position.
        assertEquals(1, countryPicker(main).getListView().getCheckedItemPosition());

        // Clears the statics but not the preferences, so the launch below must load the country
        // from them.
        freshProcess();
        launch(MainActivity.class, null);
        assertEquals("India", CountryDialog.selectedCountry);
    }

    @Test
    public void areaOrNumberShowsItsFieldsAndModeAndUnitComeBackAfterRestart() throws IllegalAccessException {
        MainActivity main = launch(MainActivity.class, null);
        pickCountry(main, "India");

        click(main, R.id.radio_area);
        TextInputLayout area = main.findViewById(R.id.textInputLayout_area);
        assertEquals(View.VISIBLE, area.getVisibility());
        // The hint names the unit chosen in the area spinner; position 1 switches it from hectare
        // to acre.
        assertEquals("Enter area in hectare", area.getHint().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textInputLayout_name_of_crop).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_next).getVisibility());

        ((Spinner) main.findViewById(R.id.spinner_unit_area)).setSelection(1);
        idle();
        assertEquals("Enter area in acre", area.getHint().toString());

        click(main, R.id.radio_number_of_plants);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textInputLayout_number).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textInputLayout_name_of_tree).getVisibility());
        // The area field is hidden as INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, area.getVisibility());

        freshProcess();
        MainActivity restarted = launch(MainActivity.class, null);
        assertTrue(((RadioButton) restarted.findViewById(R.id.radio_number_of_plants)).isChecked());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.textInputLayout_number).getVisibility());
        // The mode and the unit position come back from what was saved, and calcUnitArea is
        // rebuilt as kg/acre.
        assertEquals(1, ((Spinner) restarted.findViewById(R.id.spinner_unit_area)).getSelectedItemPosition());
        assertEquals("kg/acre", MainActivity.calcUnitArea);

        // Recreated in area mode, the ratings keep the area unit, not that of the hidden spinner.
        click(restarted, R.id.radio_area);
        // 300 counts as Sufficient when read in acres: 560 kg/hectare times 0.4047 is about 226.6,
        // which is under 300, while in kg/hectare 300 falls below 560.
        SoilTestActivity.nitrogenSoilValue = "300";
        launch(MainActivity.class, null);
        assertEquals("Sufficient", SoilTestActivity.nitrogenRating);
    }

    @Test
    public void areaFieldStoresAValidAreaAndShowsTheBlankError() {
        MainActivity main = mainWithArea("India", "2.5", "Rice");
        TextInputLayout area = main.findViewById(R.id.textInputLayout_area);
        assertEquals(2.5, MainActivity.enteredArea, 0.0);
        assertNull(area.getError());

        type(main, R.id.editText_area, "");
        // Emptying the field resets the area to 0 and shows the blank error.
        assertEquals(0.0, MainActivity.enteredArea, 0.0);
        assertEquals("Area can't be blank", area.getError().toString());
    }

    @Test
    public void nextWithAreaAndNameOpensTheStateRecommendation() {
        MainActivity main = mainWithArea("India", "2", "Rice");
        click(main, R.id.btn_next);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StateRecActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nextWithQuantityAndNameMissingShowsBothErrorsAndFocusesTheQuantity() {
        MainActivity main = launch(MainActivity.class, null);
        pickCountry(main, "India");
        click(main, R.id.radio_area);

        click(main, R.id.btn_next);
        TextInputLayout area = main.findViewById(R.id.textInputLayout_area);
        assertEquals("Area can't be blank", area.getError().toString());
        assertEquals("Name can't be blank",
                ((TextInputLayout) main.findViewById(R.id.textInputLayout_name_of_crop)).getError().toString());
        // Focus goes to the area field, not the name field, although both are missing.
        assertTrue(area.hasFocus());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nextWithoutACountryShowsThePickerAgain() {
        MainActivity main = launch(MainActivity.class, null);
        // Pressing OK with nothing ticked leaves no country chosen.
        countryPicker(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(main, R.id.radio_area);
        type(main, R.id.editText_area, "2");
        type(main, R.id.editText_name_of_crop, "Rice");

        click(main, R.id.btn_next);
        // Next stops and shows the picker again instead of starting the state screen.
        assertTrue(countryPicker(main).isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheIconVersionAndMessage() {
        MainActivity main = launch(MainActivity.class, null);
        menu(main, R.id.action_about);

        // Found by a literal tag, unlike the country picker, whose tag comes from a string
        // resource.
        AlertDialog about = dialog(main, "tag_DIALOG_FRAG_ABOUT_APP");
        assertTrue(about.isShowing());
        assertEquals(main.getString(R.string.pref_title_version),
                ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(main.getString(R.string.pref_about_app_message),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(((android.widget.ImageView) about.findViewById(android.R.id.icon)).getDrawable());
    }

    @Test
    public void rateTheAppOpensThisAppsStorePage() {
        MainActivity main = launch(MainActivity.class, null);
        menu(main, R.id.action_rate_the_app);

        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The market URI is recorded, the first of the two that openStore tries, with the app's
        // package name as the id.
        assertEquals("market://details?id=in.res.ccari.fertilizercalculator", view.getDataString());
    }

    @Test
    public void tryOtherAppsOpensThePublishersStoreSearch() {
        MainActivity main = launch(MainActivity.class, null);
        menu(main, R.id.action_try_other_apps);

        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The publisher name comes from a string resource and is URL-encoded into the search
        // query.
        assertEquals("market://search?q=pub:CCARI", view.getDataString());
    }
}
