/*
 * Drives the soil-test screen under Robolectric by typing soil values, pressing Next and reading
 * the Intent the screen started. It checks the rating shown as a value is typed and the adjusted
 * doses handed on to grade selection. Each test builds the screen with soilTest() after setUp has
 * called freshProcess().
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoilTestActivityTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    @Test
    public void soilTestRatesValuesAndSendsTheAdjustedDoses() {
        SoilTestActivity soil = soilTest();

        // Zinc's block is shown and boron's is hidden, which matches which micronutrients reached
        // this screen with a state value. The second test relies on the same split.
        assertEquals(View.VISIBLE, soil.findViewById(R.id.percentRelativeLayout_soil_zinc).getVisibility());
        assertEquals(View.GONE, soil.findViewById(R.id.percentRelativeLayout_soil_boron).getVisibility());

        type(soil, R.id.editText_soil_nitrogen, "300");
        TextView rating = soil.findViewById(R.id.textView_soil_nitrogen_rating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // The rating TextView only appears once a nitrogen value is typed, and 300 is expected to
        // rate as Normal.
        assertEquals("Normal", rating.getText().toString());
        type(soil, R.id.editText_soil_phosphorus, "4");
        type(soil, R.id.editText_soil_potassium, "400");
        type(soil, R.id.editText_soil_zinc, "0.6");
        click(soil, R.id.btn_next);

        Intent next = shadowOf(soil).getNextStartedActivity();
        assertEquals(GradeSelectActivity.class.getName(), next.getComponent().getClassName());
        // Adjusted doses come back as strings of doubles, hence the trailing .0. They travel under
        // the Optimized keys, not the StateValue keys that the state screen sends.
        assertEquals("100.0", next.getStringExtra(soil.getString(R.string.key_sNitrogenOptimized)));
        assertEquals("75.0", next.getStringExtra(soil.getString(R.string.key_sPhosphorusOptimized)));
        assertEquals("20.0", next.getStringExtra(soil.getString(R.string.key_sPotassiumOptimized)));
        assertEquals("5.0", next.getStringExtra(soil.getString(R.string.key_sZincOptimized)));
    }

    @Test
    public void aMicronutrientWithAStateValueButNoSoilValueHoldsNextBack() {
        SoilTestActivity soil = soilTest();
        type(soil, R.id.editText_soil_nitrogen, "300");
        type(soil, R.id.editText_soil_phosphorus, "4");
        type(soil, R.id.editText_soil_potassium, "400");

        click(soil, R.id.btn_next);
        // getNextStartedActivity removes the intent it returns, so null here means the first Next
        // started nothing. A later call only sees activities started after this point.
        assertNull(shadowOf(soil).getNextStartedActivity());
        TextInputLayout zinc = soil.findViewById(R.id.textInputLayout_soil_zinc);
        assertEquals("Zn can't be blank", zinc.getError().toString());
        // The blank zinc field both shows its error and takes focus, which puts the user on the
        // field that still needs a value.
        assertTrue(zinc.hasFocus());

        // Boron got no state value, so its missing soil value does not hold Next back.
        type(soil, R.id.editText_soil_zinc, "0.6");
        // With zinc filled, the same Next now opens grade selection, so the earlier hold came from
        // zinc alone.
        click(soil, R.id.btn_next);
        assertEquals(GradeSelectActivity.class.getName(),
                shadowOf(soil).getNextStartedActivity().getComponent().getClassName());
    }
}
