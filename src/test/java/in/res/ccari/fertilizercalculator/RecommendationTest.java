/*
 * Checks the rows that Recommendation.buildRecommendations derives from the static values the
 * screens leave behind. Each test first walks through state entry and grade selection for 2
 * hectares of rice in India with no soil test. Spinner positions choose the NPK, nitrogenous and
 * potassic grades, and every amount is in kg for the whole area.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendationTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    /**
     * The rows of the results screen, for 2 hectares in India with the given doses and grade positions.
     */
    @SuppressWarnings("unchecked")
    private static List<Recommendation> rows(String n, String p, String k, int npk, int nitrogenous, int potassic) {
        StateRecActivity stateRec = stateRec("India", n, p, k);
        click(stateRec, R.id.btn_haveSoilTest_No);
        GradeSelectActivity grades = follow(stateRec, GradeSelectActivity.class);
        ((Spinner) grades.findViewById(R.id.spinner_grade_select_npk)).setSelection(npk);
        ((Spinner) grades.findViewById(R.id.spinner_grade_select_nitrogenous)).setSelection(nitrogenous);
        ((Spinner) grades.findViewById(R.id.spinner_grade_select_potassic)).setSelection(potassic);
        idle();
        click(grades, R.id.btn_next);
        follow(grades, RecommendationsActivity.class);
        // Called right after the results screen starts, so it reads the same statics that screen
        // used.
        return Recommendation.buildRecommendations();
    }

    @Test
    public void firstPositionsOffsetAgainstTheNpkGradeAndShowZeroForANegativeAmount() {
        // 15:15:15 for 50 P2O5 already brings 50 N and 50 K2O, more than the 10 and 5 asked for.
        List<Recommendation> rows = rows("10", "50", "5", 6, 0, 0);

        // No micronutrient was given, so none has a chosen grade and none adds a row.
        assertEquals(3, rows.size());
        assertEquals("15:15:15", rows.get(0).getLabel());
        // 50 / 0.15 is 333.33 kg per hectare, doubled to 666.67 for 2 hectares.
        assertEquals("666.67", rows.get(0).getAmount());
        assertEquals("Urea", rows.get(1).getLabel());
        // Urea and MOP would need negative amounts, 10 minus 50 and 5 minus 50, so they show 0.
        assertEquals("0", rows.get(1).getAmount());
        assertEquals("Muriate of potash (MOP)", rows.get(2).getLabel());
        assertEquals("0", rows.get(2).getAmount());
    }

    @Test
    public void otherPositionsSizeTheStraightFertilizerFromTheStateValueOverTheAdjustedDose() {
        List<Recommendation> rows = rows("100", "50", "40", 0, 1, 1);
        assertEquals("Ammonium sulphate", rows.get(1).getLabel());
        // 952.38 over 2 hectares is 476.19 per hectare, and 100 / 476.19 is 0.21: the whole state
        // N of 100 is sized with no offset for the N of the NPK grade at position 0.
        assertEquals("952.38", rows.get(1).getAmount());
        assertEquals("Sulphate of potash (SOP)", rows.get(2).getLabel());
        // 160 over 2 hectares is 80 per hectare, and the K2O state value of 40 is 0.5 of that.
        assertEquals("160", rows.get(2).getAmount());

        GradeSelectActivity.nitrogenOptimized = "10";
        // Rebuilding after setting nitrogenOptimized leaves the row unchanged, so this row does
        // not read that value.
        assertEquals("952.38", ((Recommendation) Recommendation.buildRecommendations().get(1)).getAmount());
    }
}
