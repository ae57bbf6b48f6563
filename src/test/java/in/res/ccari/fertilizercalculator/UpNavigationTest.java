/*
 * Walks one route through the screens by clicking and following each started activity: state
 * recommendation, soil test, grade selection, then results. It then checks that every screen
 * handles the Up arrow and names the expected parent. Both soil test and grade selection point
 * back to the state screen, not to each other.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpNavigationTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    /**
     * The framework's navigateUpTo does the move itself, so this checks what the app hands it: the
     * Up arrow is shown and handled, and it leads to the parent screen.
     */
    private static void assertUpGoesTo(AppCompatActivity screen, Class<? extends Activity> parent) {
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(parent.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void upGoesBackToTheScreenBefore() {
        StateRecActivity stateRec = stateRec("India", "100", "50", "40");
        click(stateRec, R.id.btn_haveSoilTest_Yes);
        SoilTestActivity soil = follow(stateRec, SoilTestActivity.class);
        // The same state screen instance is used again after the soil test has opened, so grade
        // selection is reached through its No route.
        click(stateRec, R.id.btn_haveSoilTest_No);
        GradeSelectActivity grades = follow(stateRec, GradeSelectActivity.class);
        click(grades, R.id.btn_next);
        RecommendationsActivity results = follow(grades, RecommendationsActivity.class);

        // MainActivity is never started here; only its name is compared with the parent intent the
        // state screen gives.
        assertUpGoesTo(stateRec, MainActivity.class);
        assertUpGoesTo(soil, StateRecActivity.class);
        assertUpGoesTo(grades, StateRecActivity.class);
        assertUpGoesTo(results, GradeSelectActivity.class);
    }
}
