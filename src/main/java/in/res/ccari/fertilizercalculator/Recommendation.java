/*
 * Holds one display row of a fertilizer recommendation and builds the whole list of rows from
 * shared static state. buildRecommendations takes each grade name the spinner listeners stored in
 * GradeSelectActivity.spinnerCache and finds that grade's string row in the matching
 * RecommendationsActivity table. It then passes the row's numbers to FertilizerMath, along with
 * the stored nutrient values, the area or plant count and calcUnit. Rows are added in a fixed
 * order: India NPK, nitrogen and potassium; then the World set; then zinc, boron, iron, manganese,
 * copper, molybdenum and chloride. A grade whose lookup yields null is left out.
 */
package in.res.ccari.fertilizercalculator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Recommendation {
    private String label;
    private String description;
    /**
     * The builder has already formatted amount for the default locale, so parsing it back needs
     * that same locale's NumberFormat.
     */
    private String amount;
    private String unit;

    /**
     * Values are stored as given, with no checks.
     */
    public Recommendation(String label, String description, String amount, String unit) {
        this.label = label;
        this.description = description;
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * Returns a raw List of Recommendation, so callers must cast. The list is empty when no grade
     * resolves. It reads static fields of MainActivity, GradeSelectActivity, StateRecActivity and
     * RecommendationsActivity, so those must be filled before it runs.
     */
    public static List buildRecommendations() {
        List<Recommendation> recommendations = new ArrayList();

        // number format
        NumberFormat formatter = NumberFormat.getInstance();
        // Every row shares one mass unit: massUnitArea in area mode, massUnitNum otherwise.
        String unit;
        // A false isAreaSelected also covers the case where no mode was chosen, and that case
        // falls back to massUnitNum.
        if (MainActivity.isAreaSelected) {
            unit = MainActivity.massUnitArea;
        } else {
            unit = MainActivity.massUnitNum;
        }

        // Every single-grade branch reuses this variable and assigns it before use.
        double roundedValue;

        // NPK (India)
        String[] npkIndiaValues = (String[]) RecommendationsActivity.npkIndiaGrades.get(GradeSelectActivity.spinnerCache.get("NpkIn"));
        // npkIndiaValues is kept for the whole method because the nitrogen and potassium branches
        // reuse its columns. In each table row, index 0 is the label and index 1 the description.
        // For NPK rows, index 2 pairs with the nitrogen inputs, 3 with phosphorus and 4 with
        // potassium. These are parsed with Integer.valueOf, which throws NumberFormatException on
        // a decimal string.
        if (npkIndiaValues != null) {
            roundedValue = FertilizerMath.calculateNutrientAmountPerUnit(
                    Integer.valueOf(npkIndiaValues[3]),
                    GradeSelectActivity.phosphorusStateValue,
                    GradeSelectActivity.phosphorusOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            // The amount is formatted with the default locale's NumberFormat, which keeps at most
            // three fraction digits. For example, 1234.5678 shows as "1,234.568" in an English
            // locale.
            recommendations.add(new Recommendation(npkIndiaValues[0], npkIndiaValues[1], formatter.format(roundedValue), unit));
        }

        // Nitrogen (India)
        String[] gradeValues = (String[]) RecommendationsActivity.nitrogenousIndiaGrades.get(GradeSelectActivity.spinnerCache.get("NIn"));
        if (gradeValues != null) {
            // Position 0 in the nitrogen spinner means the amount is derived from the chosen NPK
            // grade through calculateDeficitAmount. Any other position uses the nitrogen grade's
            // own column 2.
            if (GradeSelectActivity.nitrogenousIndiaSelection == 0) {
                double nitrogenValue;
                // With position 0 but no India NPK row found, no nitrogen row is added at all.
                if (npkIndiaValues != null) {
                    // The NPK row's columns 2 and 3 go in together with both the nitrogen and the
                    // phosphorus state and optimized values.
                    nitrogenValue = FertilizerMath.calculateDeficitAmount(
                            Integer.valueOf(npkIndiaValues[2]),
                            Integer.valueOf(npkIndiaValues[3]),
                            GradeSelectActivity.nitrogenStateValue,
                            GradeSelectActivity.nitrogenOptimized,
                            GradeSelectActivity.phosphorusStateValue,
                            GradeSelectActivity.phosphorusOptimized,
                            MainActivity.enteredArea,
                            MainActivity.numberOfPlants,
                            StateRecActivity.calcUnit);
                    // A negative result is clamped, so the row still appears: a result of -3.2 is
                    // shown as "0".
                    if (nitrogenValue < 0) {
                        nitrogenValue = 0;
                    }
                    recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(nitrogenValue), unit));
                }
            } else {
                // Column 2 is parsed with Double.valueOf here, so a nitrogen grade may hold a
                // decimal value, unlike the integer NPK columns.
                roundedValue = FertilizerMath.calculateNutrientAmount(
                        Double.valueOf(gradeValues[2]),
                        GradeSelectActivity.nitrogenStateValue,
                        GradeSelectActivity.nitrogenOptimized,
                        MainActivity.enteredArea,
                        MainActivity.numberOfPlants,
                        StateRecActivity.calcUnit);
                recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
            }
        }

        // Potassium (India)
        gradeValues = (String[]) RecommendationsActivity.potassicIndiaGrades.get(GradeSelectActivity.spinnerCache.get("K2OIn"));
        if (gradeValues != null) {
            // Follows the same scheme as nitrogen. Position 0 derives potassium through
            // calculateDemandAmount from NPK columns 4 and 3 plus the phosphorus values. Without
            // an India NPK row, potassium is skipped.
            if (GradeSelectActivity.potassicIndiaSelection == 0) {
                double potassiumValue;
                if (npkIndiaValues != null) {
                    potassiumValue = FertilizerMath.calculateDemandAmount(
                            Integer.valueOf(npkIndiaValues[4]),
                            Integer.valueOf(npkIndiaValues[3]),
                            GradeSelectActivity.potassiumStateValue,
                            GradeSelectActivity.potassiumOptimized,
                            GradeSelectActivity.phosphorusStateValue,
                            GradeSelectActivity.phosphorusOptimized,
                            MainActivity.enteredArea,
                            MainActivity.numberOfPlants,
                            StateRecActivity.calcUnit);
                    // Clamped at zero, like the nitrogen amount.
                    if (potassiumValue < 0) {
                        potassiumValue = 0;
                    }
                    recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(potassiumValue), unit));
                }
            } else {
                // Other positions use the potassic grade's own column 2 with the potassium state
                // and optimized values.
                roundedValue = FertilizerMath.calculateNutrientAmount(
                        Double.valueOf(gradeValues[2]),
                        GradeSelectActivity.potassiumStateValue,
                        GradeSelectActivity.potassiumOptimized,
                        MainActivity.enteredArea,
                        MainActivity.numberOfPlants,
                        StateRecActivity.calcUnit);
                recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
            }
        }

        // NPK (World)
        String[] npkWorldValues = (String[]) RecommendationsActivity.npkWorldGrades.get(GradeSelectActivity.spinnerCache.get("NpkW"));
        // The World blocks repeat the India logic with their own tables, cache keys and selection
        // fields, but use the same nutrient values and quantities. Both NPK rows can appear in one
        // list.
        if (npkWorldValues != null) {
            roundedValue = FertilizerMath.calculateNutrientAmountPerUnit(
                    Integer.valueOf(npkWorldValues[3]),
                    GradeSelectActivity.phosphorusStateValue,
                    GradeSelectActivity.phosphorusOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(npkWorldValues[0], npkWorldValues[1], formatter.format(roundedValue), unit));
        }

        // Nitrogen (World)
        gradeValues = (String[]) RecommendationsActivity.nitrogenousWorldGrades.get(GradeSelectActivity.spinnerCache.get("NW"));
        if (gradeValues != null) {
            // Here position 0 ties the nitrogen row to npkWorldValues, never to the India NPK row.
            if (GradeSelectActivity.nitrogenousWorldSelection == 0) {
                double nitrogenValue1;
                if (npkWorldValues != null) {
                    nitrogenValue1 = FertilizerMath.calculateDeficitAmount(
                            Integer.valueOf(npkWorldValues[2]),
                            Integer.valueOf(npkWorldValues[3]),
                            GradeSelectActivity.nitrogenStateValue,
                            GradeSelectActivity.nitrogenOptimized,
                            GradeSelectActivity.phosphorusStateValue,
                            GradeSelectActivity.phosphorusOptimized,
                            MainActivity.enteredArea,
                            MainActivity.numberOfPlants,
                            StateRecActivity.calcUnit);
                    if (nitrogenValue1 < 0) {
                        nitrogenValue1 = 0;
                    }
                    recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(nitrogenValue1), unit));
                }
            } else {
                roundedValue = FertilizerMath.calculateNutrientAmount(
                        Double.valueOf(gradeValues[2]),
                        GradeSelectActivity.nitrogenStateValue,
                        GradeSelectActivity.nitrogenOptimized,
                        MainActivity.enteredArea,
                        MainActivity.numberOfPlants,
                        StateRecActivity.calcUnit);
                recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
            }
        }

        // Potassium (World)
        gradeValues = (String[]) RecommendationsActivity.potassicWorldGrades.get(GradeSelectActivity.spinnerCache.get("K2OW"));
        if (gradeValues != null) {
            // Position 0 derives potassium from npkWorldValues only; if no World NPK row was
            // found, no row is added.
            if (GradeSelectActivity.potassicWorldSelection == 0) {
                double potassiumValue1;
                if (npkWorldValues != null) {
                    potassiumValue1 = FertilizerMath.calculateDemandAmount(
                            Integer.valueOf(npkWorldValues[4]),
                            Integer.valueOf(npkWorldValues[3]),
                            GradeSelectActivity.potassiumStateValue,
                            GradeSelectActivity.potassiumOptimized,
                            GradeSelectActivity.phosphorusStateValue,
                            GradeSelectActivity.phosphorusOptimized,
                            MainActivity.enteredArea,
                            MainActivity.numberOfPlants,
                            StateRecActivity.calcUnit);
                    if (potassiumValue1 < 0) {
                        potassiumValue1 = 0;
                    }
                    recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(potassiumValue1), unit));
                }
            } else {
                roundedValue = FertilizerMath.calculateNutrientAmount(
                        Double.valueOf(gradeValues[2]),
                        GradeSelectActivity.potassiumStateValue,
                        GradeSelectActivity.potassiumOptimized,
                        MainActivity.enteredArea,
                        MainActivity.numberOfPlants,
                        StateRecActivity.calcUnit);
                recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
            }
        }

        // Zinc
        gradeValues = (String[]) RecommendationsActivity.zincGrades.get(GradeSelectActivity.spinnerCache.get("Zn"));
        // Micronutrient rows have no derived mode. Each calls calculateSupplyAmount with the
        // grade's column 2 parsed as a double and that nutrient's own state and optimized values.
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.zincStateValue,
                    GradeSelectActivity.zincOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Boron
        gradeValues = (String[]) RecommendationsActivity.boronGrades.get(GradeSelectActivity.spinnerCache.get("B"));
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.boronStateValue,
                    GradeSelectActivity.boronOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Iron
        gradeValues = (String[]) RecommendationsActivity.ironGrades.get(GradeSelectActivity.spinnerCache.get("Fe"));
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.ironStateValue,
                    GradeSelectActivity.ironOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Manganese
        gradeValues = (String[]) RecommendationsActivity.manganeseGrades.get(GradeSelectActivity.spinnerCache.get("Mn"));
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.manganeseStateValue,
                    GradeSelectActivity.manganeseOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Copper
        gradeValues = (String[]) RecommendationsActivity.copperGrades.get(GradeSelectActivity.spinnerCache.get("Cu"));
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.copperStateValue,
                    GradeSelectActivity.copperOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Molybdenum
        gradeValues = (String[]) RecommendationsActivity.molybdenumGrades.get(GradeSelectActivity.spinnerCache.get("Mo"));
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.molybdenumStateValue,
                    GradeSelectActivity.molybdenumOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Chloride
        gradeValues = (String[]) RecommendationsActivity.chlorideGrades.get(GradeSelectActivity.spinnerCache.get("Cl"));
        // The chloride row uses the chlorine-named fields of GradeSelectActivity with the cache
        // key "Cl" that ClSpinnerListener sets.
        if (gradeValues != null) {
            roundedValue = FertilizerMath.calculateSupplyAmount(
                    Double.valueOf(gradeValues[2]),
                    GradeSelectActivity.chlorineStateValue,
                    GradeSelectActivity.chlorineOptimized,
                    MainActivity.enteredArea,
                    MainActivity.numberOfPlants,
                    StateRecActivity.calcUnit);
            recommendations.add(new Recommendation(gradeValues[0], gradeValues[1], formatter.format(roundedValue), unit));
        }

        // Each of the thirteen blocks adds at most one row, so the list holds at most thirteen
        // entries, in block order.
        return recommendations;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }
}
