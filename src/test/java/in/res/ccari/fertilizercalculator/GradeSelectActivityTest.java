/*
 * Checks the grade screen reached with No on the state screen. The spinner lists depend on the
 * picked country, and the micronutrient spinners show only for nutrients that were given a value.
 * A selection is kept in spinnerCache, and Next opens the results.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradeSelectActivityTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    /**
     * Shared with RecommendationsActivityTest: 2 hectares of rice with 100, 50 and 40 of N, P2O5
     * and K2O and 5 of zinc, leaving the other micronutrients blank.
     */
    static GradeSelectActivity gradeSelect(String country) {
        StateRecActivity stateRec = stateRec(country, "100", "50", "40");
        type(stateRec, R.id.editText_state_zinc, "5");
        click(stateRec, R.id.btn_haveSoilTest_No);
        return follow(stateRec, GradeSelectActivity.class);
    }

    @Test
    public void indiaListsIndiaGradesForTheGivenNutrientsAndNextOpensResults() {
        GradeSelectActivity grades = gradeSelect("India");

        Spinner npk = grades.findViewById(R.id.spinner_grade_select_npk);
        assertEquals(18, npk.getCount());
        assertEquals(5, ((Spinner) grades.findViewById(R.id.spinner_grade_select_nitrogenous)).getCount());
        assertEquals(2, ((Spinner) grades.findViewById(R.id.spinner_grade_select_potassic)).getCount());
        // Zinc was given a value and boron was not, so only the zinc spinner shows.
        assertEquals(View.VISIBLE, grades.findViewById(R.id.spinner_grade_select_zinc).getVisibility());
        assertEquals(View.GONE, grades.findViewById(R.id.spinner_grade_select_boron).getVisibility());

        npk.setSelection(3);
        idle();
        // After idle runs the selection listener, the cache holds the grade text itself, not its
        // position, under the key NpkIn.
        assertEquals(grades.getResources().getStringArray(R.array.grade_npk_india)[3],
                GradeSelectActivity.spinnerCache.get("NpkIn"));

        click(grades, R.id.btn_next);
        follow(grades, RecommendationsActivity.class);
    }

    @Test
    public void otherCountriesListWorldGrades() {
        GradeSelectActivity grades = gradeSelect("Nepal");

        // Nepal gets the world lists, which are longer than India's lists.
        assertEquals(47, ((Spinner) grades.findViewById(R.id.spinner_grade_select_npk)).getCount());
        assertEquals(21, ((Spinner) grades.findViewById(R.id.spinner_grade_select_nitrogenous)).getCount());
        assertEquals(8, ((Spinner) grades.findViewById(R.id.spinner_grade_select_potassic)).getCount());
    }
}
