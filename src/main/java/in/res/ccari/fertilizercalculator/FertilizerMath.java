/*
 * Static arithmetic for fertilizer recommendations; the class has no fields of its own. The
 * calculate methods take a primary and a fallback string, parse them with parseOrZero and divide
 * by a pack enrichment, reference or optimum value. They then multiply by the area or plant count
 * after unit conversion and round to two decimals. getNutrientRating and getAdjustedDose instead
 * read soil-test strings from SoilTestActivity's statics and state values from StateRecActivity's
 * statics, so those must be set before the call. Both place the soil value in bands between
 * per-nutrient thresholds, and only ids 1 to 3 convert those thresholds by unit.
 */
package in.res.ccari.fertilizercalculator;

public class FertilizerMath {

    /**
     * Math.round rounds to the nearest hundredth with halves going up: 8.92179 becomes 892.179,
     * then 892, then 8.92.
     */
    public static double roundTo2Decimals(double val) {

        return Math.round(val * 100.0) / 100.0;
    }

    /**
     * Three bands over the soil value: below lowThreshold, from lowThreshold up to but not
     * including highThreshold, and from highThreshold upward. For example, zinc soil 0.5 with
     * thresholds 0.6 and 1.2 and a state value of 4.0 gives 6.0.
     */
    private static double scaleByThresholds4(double soilVal, double stateVal,
            double lowThreshold, double highThreshold) {

        double dose = stateVal;
        if (soilVal < lowThreshold) {
            dose = 1.5 * stateVal; //Increase by 50%
        } else if (soilVal < highThreshold) {
            dose = stateVal;
        } else {
            dose = 0.50 * stateVal; //Decrease by 50%
        }

        return dose;
    }

    /**
     * Five bands, each lower bound inclusive, and the thresholds must ascend for every band to be
     * reachable. For example, nitrogen thresholds 140, 280, 560 and 720 left unconverted, with
     * state 120 and soil 600, fall in the fourth band and give 90.
     */
    private static double scaleByThresholds6(double soilVal, double stateVal,
            double lowThreshold, double mediumThreshold, double highThreshold, double satisfyThreshold) {

        double value;
        if (soilVal < lowThreshold) {
            value = 1.5 * stateVal; //Increase by 50%
        } else if (soilVal < mediumThreshold) {
            value = 1.25 * stateVal; //Increase by 25%
        } else if (soilVal < highThreshold) {
            value = stateVal;
        } else if (soilVal < satisfyThreshold) {
            value = 0.75 * stateVal; //Decrease by 25%
        } else {
            value = 0.5 * stateVal; //Decrease by 50%
        }

        return value;
    }

    /**
     * A nonzero number of plants takes priority over the area. Both zero gives 0. Example:
     * (0.0, 10, "lb/acre") gives 10 * 0.892179122 = 8.92.
     */
    public static double convertAmount(double area, int numberOfPlants, String imperialUnits) {

        double converted = 0; //Local variable to store converted amount
        if (numberOfPlants != 0) {
            converted = convertUnit(numberOfPlants, imperialUnits);
        } else if (area != 0.0) {
            converted = convertUnit(area, imperialUnits);
        }

        return converted;
    }

    /**
     * Multiplies by the factor for the named unit, and any other string returns the value
     * unchanged. A null unit throws NullPointerException from the string switch. It is used both
     * for amounts and for soil thresholds, so both sides of a comparison share the unit.
     */
    private static double convertUnit(double metricUnit, String imperialUnit) {

        switch (imperialUnit) {

            case "lb/acre":
                metricUnit *= 0.892179122; //Constant for kg per hectare to lbs per acre conversion
                break;

            case "kg/acre":
                metricUnit *= 0.404685642; //Constant for per hectare to per acre conversion
                break;

            case "lb/hectare":
                metricUnit *= 2.20462262; //Constant for kg to lbs per hectare conversion
                break;

            case "lb/tree":
                metricUnit *= 2.20462262; //Constant for kg to lbs per tree conversion
                break;

        }

        return metricUnit;
    }

    /**
     * The primary string is used whenever it is non-null, even if empty, and the fallback only
     * when primary is null; if both are null the result is 0. The result is the constituent as a
     * percentage of packEnrichment, so "10" with 50 gives 20. A zero packEnrichment gives
     * Infinity, or NaN when the constituent is also 0.
     */
    private static double computeNutrientRatio(double packEnrichment, String primary, String fallback) {

        double constituentValue = 0.0;
        if (primary != null) {
            constituentValue = FertilizerMath.parseOrZero(primary);
        }
        else if (fallback != null) {
            constituentValue = FertilizerMath.parseOrZero(fallback);
        }
        return constituentValue * 100.0 / packEnrichment;
    }

    /**
     * Example: "10" over packEnrichment 50 gives 20. With area 2.0, no plants and a unit that
     * matches no case, the amount is 40.0.
     */
    public static double calculateNutrientAmount(double packEnrichment, String primary, String fallback,
            double area, int numberOfPlants, String imperialUnit) {

        return roundTo2Decimals(computeNutrientRatio(packEnrichment, primary, fallback) * convertAmount(area,
                numberOfPlants, imperialUnit));
    }

    /**
     * Takes the demand, subtracts the enrichment ratio scaled by increment_decrement_ratio
     * percent, and multiplies by 2.1739. Example: demand "100", referenceAmount 50, enrichment
     * "20" and ratio 50 give 40 * 50 / 100 = 20, so (100 - 20) * 2.1739 = 173.912.
     */
    private static double computeDeficitAmount(int increment_decrement_ratio,
            int referenceAmount, String demandPrimary, String demandFallback,
            String enrichmentPrimary, String enrichmentFallback) {

        double nutrientYield;
        if (demandPrimary != null) {
            nutrientYield = FertilizerMath.parseOrZero(demandPrimary);
        }
        else if (demandFallback != null) {
            nutrientYield = FertilizerMath.parseOrZero(demandFallback);
        } else {
            nutrientYield = 0.0;
        }

        // The primary demand is preferred over the fallback. If both are null the demand is 0,
        // which can make the result negative.
        double constituentValue_Yield = computeNutrientRatioPerUnit(referenceAmount, enrichmentPrimary,
                enrichmentFallback);

        double nutrientResult_UnitArea = nutrientYield - (constituentValue_Yield * increment_decrement_ratio / 100.0);
        return 2.1739 * nutrientResult_UnitArea;
    }


    /**
     * Rounding happens once, after multiplying by the converted area or plant count: 173.912 at
     * area 1.0 with an unmatched unit gives 173.91.
     */
    public static double calculateDeficitAmount(int increment_decrement_ratio,
            int referenceAmount, String demandPrimary, String demandFallback,
            String enrichmentPrimary, String enrichmentFallback,
            double area, int numberOfPlants, String imperialUnit) {

        return roundTo2Decimals(computeDeficitAmount(increment_decrement_ratio, referenceAmount,
                demandPrimary, demandFallback, enrichmentPrimary,
                enrichmentFallback) * convertAmount(area,
                numberOfPlants, imperialUnit));
    }

    /**
     * Uses the same parsing rule as computeNutrientRatio. The int divisor is divided into a
     * double, so 0 gives Infinity or NaN rather than an ArithmeticException.
     */
    private static double computeNutrientRatioPerUnit(int calculatorReferenceUnit, String primary, String fallback) {

        double constituentValue = 0.0;
        if (primary != null) {
            constituentValue = FertilizerMath.parseOrZero(primary);
        }
        else if (fallback != null) {
            constituentValue = FertilizerMath.parseOrZero(fallback);
        }
        return constituentValue * 100.0 / calculatorReferenceUnit;
    }

    /**
     * Example: enrichment "20" with reference unit 50 gives 40. With 10 plants and unit "lb/tree"
     * the amount is 40 * 10 * 2.20462262, which rounds to 881.85.
     */
    public static double calculateNutrientAmountPerUnit(int calculatorReferenceUnit, String primary, String fallback,
            double area, int numberOfPlants, String imperialUnit) {

        return roundTo2Decimals(computeNutrientRatioPerUnit(calculatorReferenceUnit, primary, fallback) *
                convertAmount(area, numberOfPlants, imperialUnit));
    }

    /**
     * Null, "" and "." read as 0, so partly typed fields do not throw. Other text that
     * Double.valueOf cannot parse, such as "-" or "1.2.", throws NumberFormatException.
     */
    public static double parseOrZero(String value) {
        if (value != null && !value.equals("") && !value.equals(".")) {

            return Double.valueOf(value);
        } else {

            return 0;
        }
    }

    /**
     * Lower bounds are inclusive: a value equal to sufficientThreshold is "Sufficient", and one
     * equal to normalThreshold is "Normal".
     */
    private static String classifyLevel(double nutrientValue, double sufficientThreshold, double normalThreshold) {

        String status;
        if (nutrientValue >= sufficientThreshold) {
            status = "Sufficient";
        } else if (nutrientValue >= normalThreshold) {
            status = "Normal";
        } else {
            status = "Deficient";
        }
        return status;
    }

    /**
     * Reads all ten soil-test strings, then rates only the one chosen by nutrientId. An unset soil
     * value parses to 0, so it rates "Deficient" for ids 1 to 9. Ids outside 1 to 10 return the
     * empty string.
     */
    public static String getNutrientRating(int nutrientId, String imperialUnit) {

        String status = "";
        double zn, b, fe, mn, cu, mo, soilN_metric,
                soilP_metric, soilK_metric, soilZn_metric,
                soilB_metric, soilFe_metric, soilMn_metric,
                soilCu_metric, soilMo_metric, soilCl_metric;

        soilN_metric = parseOrZero(SoilTestActivity.nitrogenSoilValue);
        soilP_metric = parseOrZero(SoilTestActivity.phosphorusSoilValue);
        soilK_metric = parseOrZero(SoilTestActivity.potassiumSoilValue);
        soilZn_metric = parseOrZero(SoilTestActivity.zincSoilValue);
        soilB_metric = parseOrZero(SoilTestActivity.boronSoilValue);
        soilFe_metric = parseOrZero(SoilTestActivity.ironSoilValue);
        soilMn_metric = parseOrZero(SoilTestActivity.manganeseSoilValue);
        soilCu_metric = parseOrZero(SoilTestActivity.copperSoilValue);
        soilMo_metric = parseOrZero(SoilTestActivity.molybdenumSoilValue);
        soilCl_metric = parseOrZero(SoilTestActivity.chlorineSoilValue);
        switch (nutrientId) {
            case 1:
                // Only ids 1 to 3 convert their thresholds with imperialUnit; the soil value is
                // compared as entered.
                status = classifyLevel(soilN_metric, convertUnit(560.0, imperialUnit), convertUnit(280.0, imperialUnit));
                break;

            case 2:
                status = classifyLevel(soilP_metric, convertUnit(25.0, imperialUnit), convertUnit(10.0, imperialUnit));
                break;

            case 3:
                status = classifyLevel(soilK_metric, convertUnit(280.0, imperialUnit), convertUnit(110.0, imperialUnit));
                break;

            case 4:  // zn
                zn = 0.6;
                // Micronutrient thresholds are not unit-converted; here 0.6 and 1.2 bound the
                // "Normal" range.
                status = classifyLevel(soilZn_metric, (2.0 * zn), zn);
                break;

            case 5: // b
                b = 0.5;
                status = classifyLevel(soilB_metric, 2.0 * b, b);
                break;

            case 6: // fe
                fe = 4.8;
                // 5.0 * 4.8 / 3.0 is 8.0, so iron is "Sufficient" from 8.0 and "Normal" from 4.8.
                status = classifyLevel(soilFe_metric, 5.0 * fe / 3.0, fe);
                break;

            case 7: // mn
                mn = 2.0;
                status = classifyLevel(soilMn_metric, 2.0 * mn, mn);
                break;

            case 8: // cu
                cu = 0.2;
                status = classifyLevel(soilCu_metric, 2.0 * cu, cu);
                break;

            case 9: // mo
                mo = 0.04;
                // 5.0 * 0.04 makes 0.2 the sufficient bound.
                status = classifyLevel(soilMo_metric, 5.0 * mo, mo);
                break;

            case 10:
                // Chlorine is rated "Normal" whatever the soil value.
                status = "Normal";
                break;
        }

        return status;
    }

    /**
     * Same primary-then-fallback parsing, taken as a percentage of optimum: "15" with optimum 60
     * gives 25.
     */
    private static double computeSupplyRatio(double optimum, String primaryGrade, String fallbackGrade) {

        double totalGradePercent = 0.0;
        if (primaryGrade != null) {
            totalGradePercent = FertilizerMath.parseOrZero(primaryGrade);
        }
        else if (fallbackGrade != null) {
            totalGradePercent = FertilizerMath.parseOrZero(fallbackGrade);
        }
        return totalGradePercent * 100.0 / optimum;
    }

    public static double calculateSupplyAmount(double optimum, String primaryGrade, String fallbackGrade,
            double area, int numberOfPlants, String imperialUnit) {

        return roundTo2Decimals(computeSupplyRatio(optimum, primaryGrade, fallbackGrade) *
                convertAmount(area, numberOfPlants, imperialUnit));
    }

    /**
     * Same formula as computeDeficitAmount except for the final factor 1.6666, so the same inputs
     * give 80 * 1.6666 = 133.328.
     */
    private static double computeDemandAmount(int soilRatio,
            int referenceAmount, String demandPrimary, String demandFallback,
            String enrichmentPrimary, String enrichmentFallback) {

        double nutrientYield;
        if (demandPrimary != null) {
            nutrientYield = FertilizerMath.parseOrZero(demandPrimary);
        }
        else if (demandFallback != null) {
            nutrientYield = FertilizerMath.parseOrZero(demandFallback);
        } else {
            nutrientYield = 0.0;
        }

        double constituentValue_Yield = computeNutrientRatioPerUnit(referenceAmount, enrichmentPrimary,
                enrichmentFallback);

        double nutrientResult_UnitArea = nutrientYield - (constituentValue_Yield * soilRatio / 100.0);
        return 1.6666 * nutrientResult_UnitArea;
    }

    /**
     * increment_decrement_ratio is passed through as soilRatio.
     */
    public static double calculateDemandAmount(int increment_decrement_ratio,
            int referenceAmount, String demandPrimary, String demandFallback,
            String enrichmentPrimary, String enrichmentFallback,
            double area, int numberOfPlants, String imperialUnit) {

        return roundTo2Decimals(computeDemandAmount(increment_decrement_ratio, referenceAmount,
                demandPrimary, demandFallback, enrichmentPrimary,
                enrichmentFallback) * convertAmount(area,
                numberOfPlants, imperialUnit));
    }

    /**
     * Adjusts the state dose for one nutrient by its soil-test band and rounds it to two decimals;
     * ids outside 1 to 10 return 0. An unset soil value counts as 0 and so falls in the lowest
     * band, which raises the dose by 50%. An unset state value gives 0.
     */
    public static double getAdjustedDose(int nutrientId, String imperialUnit) {

        double soilLevel, dose = 0, zn, b, fe, mn, cu, mo, soilCl, stateCl, stateN_metric, stateP_metric, stateK_metric,
                stateZn_metric, stateB_metric, stateFe_metric, stateMn_metric, stateCu_metric,
                stateMo_metric, soilN_metric, soilP_metric, soilK_metric, soilZn_metric,
                soilB_metric, soilFe_metric, soilMn_metric, soilCu_metric, soilMo_metric;

        stateN_metric = parseOrZero(StateRecActivity.nitrogenValue);
        stateP_metric = parseOrZero(StateRecActivity.phosphorusValue);
        stateK_metric = parseOrZero(StateRecActivity.potassiumValue);
        stateZn_metric = parseOrZero(StateRecActivity.zincValue);
        stateB_metric = parseOrZero(StateRecActivity.boronValue);
        stateFe_metric = parseOrZero(StateRecActivity.ironValue);
        stateMn_metric = parseOrZero(StateRecActivity.manganeseValue);
        stateCu_metric = parseOrZero(StateRecActivity.copperValue);
        stateMo_metric = parseOrZero(StateRecActivity.molybdenumValue);
        stateCl = parseOrZero(StateRecActivity.chlorineValue);
        soilN_metric = parseOrZero(SoilTestActivity.nitrogenSoilValue);
        soilP_metric = parseOrZero(SoilTestActivity.phosphorusSoilValue);
        soilK_metric = parseOrZero(SoilTestActivity.potassiumSoilValue);
        soilZn_metric = parseOrZero(SoilTestActivity.zincSoilValue);
        soilB_metric = parseOrZero(SoilTestActivity.boronSoilValue);
        soilFe_metric = parseOrZero(SoilTestActivity.ironSoilValue);
        soilMn_metric = parseOrZero(SoilTestActivity.manganeseSoilValue);
        soilCu_metric = parseOrZero(SoilTestActivity.copperSoilValue);
        soilMo_metric = parseOrZero(SoilTestActivity.molybdenumSoilValue);
        soilCl = parseOrZero(SoilTestActivity.chlorineSoilValue);
        switch (nutrientId) {
            case 1:
                // Only N, P and K convert their band limits with imperialUnit; ids 4 to 9 compare
                // against fixed values.
                dose = scaleByThresholds6(soilN_metric, stateN_metric,
                        convertUnit(140.0, imperialUnit), convertUnit(280.0, imperialUnit),
                        convertUnit(560.0, imperialUnit), convertUnit(720.0, imperialUnit));
                break;

            case 2:
                dose = scaleByThresholds6(soilP_metric, stateP_metric,
                        convertUnit(5.0, imperialUnit), convertUnit(10.0, imperialUnit),
                        convertUnit(18.0, imperialUnit), convertUnit(25.0, imperialUnit));
                break;

            case 3:
                dose = scaleByThresholds6(soilK_metric, stateK_metric, convertUnit(55.0, imperialUnit),
                        convertUnit(110.0, imperialUnit), convertUnit(280.0, imperialUnit),
                        convertUnit(400.0, imperialUnit));
                break;

            case 4: // Zn
                zn = 0.6;
                // Below 0.6 the dose is raised, and from 1.2 it is halved.
                dose = scaleByThresholds4(soilZn_metric, stateZn_metric, zn, 2.0 * zn);
                break;

            case 5: // B
                b = 0.5;
                dose = scaleByThresholds4(soilB_metric, stateB_metric, b, 2.0 * b);
                break;

            case 6: // Fe
                fe = 4.8;
                // Uses the same 4.8 and 8.0 bounds as getNutrientRating.
                dose = scaleByThresholds4(soilFe_metric, stateFe_metric, fe, 5.0 * fe / 3.0);
                break;

            case 7: // Mn
                mn = 2.0;
                dose = scaleByThresholds4(soilMn_metric, stateMn_metric, mn, 2.0 * mn);
                break;

            case 8: // Cu
                cu = 0.2;
                dose = scaleByThresholds4(soilCu_metric, stateCu_metric, cu, 2.0 * cu);
                break;

            case 9: // Mo
                mo = 0.04;
                dose = scaleByThresholds4(soilMo_metric, stateMo_metric, mo, 5.0 * mo);
                break;

            case 10: // Cl: its rating is always "Normal", whose dose is the state value
                dose = stateCl;
                break;
        }

        // Rounding applies to the chlorine state value as well, so "1.234" returns 1.23.
        return roundTo2Decimals(dose);
    }
}
