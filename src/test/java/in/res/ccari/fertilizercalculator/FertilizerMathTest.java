/*
 * Checks FertilizerMath's soil-test dose bands, nutrient ratings, unit conversion and parsing
 * helpers without starting any screen. Each test writes the static fields of StateRecActivity and
 * SoilTestActivity directly and then calls the static methods, which read those fields instead of
 * taking them as arguments. setUp resets every static to its default and then fixes the state
 * recommendations, so values written by one test never reach the next. Nutrients are passed by
 * number, with 1 as nitrogen.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.FertilizerMath.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FertilizerMathTest {

    @Before
    public void setUp() throws IllegalAccessException {
        // Must run before the assignments below, because it sets every non-final static of these
        // screens, these fields included, back to null.
        AppFlow.freshProcess();
        // State values of 100 for the major nutrients and 10 for the micronutrients make the
        // expected doses easy to read against them: 150 is 1.5 times 100, and 15 is 1.5 times 10.
        StateRecActivity.nitrogenValue = "100";
        StateRecActivity.phosphorusValue = "100";
        StateRecActivity.potassiumValue = "100";
        StateRecActivity.zincValue = "10";
        StateRecActivity.boronValue = "10";
        StateRecActivity.ironValue = "10";
        StateRecActivity.manganeseValue = "10";
        StateRecActivity.copperValue = "10";
        StateRecActivity.molybdenumValue = "10";
        StateRecActivity.chlorineValue = "10";
    }

    /**
     * Sets only the soil nitrogen before asking for the dose of nutrient 1, so the other soil
     * values stay null from setUp.
     */
    private static double nitrogenDoseAt(String soil, String unit) {
        SoilTestActivity.nitrogenSoilValue = soil;
        return getAdjustedDose(1, unit);
    }

    @Test
    public void nitrogenDoseBandsTakeAThresholdToTheBandAbove() {
        // 139.9 is just under the first threshold of 140 and gets the top dose; each threshold
        // value itself already gets the next, lower dose.
        assertEquals(150.0, nitrogenDoseAt("139.9", "kg/hectare"), 0.0);
        assertEquals(125.0, nitrogenDoseAt("140", "kg/hectare"), 0.0);
        assertEquals(100.0, nitrogenDoseAt("280", "kg/hectare"), 0.0);
        assertEquals(75.0, nitrogenDoseAt("560", "kg/hectare"), 0.0);
        assertEquals(50.0, nitrogenDoseAt("720", "kg/hectare"), 0.0);
        // In kg/acre the thresholds shrink to 0.4047 times: 56.66 is the second band there.
        assertEquals(125.0, nitrogenDoseAt("56.66", "kg/acre"), 0.0);
    }

    @Test
    public void phosphorusAndPotassiumDoseBandsUseTheirOwnThresholds() {
        SoilTestActivity.phosphorusSoilValue = "18";
        SoilTestActivity.potassiumSoilValue = "110";
        // 18 of P and 110 of K fall in bands that give 75 and 100 against the state value of 100.
        assertEquals(75.0, getAdjustedDose(2, "kg/hectare"), 0.0);
        assertEquals(100.0, getAdjustedDose(3, "kg/hectare"), 0.0);
        SoilTestActivity.phosphorusSoilValue = "4.99";
        SoilTestActivity.potassiumSoilValue = "400";
        assertEquals(150.0, getAdjustedDose(2, "kg/hectare"), 0.0);
        assertEquals(50.0, getAdjustedDose(3, "kg/hectare"), 0.0);
    }

    @Test
    public void micronutrientDoseBandsAreUnconvertedAndChlorineKeepsTheStateValue() {
        SoilTestActivity.zincSoilValue = "0.59";
        // Zinc keeps its thresholds of 0.6 and 1.2 even in lb/acre: 0.59, 0.6 and 1.2 give 15, 10
        // and 5, which are 1.5, 1 and 0.5 times the state value of 10.
        assertEquals(15.0, getAdjustedDose(4, "lb/acre"), 0.0);
        SoilTestActivity.zincSoilValue = "0.6";
        assertEquals(10.0, getAdjustedDose(4, "lb/acre"), 0.0);
        SoilTestActivity.zincSoilValue = "1.2";
        assertEquals(5.0, getAdjustedDose(4, "lb/acre"), 0.0);

        SoilTestActivity.boronSoilValue = "1.0";
        SoilTestActivity.ironSoilValue = "4.8";
        SoilTestActivity.manganeseSoilValue = "1.99";
        SoilTestActivity.copperSoilValue = "0.4";
        SoilTestActivity.molybdenumSoilValue = "0.04";
        SoilTestActivity.chlorineSoilValue = "99";
        // Indices 5 to 10 follow the order in which the soil values are set; chlorine's 99 still
        // yields 10, the state value unchanged.
        assertEquals(5.0, getAdjustedDose(5, "kg/hectare"), 0.0);
        assertEquals(10.0, getAdjustedDose(6, "kg/hectare"), 0.0);
        assertEquals(15.0, getAdjustedDose(7, "kg/hectare"), 0.0);
        assertEquals(5.0, getAdjustedDose(8, "kg/hectare"), 0.0);
        assertEquals(10.0, getAdjustedDose(9, "kg/hectare"), 0.0);
        assertEquals(10.0, getAdjustedDose(10, "kg/hectare"), 0.0);
    }

    @Test
    public void ratingsConvertOnlyTheMajorNutrientThresholds() {
        SoilTestActivity.nitrogenSoilValue = "279.9";
        // 280 and 560 are the lower edges of Normal and Sufficient, and a value exactly on an edge
        // takes the higher rating.
        assertEquals("Deficient", getNutrientRating(1, "kg/hectare"));
        SoilTestActivity.nitrogenSoilValue = "280";
        assertEquals("Normal", getNutrientRating(1, "kg/hectare"));
        SoilTestActivity.nitrogenSoilValue = "560";
        assertEquals("Sufficient", getNutrientRating(1, "kg/hectare"));
        // 280 kg/hectare is 249.81 lb/acre.
        SoilTestActivity.nitrogenSoilValue = "250";
        assertEquals("Normal", getNutrientRating(1, "lb/acre"));

        SoilTestActivity.phosphorusSoilValue = "25";
        SoilTestActivity.potassiumSoilValue = "109";
        assertEquals("Sufficient", getNutrientRating(2, "kg/hectare"));
        assertEquals("Deficient", getNutrientRating(3, "kg/hectare"));

        SoilTestActivity.zincSoilValue = "0.6";
        SoilTestActivity.boronSoilValue = "1.0";
        SoilTestActivity.ironSoilValue = "4.7";
        SoilTestActivity.manganeseSoilValue = "2";
        SoilTestActivity.copperSoilValue = "0.4";
        SoilTestActivity.molybdenumSoilValue = "0.03";
        // Micronutrient ratings keep their thresholds in lb/acre; 4.7 of iron is Deficient where
        // 4.8 gave a normal dose, and 2 of manganese is Normal where 1.99 gave the top dose.
        assertEquals("Normal", getNutrientRating(4, "lb/acre"));
        assertEquals("Sufficient", getNutrientRating(5, "lb/acre"));
        assertEquals("Deficient", getNutrientRating(6, "lb/acre"));
        assertEquals("Normal", getNutrientRating(7, "lb/acre"));
        assertEquals("Sufficient", getNutrientRating(8, "lb/acre"));
        assertEquals("Deficient", getNutrientRating(9, "lb/acre"));
        // No chlorine soil value is set here, so it is still null from setUp, and the expected
        // rating is Normal.
        assertEquals("Normal", getNutrientRating(10, "lb/acre"));
    }

    @Test
    public void convertAmountTakesTheCountOverTheAreaAndAppliesTheUnitFactor() {
        // With a count of 3 the kg/tree result is 3.0, and lb/tree is that times 2.20462262; with
        // a count of 0 the amount 2.0 is scaled by 1 for kg/hectare, 0.404685642 for kg/acre,
        // 2.20462262 for lb/hectare and 0.892179122 for lb/acre.
        assertEquals(6.61386786, convertAmount(2.0, 3, "lb/tree"), 1e-8);
        assertEquals(3.0, convertAmount(2.0, 3, "kg/tree"), 0.0);
        assertEquals(2.0, convertAmount(2.0, 0, "kg/hectare"), 0.0);
        assertEquals(0.809371284, convertAmount(2.0, 0, "kg/acre"), 1e-9);
        assertEquals(4.40924524, convertAmount(2.0, 0, "lb/hectare"), 1e-8);
        assertEquals(1.784358244, convertAmount(2.0, 0, "lb/acre"), 1e-9);
        assertEquals(0.0, convertAmount(0.0, 0, "lb/acre"), 0.0);
    }

    @Test
    public void parseOrZeroAndRounding() {
        assertEquals(0.0, parseOrZero(null), 0.0);
        assertEquals(0.0, parseOrZero(""), 0.0);
        // A lone dot, which isNumeric rejects, parses to 0 instead of throwing.
        assertEquals(0.0, parseOrZero("."), 0.0);
        assertEquals(2.5, parseOrZero("2.5"), 0.0);
        assertEquals(1.23, roundTo2Decimals(1.23456), 0.0);
        // 0.125 is exact in binary, so getting 0.13 shows that a half rounds up, not to the even
        // 0.12.
        assertEquals(0.13, roundTo2Decimals(0.125), 0.0);
    }
}
