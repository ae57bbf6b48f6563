/*
 * Checks the state recommendation screen: the unit text in its titles, the blank check on the
 * major nutrients, and the No answer to the soil-test question. That answer either opens grade
 * selection with the typed values as extras or stops at a blank field. The four strings given to
 * stateRec(...) come back in the extras as the country and the nitrogen, phosphorus and potassium
 * state values.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateRecActivityTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    @Test
    public void titlesCarryTheUnitAndNitrogenIsRequired() {
        StateRecActivity stateRec = stateRec("India", "100", "50", "40");

        assertEquals("Doses per hectare", toolbar(stateRec).getSubtitle().toString());
        assertEquals("Major nutrients in kg/hectare",
                ((TextView) stateRec.findViewById(R.id.textView_maj_nutrients)).getText().toString());
        assertEquals("Micronutrients in kg/hectare (optional)",
                ((TextView) stateRec.findViewById(R.id.textView_min_nutrients)).getText().toString());

        // Clearing nitrogen sets the static nitrogenValue back to null as well as showing the
        // error, so a value typed earlier does not linger.
        type(stateRec, R.id.editText_state_nitrogen, "");
        assertNull(StateRecActivity.nitrogenValue);
        assertEquals("N can't be blank",
                ((TextInputLayout) stateRec.findViewById(R.id.textInputLayout_state_nitrogen)).getError().toString());
    }

    @Test
    public void noSoilTestOpensGradeSelectionWithTheStateValues() {
        StateRecActivity stateRec = stateRec("India", "100", "50", "40");
        type(stateRec, R.id.editText_state_zinc, "5");
        click(stateRec, R.id.btn_haveSoilTest_No);

        Intent next = shadowOf(stateRec).getNextStartedActivity();
        assertEquals(GradeSelectActivity.class.getName(), next.getComponent().getClassName());
        // State values pass through as the strings typed, with no .0 added, unlike the soil
        // screen's adjusted doses.
        assertEquals("100", next.getStringExtra(stateRec.getString(R.string.key_sNitrogenStateValue)));
        assertEquals("50", next.getStringExtra(stateRec.getString(R.string.key_sPhosphorusStateValue)));
        assertEquals("40", next.getStringExtra(stateRec.getString(R.string.key_sPotassiumStateValue)));
        // Zinc is optional, but once it is typed it is forwarded under its own key too.
        assertEquals("5", next.getStringExtra(stateRec.getString(R.string.key_sZincStateValue)));
        assertEquals("India", next.getStringExtra(stateRec.getString(R.string.key_sCountryName)));
    }

    @Test
    public void noSoilTestWithPhosphorusMissingShowsItsErrorAndFocusesIt() {
        // Phosphorus is passed blank, so pressing No must stop before any activity is started.
        StateRecActivity stateRec = stateRec("India", "100", "", "40");
        click(stateRec, R.id.btn_haveSoilTest_No);

        assertNull(shadowOf(stateRec).getNextStartedActivity());
        TextInputLayout phosphorus = stateRec.findViewById(R.id.textInputLayout_state_phosphorus);
        assertEquals("P2O5 can't be blank", phosphorus.getError().toString());
        // Focus moves to the first blank major nutrient, just as the soil screen does for a
        // missing micronutrient.
        assertTrue(phosphorus.hasFocus());
    }
}
