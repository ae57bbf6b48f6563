/*
 * Checks the text watchers of the form fields on the main, state and soil screens. Each change of
 * a field's text updates a static value at once and sets or clears the error on the field's
 * TextInputLayout, with no button press needed. Required fields give a blank error and store zero
 * or clear their flag; optional fields clear to null with no error. Text that is not a plain
 * decimal, or not a whole number for the plant count, gives a "valid" error. Screens are reached
 * through AppFlow after freshProcess resets the statics.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormFieldWatcherTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    /**
     * Returns the error as a String, or null when the layout shows none.
     */
    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Picks India in the picker that opens on a fresh start, then switches to the number-of-plants
     * mode so the number field is the active one.
     */
    private static MainActivity mainWithNumber() {
        MainActivity main = launch(MainActivity.class, null);
        pickCountry(main, "India");
        click(main, R.id.radio_number_of_plants);
        return main;
    }

    @Test
    public void requiredFieldsShowTheirBlankError() {
        MainActivity main = mainWithNumber();
        type(main, R.id.editText_number, "12");
        // The count is stored as soon as the text changes.
        assertEquals(12, MainActivity.numberOfPlants);
        type(main, R.id.editText_number, "");
        assertEquals(0, MainActivity.numberOfPlants);
        assertEquals("Number can't be blank", error(main, R.id.textInputLayout_number));

        // stateRec itself types the blank P2O5 and K2O, so their errors are already showing when
        // the screen is reached.
        StateRecActivity stateRec = stateRec("India", "100", "", "");
        assertEquals("P2O5 can't be blank", error(stateRec, R.id.textInputLayout_state_phosphorus));
        assertEquals("K2O can't be blank", error(stateRec, R.id.textInputLayout_state_potassium));

        SoilTestActivity soil = soilTest();
        type(soil, R.id.editText_soil_nitrogen, "");
        type(soil, R.id.editText_soil_phosphorus, "");
        type(soil, R.id.editText_soil_potassium, "");
        assertEquals("N can't be blank", error(soil, R.id.textInputLayout_soil_nitrogen));
        assertEquals("P can't be blank", error(soil, R.id.textInputLayout_soil_phosphorus));
        assertEquals("K can't be blank", error(soil, R.id.textInputLayout_soil_potassium));
        // Emptying a required soil field also clears its flag.
        assertFalse(SoilTestActivity.hasNitrogenSoil || SoilTestActivity.hasPhosphorusSoil || SoilTestActivity.hasPotassiumSoil);
    }

    @Test
    public void optionalFieldsClearToNoValueWithoutError() {
        StateRecActivity stateRec = stateRec("India", "100", "50", "40");
        type(stateRec, R.id.editText_state_zinc, "5");
        // White space alone counts as blank: the value goes back to null and no error shows.
        type(stateRec, R.id.editText_state_zinc, " ");
        assertNull(StateRecActivity.zincValue);
        assertNull(error(stateRec, R.id.textInputLayout_state_zinc));

        SoilTestActivity soil = soilTest();
        type(soil, R.id.editText_soil_zinc, "1");
        type(soil, R.id.editText_soil_zinc, "");
        assertFalse(SoilTestActivity.hasZincSoil);
        assertNull(error(soil, R.id.textInputLayout_soil_zinc));
        // With no zinc soil value the rating text is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, soil.findViewById(R.id.textView_soil_zinc_rating).getVisibility());
    }

    @Test
    public void nonNumericTextShowsTheInvalidErrorAndClearsTheValue() {
        MainActivity main = mainWithArea("India", "2", "Rice");
        // A lone dot is not a number, so the area drops to 0 and the field shows the invalid error
        // instead of the blank one.
        type(main, R.id.editText_area, ".");
        assertEquals(0.0, MainActivity.enteredArea, 0.0);
        assertEquals("Enter a valid area", error(main, R.id.textInputLayout_area));
        click(main, R.id.radio_number_of_plants);
        type(main, R.id.editText_number, "2.5");
        // 2.5 is a valid decimal but not a whole count of plants.
        assertEquals("Enter a valid number", error(main, R.id.textInputLayout_number));
        click(main, R.id.radio_area);
        click(main, R.id.radio_number_of_plants);
        // After switching modes away and back, the count is still 0, because the invalid text
        // stored nothing.
        assertEquals(0, MainActivity.numberOfPlants);

        StateRecActivity stateRec = stateRec("India", "100", "50", "40");
        type(stateRec, R.id.editText_state_potassium, "4..0");
        // Two dots fail the numeric check, and the earlier valid 40 is cleared, not kept.
        assertNull(StateRecActivity.potassiumValue);
        assertEquals("Enter a valid value", error(stateRec, R.id.textInputLayout_state_potassium));

        SoilTestActivity soil = soilTest();
        type(soil, R.id.editText_soil_zinc, "1");
        // The earlier valid 1 set the flag; the invalid text clears both the value and the flag.
        type(soil, R.id.editText_soil_zinc, "1a");
        assertNull(SoilTestActivity.zincSoilValue);
        assertFalse(SoilTestActivity.hasZincSoil);
        assertEquals("Enter a valid value", error(soil, R.id.textInputLayout_soil_zinc));
    }

    @Test
    public void fieldOfTheInactiveModeStoresZeroWithoutError() {
        MainActivity main = mainWithNumber();
        // In number mode the area field is inactive, so text typed there stores 0 and shows no
        // error.
        type(main, R.id.editText_area, "5");
        assertEquals(0.0, MainActivity.enteredArea, 0.0);
        assertNull(error(main, R.id.textInputLayout_area));
    }
}
