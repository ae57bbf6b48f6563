/*
 * Shows the fertilizer recommendations as a single-column list of cards and lets the user share
 * them as plain text. onCreate first turns the input state held in MainActivity's static fields
 * into a one-line summary. That summary becomes the toolbar subtitle and is reused in the share
 * subject and body. onCreate then fills the static grade tables and builds the list from
 * Recommendation.buildRecommendations(). Sharing starts from the options menu and builds the
 * recommendation list again to format it as text.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * This activity displays the results of the calculations in the form of
 * {@link Recommendation}s in a {@link ResultAdapter}.
 */
public class RecommendationsActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Context line built once in onCreate by buildContextSummary. It is empty when MainActivity
     * has neither the area flag nor the number flag set.
     */
    String summary;
    /**
     * Static grade tables. Each maps a grade label, taken from a string array resource, to a
     * String array. The NPK tables store name, grade text, then the N, P2O5 and K2O percentages as
     * strings. The single-nutrient tables store name, grade text and one percentage. Each call to
     * loadGradeTables replaces every table with a new map.
     */
    static android.support.v4.util.ArrayMap npkIndiaGrades;
    static android.support.v4.util.ArrayMap nitrogenousIndiaGrades;
    static android.support.v4.util.ArrayMap potassicIndiaGrades;
    static android.support.v4.util.ArrayMap npkWorldGrades;
    static android.support.v4.util.ArrayMap nitrogenousWorldGrades;
    static android.support.v4.util.ArrayMap potassicWorldGrades;
    /**
     * Micronutrient and chloride tables use the same three-field layout as the nitrogenous and
     * potassic tables: name, grade text, percentage of the named element.
     */
    static android.support.v4.util.ArrayMap zincGrades;
    static android.support.v4.util.ArrayMap boronGrades;
    static android.support.v4.util.ArrayMap ironGrades;
    static android.support.v4.util.ArrayMap manganeseGrades;
    static android.support.v4.util.ArrayMap copperGrades;
    static android.support.v4.util.ArrayMap molybdenumGrades;
    static android.support.v4.util.ArrayMap chlorideGrades;

    /**
     * Assigned at the start of onCreate. buildContextSummary and loadGradeTables read it, so it
     * must be set before either runs.
     */
    Resources resources;
    /**
     * Device default locale. Used for lowercasing names and for String.format, so decimal
     * separators and casing follow the user's settings.
     */
    Locale locale;
    /**
     * Locale-aware formatter from NumberFormat.getInstance(). For example, an area of 2.5 prints
     * as "2.5" under an English locale and as "2,5" under a German one.
     */
    NumberFormat numberFormat;

    /**
     * Launches the share intent for the results and state of input
     */
    private void shareSummary() {
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
        // subject and body. Wrapping it in createChooser makes the user pick a target every time
        // instead of using a remembered default.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, buildEmailSubject());
        shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareBody());
        startActivity(Intent.createChooser(shareIntent, "Send a message via"));
    }

    /**
     * Returns email subject for the share intent
     * @return email subject
     */
    private String buildEmailSubject() {
        // The subject resource is a format pattern whose single placeholder receives summary. An
        // empty summary leaves that slot blank.
        return String.format(getString(R.string.shareIntent_emailSubject), summary);
    }

    /**
     * Returns body for the share intent
     * @return body containing the input and results summary
     */
    private String buildShareBody() {
        // Builds the recommendation list again here instead of reading it from the adapter. Each
        // element adds one formatted entry, in list order, to resultList.
        List<Recommendation> recommendations = Recommendation.buildRecommendations();
        String resultList = "";
        for (Recommendation recommendation : recommendations) {
            String amount = recommendation.getAmount();
            // Fills the bodyList pattern with amount, unit, label and description, in that order.
            // The pattern's placeholders must match that order and count. Since getAmount already
            // returns a String, the amount slot must accept a string argument.
            resultList += String.format(locale, getString(R.string.shareIntent_bodyList), amount,
                    recommendation.getUnit(), recommendation.getLabel(), recommendation.getDescription());
        }
        // The store link, built from the package name, is joined to the bodyMain pattern before
        // formatting, so it becomes fixed text in the pattern. The pattern's own placeholders then
        // take summary first and resultList second.
        return String.format(locale, getString(R.string.shareIntent_bodyMain) +
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()), summary, resultList);
    }

    /**
     * Returns a summary of the context of the input and results
     * @return summary of status of input
     */
    private String buildContextSummary() {
        // Starts empty, so when neither mode flag is set the method returns an empty summary. If
        // both flags are true, the area branch wins because it is tested first.
        String summary = "";
        String unitText;
        String nameText;
        if (MainActivity.isAreaSelected) {
            // Only an exact match with the hectare label gives the hectare abbreviation. Any other
            // unit text falls to the acre abbreviation.
            if (MainActivity.areaUnit.equals(getString(R.string.area_hectare))) {
                unitText = getString(R.string.area_ha);
            } else {
                unitText = getString(R.string.area_ac);
            }
            // The null check runs before isBlank. A missing or blank crop name is replaced by a
            // prompt string; otherwise the name is lowercased with the device locale.
            if (MainActivity.cropName != null && !AppLinksHelper.isBlank(MainActivity.cropName)) {
                nameText = MainActivity.cropName.toLowerCase(locale);
            } else {
                nameText = getString(R.string.shareIntent_enterCropName);
            }
            // Worked example: enteredArea 2.5, unit hectare, crop "Rice". The pattern receives
            // "2.5", the hectare abbreviation and "rice", in that order.
            summary = String.format(locale, getString(R.string.shareIntent_bodyContextArea),
                    numberFormat.format(MainActivity.enteredArea), unitText, nameText);
        } else if (MainActivity.isNumSelected) {
            // Same fallback as for the crop name: a null or blank tree name becomes a prompt
            // string, otherwise it is lowercased with the device locale.
            if (MainActivity.treeName != null && !AppLinksHelper.isBlank(MainActivity.treeName)) {
                nameText = MainActivity.treeName.toLowerCase(locale);
            } else {
                nameText = getString(R.string.shareIntent_enterTreeName);
            }
            // Picks the plural form for numberOfPlants, e.g. the singular for 1 and the plural for
            // 5 in English.
            unitText = resources.getQuantityString(R.plurals.tree, MainActivity.numberOfPlants);
            // The argument order here is count, name, plural unit. This differs from the area
            // branch's number, unit, name, so the two patterns must be written to match their own
            // orders.
            summary = String.format(locale, getString(R.string.shareIntent_bodyContextNum),
                    numberFormat.format(MainActivity.numberOfPlants), nameText, unitText);
        }
        return summary;
    }

    /**
     * Builds the fertilizer grade tables. Each table is keyed by the grade names read in order
     * from a string array resource; the values hold the name, grade and nutrient contents.
     */
    public void loadGradeTables() {

        // Every table takes its keys from these arrays by index. Each array must have at least as
        // many items as its table reads: 18, 5, 2, 47, 21, 8, 5, 3, 4, 3, 3, 2 and 1, in the order
        // declared. A shorter array throws ArrayIndexOutOfBoundsException. A repeated label makes
        // the later put overwrite the earlier entry, leaving the table one entry short.
        String[] npkIndia = resources.getStringArray(R.array.grade_npk_india);
        String[] nitrogenousIndia = resources.getStringArray(R.array.grade_nitrogenous_india);
        String[] potassicIndia = resources.getStringArray(R.array.grade_potassic_india);
        String[] npkWorld = resources.getStringArray(R.array.grade_npk_world);
        String[] nitrogenousWorld = resources.getStringArray(R.array.grade_nitrogenous_world);
        String[] potassicWorld = resources.getStringArray(R.array.grade_potassic_world);
        String[] zinc = resources.getStringArray(R.array.grade_zinc);
        String[] boron = resources.getStringArray(R.array.grade_boron);
        String[] iron = resources.getStringArray(R.array.grade_iron);
        String[] manganese = resources.getStringArray(R.array.grade_manganese);
        String[] copper = resources.getStringArray(R.array.grade_copper);
        String[] molybdenum = resources.getStringArray(R.array.grade_molybdenum);
        String[] chloride = resources.getStringArray(R.array.grade_chloride);



        (npkIndiaGrades = new android.support.v4.util.ArrayMap(18))
                .put(npkIndia[0], new String[]{"Diammonium phosphate (DAP)", "18:46:00", "18", "46", "0"});
        // Layout for the NPK tables: index 0 is the display name, 1 the grade text, 2 the N
        // percentage, 3 the P2O5 percentage and 4 the K2O percentage. Straight phosphates store
        // "0" for both N and K2O.
        npkIndiaGrades.put(npkIndia[1], new String[]{"Single super phosphate (SSP)", "16% P2O5", "0", "16", "0"});
        npkIndiaGrades.put(npkIndia[2], new String[]{"Triple super phosphate (TSP)", "48% P2O5", "0", "48", "0"});
        npkIndiaGrades.put(npkIndia[3], new String[]{"Monoammonium phosphate (MAP)", "11:52:00", "11", "52", "0"});
        npkIndiaGrades.put(npkIndia[4], new String[]{"Ammonium sulphate phosphate (ASP)", "20:20:00", "20", "20", "0"});
        // For complex grades without a product name, the ratio goes in the name slot and the grade
        // text is empty. For example, 28:28:00 stores N "28", P2O5 "28", K2O "0".
        npkIndiaGrades.put(npkIndia[5], new String[]{"28:28:00", "", "28", "28", "0"});
        npkIndiaGrades.put(npkIndia[6], new String[]{"15:15:15", "", "15", "15", "15"});
        npkIndiaGrades.put(npkIndia[7], new String[]{"16:16:16", "", "16", "16", "16"});
        npkIndiaGrades.put(npkIndia[8], new String[]{"17:17:17", "", "17", "17", "17"});
        npkIndiaGrades.put(npkIndia[9], new String[]{"19:19:19", "", "19", "19", "19"});
        npkIndiaGrades.put(npkIndia[10], new String[]{"20:20:00", "", "20", "20", "0"});
        npkIndiaGrades.put(npkIndia[11], new String[]{"24:24:00", "", "24", "24", "0"});
        npkIndiaGrades.put(npkIndia[12], new String[]{"10:26:26", "", "10", "26", "26"});
        npkIndiaGrades.put(npkIndia[13], new String[]{"12:32:16", "", "12", "32", "16"});
        npkIndiaGrades.put(npkIndia[14], new String[]{"13:33:00", "", "13", "33", "0"});
        npkIndiaGrades.put(npkIndia[15], new String[]{"14:35:14", "", "14", "35", "14"});
        npkIndiaGrades.put(npkIndia[16], new String[]{"14:28:14", "", "14", "28", "14"});
        npkIndiaGrades.put(npkIndia[17], new String[]{"16:20:00", "", "16", "20", "0"});



        (nitrogenousIndiaGrades = new android.support.v4.util.ArrayMap(5))
                .put(nitrogenousIndia[0], new String[]{"Urea", "46% N", "46"});
        // Nitrogenous entries have three fields: name, grade text and N percentage as a string.
        nitrogenousIndiaGrades.put(nitrogenousIndia[1], new String[]{"Ammonium sulphate", "21% N", "21"});
        nitrogenousIndiaGrades.put(nitrogenousIndia[2], new String[]{"Ammonium chloride", "25% N", "25"});
        nitrogenousIndiaGrades.put(nitrogenousIndia[3], new String[]{"Urea ammonium nitrate", "32% N", "32"});
        // Fractional contents are stored as decimal strings with a dot, such as "34.5", regardless
        // of the display locale.
        nitrogenousIndiaGrades.put(nitrogenousIndia[4], new String[]{"Ammonium nitrate", "34.5% N", "34.5"});


        (potassicIndiaGrades = new android.support.v4.util.ArrayMap(2))
                .put(potassicIndia[0], new String[]{"Muriate of potash (MOP)", "60% K2O", "60"});
        // Potassic entries carry the K2O percentage in the third field. For example, SOP stores
        // "50".
        potassicIndiaGrades.put(potassicIndia[1], new String[]{"Sulphate of potash (SOP)", "50% K2O", "50"});



        (npkWorldGrades = new android.support.v4.util.ArrayMap(47))
                .put(npkWorld[0], new String[]{"Diammonium phosphate (DAP)", "18:46:00", "18", "46", "0"});
        // Product names repeat across entries with different grades; Mono-ammonium phosphate
        // appears as both 11:52:00 and 11:22:00. The resource labels are therefore the keys, not
        // the names.
        npkWorldGrades.put(npkWorld[1], new String[]{"Sulphur coated MAP", "09:19:00", "9", "19", "0"});
        npkWorldGrades.put(npkWorld[2], new String[]{"10:26:26", "", "10", "26", "26"});
        npkWorldGrades.put(npkWorld[3], new String[]{"Ammonium polyphosphate solution", "10:34:00", "10", "34", "0"});
        npkWorldGrades.put(npkWorld[4], new String[]{"Mono-ammonium phosphate", "11:52:00", "11", "52", "0"});
        npkWorldGrades.put(npkWorld[5], new String[]{"Mono-ammonium phosphate", "11:22:00", "11", "22", "0"});
        npkWorldGrades.put(npkWorld[6], new String[]{"12:32:16", "", "12", "32", "16"});
        npkWorldGrades.put(npkWorld[7], new String[]{"12:11:18", "", "12", "11", "18"});
        npkWorldGrades.put(npkWorld[8], new String[]{"13:33:00", "", "13", "33", "0"});
        npkWorldGrades.put(npkWorld[9], new String[]{"14:35:14", "", "14", "35", "14"});
        npkWorldGrades.put(npkWorld[10], new String[]{"14:28:14", "", "14", "28", "14"});
        npkWorldGrades.put(npkWorld[11], new String[]{"Ammonium phosphate", "14:28:00", "14", "28", "0"});
        npkWorldGrades.put(npkWorld[12], new String[]{"Nitrophosphate with potash", "15:15:15", "15", "15", "15"});
        npkWorldGrades.put(npkWorld[13], new String[]{"Diammonium phosphate", "16:44:00", "16", "44", "0"});
        // The grade text has four parts, but only the first three figures are stored as N "16",
        // P2O5 "20" and K2O "0". The fourth figure appears only in the display text.
        npkWorldGrades.put(npkWorld[14], new String[]{"Ammonium phosphate sulphate", "16:20:0:13", "16", "20", "0"});
        npkWorldGrades.put(npkWorld[15], new String[]{"16:16:16", "", "16", "16", "16"});
        npkWorldGrades.put(npkWorld[16], new String[]{"Ammonium phosphate sulphate", "16:10:00", "16", "10", "0"});
        npkWorldGrades.put(npkWorld[17], new String[]{"Sulphur coated DAP", "16:18:00", "16", "18", "0"});
        npkWorldGrades.put(npkWorld[18], new String[]{"17:17:17", "", "17", "17", "17"});
        npkWorldGrades.put(npkWorld[19], new String[]{"Diammonium phosphate (DAP)", "18:20:00", "18", "20", "0"});
        npkWorldGrades.put(npkWorld[20], new String[]{"Ammonium phosphate sulphate", "18:09:00", "18", "9", "0"});
        npkWorldGrades.put(npkWorld[21], new String[]{"19:19:19", "", "19", "19", "19"});
        npkWorldGrades.put(npkWorld[22], new String[]{"Urea ammonium phosphate", "20:20:00", "20", "20", "0"});
        npkWorldGrades.put(npkWorld[23], new String[]{"Nitro phosphate", "20:20:00", "20", "20", "0"});
        npkWorldGrades.put(npkWorld[24], new String[]{"Ammonium phosphate sulphate", "20:20:00", "20", "20", "0"});
        npkWorldGrades.put(npkWorld[25], new String[]{"20:10:10", "", "20", "10", "10"});
        npkWorldGrades.put(npkWorld[26], new String[]{"22:22:11", "", "22", "22", "11"});
        npkWorldGrades.put(npkWorld[27], new String[]{"Ammonium nitrate phosphate", "23:23:00", "23", "23", "0"});
        npkWorldGrades.put(npkWorld[28], new String[]{"Nitro phosphate", "23:23:00", "23", "23", "0"});
        npkWorldGrades.put(npkWorld[29], new String[]{"Urea ammonium phosphate", "24:24:00", "24", "24", "0"});
        npkWorldGrades.put(npkWorld[30], new String[]{"Urea ammonium phosphate", "28:28:00", "28", "28", "0"});
        npkWorldGrades.put(npkWorld[31], new String[]{"Urea ammonium phosphate", "29:29:00", "29", "29", "0"});
        npkWorldGrades.put(npkWorld[32], new String[]{"Urea ammonium phosphate", "33:20:00", "33", "20", "0"});
        npkWorldGrades.put(npkWorld[33], new String[]{"Urea ammonium phosphate", "34:17:00", "34", "17", "0"});
        // Straight phosphate grades put their single percentage in index 3 and store "0" at
        // indexes 2 and 4. For example, SSP 14% gives "0", "14", "0".
        npkWorldGrades.put(npkWorld[34], new String[]{"Sulphur fortified single", "8% P2O5", "0", "8", "0"});
        npkWorldGrades.put(npkWorld[35], new String[]{"Single super phosphate (SSP)", "14% P2O5", "0", "14", "0"});
        npkWorldGrades.put(npkWorld[36], new String[]{"Single super phosphate (SSP)", "16% P2O5", "0", "16", "0"});
        npkWorldGrades.put(npkWorld[37], new String[]{"Sulphur coated triple super phosphate", "16% P2O5", "0", "16", "0"});
        npkWorldGrades.put(npkWorld[38], new String[]{"Fused magnesium phosphate", "20% P2O5", "0", "20", "0"});
        npkWorldGrades.put(npkWorld[39], new String[]{"Defluorinated phosphate", "37% P2O5", "0", "37", "0"});
        npkWorldGrades.put(npkWorld[40], new String[]{"Dicalcium phosphate", "42% P2O5", "0", "42", "0"});
        npkWorldGrades.put(npkWorld[41], new String[]{"Triple super phosphate (TSP)", "46% P2O5", "0", "46", "0"});
        npkWorldGrades.put(npkWorld[42], new String[]{"Triple super phosphate (TSP)", "48% P2O5", "0", "48", "0"});
        npkWorldGrades.put(npkWorld[43], new String[]{"Dicalcium phosphate anhydrous", "52.2% P2O5", "0", "52.2", "0"});
        npkWorldGrades.put(npkWorld[44], new String[]{"Phosphoric acid Merchant grade", "54% P2O5", "0", "54", "0"});
        npkWorldGrades.put(npkWorld[45], new String[]{"Superphosphoric acid", "70% P2O5", "0", "70", "0"});
        // The grade text carries a purity note. Only the P2O5 figure "74.2" goes into the numeric
        // field.
        npkWorldGrades.put(npkWorld[46], new String[]{"Phosphoric acid", "100% pure 74.2% P2O5", "0", "74.2", "0"});



        (nitrogenousWorldGrades = new android.support.v4.util.ArrayMap(21))
                .put(nitrogenousWorld[0], new String[]{"Urea", "46% N", "46"});
        // The same pattern as the phosphoric acid entry: the display text includes a purity note,
        // while the numeric field holds only "13".
        nitrogenousWorldGrades.put(nitrogenousWorld[1], new String[]{"Nitric acid", "100% pure 13% N", "13"});
        nitrogenousWorldGrades.put(nitrogenousWorld[2], new String[]{"Calcium nitrate", "16% N", "16"});
        nitrogenousWorldGrades.put(nitrogenousWorld[3], new String[]{"Sodium nitrate", "16% N", "16"});
        nitrogenousWorldGrades.put(nitrogenousWorld[4], new String[]{"Ammonium sulphate", "21% N", "21"});
        nitrogenousWorldGrades.put(nitrogenousWorld[5], new String[]{"Ammonia, Aqua", "21% N", "21"});
        nitrogenousWorldGrades.put(nitrogenousWorld[6], new String[]{"Sulphate of ammonia", "21% N", "21"});
        nitrogenousWorldGrades.put(nitrogenousWorld[7], new String[]{"Nitric acid", "100% pure 22.2% N", "22.2"});
        nitrogenousWorldGrades.put(nitrogenousWorld[8], new String[]{"Ammonium nitrate limestone", "23% N", "23"});
        nitrogenousWorldGrades.put(nitrogenousWorld[9], new String[]{"Ammonia, Aqua", "24% N", "24"});
        nitrogenousWorldGrades.put(nitrogenousWorld[10], new String[]{"Calcium ammonium nitrate", "25% N", "25"});
        nitrogenousWorldGrades.put(nitrogenousWorld[11], new String[]{"Ammonium chloride", "25% N", "25"});
        nitrogenousWorldGrades.put(nitrogenousWorld[12], new String[]{"Ammonium sulphate nitrate", "26% N", "26"});
        nitrogenousWorldGrades.put(nitrogenousWorld[13], new String[]{"Calcium ammonium nitrate", "26% N", "26"});
        nitrogenousWorldGrades.put(nitrogenousWorld[14], new String[]{"Calcium ammonium nitrate", "27% N", "27"});
        nitrogenousWorldGrades.put(nitrogenousWorld[15], new String[]{"Nitrogold", "27% N", "27"});
        nitrogenousWorldGrades.put(nitrogenousWorld[16], new String[]{"Urea ammonium nitrate", "32% N", "32"});
        nitrogenousWorldGrades.put(nitrogenousWorld[17], new String[]{"Ammonium nitrate", "34.5% N", "34.5"});
        nitrogenousWorldGrades.put(nitrogenousWorld[18], new String[]{"Potassium nitrate", "38% N", "38"});
        nitrogenousWorldGrades.put(nitrogenousWorld[19], new String[]{"Anhydrous ammonia", "82% N", "82"});
        nitrogenousWorldGrades.put(nitrogenousWorld[20], new String[]{"Anhydrous ammonia", "99% N", "99"});



        (potassicWorldGrades = new android.support.v4.util.ArrayMap(8))
                .put(potassicWorld[0], new String[]{"Muriate of potash (MOP)", "60% K2O", "60"});
        potassicWorldGrades.put(potassicWorld[1], new String[]{"Potassium magnesium sulphate", "21.9% K2O", "21.9"});
        potassicWorldGrades.put(potassicWorld[2], new String[]{"Potassium schoenite", "23% K2O", "23"});
        potassicWorldGrades.put(potassicWorld[3], new String[]{"Sulphate of potash Magnesia", "30% K2O", "30"});
        potassicWorldGrades.put(potassicWorld[4], new String[]{"Sulphate of potash (SOP)", "41% K2O", "41"});
        potassicWorldGrades.put(potassicWorld[5], new String[]{"Potassium nitrate", "44% K2O", "44"});
        potassicWorldGrades.put(potassicWorld[6], new String[]{"Muriate of potash (MOP)", "50% K2O", "50"});
        potassicWorldGrades.put(potassicWorld[7], new String[]{"Sulphate of potash (SOP)", "50% K2O", "50"});



        (zincGrades = new android.support.v4.util.ArrayMap(5))
                .put(zinc[0], new String[]{"Zinc sulphate heptahydrate", "21% Zn", "21"});
        // Zinc entries keep the element percentage in the third field. Zinc sulphate monohydrate
        // stores "33".
        zincGrades.put(zinc[1], new String[]{"Zinc sulphate monohydrate", "33% Zn", "33"});
        zincGrades.put(zinc[2], new String[]{"Zinc oxysulphate", "55% Zn", "55"});
        zincGrades.put(zinc[3], new String[]{"Zinc oxide", "62% Zn", "62"});
        zincGrades.put(zinc[4], new String[]{"Zinc EDTA", "12% Zn", "12"});

        (boronGrades = new android.support.v4.util.ArrayMap(3))
                .put(boron[0], new String[]{"Borax", "10.5% B", "10.5"});
        // Boron entries follow the three-field layout. Boric acid stores "17.5" as its B
        // percentage.
        boronGrades.put(boron[1], new String[]{"Boric acid", "17.5% B", "17.5"});
        boronGrades.put(boron[2], new String[]{"Solubor", "19% B", "19"});




        (ironGrades = new android.support.v4.util.ArrayMap(4))
                .put(iron[0], new String[]{"Ferrous sulphate", "19% Fe", "19"});
        ironGrades.put(iron[1], new String[]{"Ferric sulphate", "17% Fe", "17"});
        // Where the grade text gives a range, the numeric field holds one chosen figure: "5-18%
        // Fe" is stored as "12". Code reading these tables sees only that single figure.
        ironGrades.put(iron[2], new String[]{"Ferric chloride", "5-18% Fe", "12"});
        ironGrades.put(iron[3], new String[]{"Iron EDTA", "12% Fe", "12"});



        (manganeseGrades = new android.support.v4.util.ArrayMap(3))
                .put(manganese[0], new String[]{"Manganese sulphate trihydrate", "26-28% Mn", "27"});
        // Ranged grades again store one figure: "26-28% Mn" as "27" and "30-32% Mn" as "31".
        manganeseGrades.put(manganese[1], new String[]{"Manganese sulphate monohydrate", "30-32% Mn", "31"});
        manganeseGrades.put(manganese[2], new String[]{"Manganese EDTA", "5-12% Mn", "10"});



        (copperGrades = new android.support.v4.util.ArrayMap(3))
                .put(copper[0], new String[]{"Copper sulphate pentahydrate", "24% Cu", "24"});
        // Copper entries store the Cu percentage. The monohydrate is "35" and the pentahydrate
        // "24".
        copperGrades.put(copper[1], new String[]{"Copper sulphate monohydrate", "35% Cu", "35"});
        copperGrades.put(copper[2], new String[]{"Copper EDTA", "11% Cu", "11"});



        (molybdenumGrades = new android.support.v4.util.ArrayMap(2))
                .put(molybdenum[0], new String[]{"Sodium molybdate", "37-39% Mo", "38"});
        // The molybdenum table holds two entries. The first gives its content as the range "37-39%
        // Mo" and stores "38".
        molybdenumGrades.put(molybdenum[1], new String[]{"Ammonium molybdate", "54% Mo", "54"});



        (chlorideGrades = new android.support.v4.util.ArrayMap(1))
                .put(chloride[0], new String[]{"Potassium chloride", "48% Cl", "48"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendations);
        // These three assignments come before buildContextSummary and loadGradeTables because both
        // methods read these fields. Reordering them would leave the fields null when first used.
        resources = getResources();
        locale = Locale.getDefault();
        numberFormat = NumberFormat.getInstance();
        // The summary is built before the toolbar is set up because the subtitle below formats it
        // into a resource pattern.
        summary = buildContextSummary();
        // Title and subtitle are set before setSupportActionBar so the toolbar already carries
        // them when it becomes the action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_include_collapsing_toolbar);
        toolbar.setTitle(getString(R.string.toolbar_title_frag_result_cards));
        toolbar.setSubtitle(String.format(getString(R.string.toolbar_subtitle_results), summary));
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null. The up arrow is only enabled when an action bar
        // exists.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Rebuilds every static grade table each time the activity is created, replacing maps left
        // from an earlier run. This happens before the recommendation list is built.
        loadGradeTables();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_activity_recommendations);
        // Declares that adapter content changes do not resize the RecyclerView itself, so it can
        // skip measuring itself again on each change.
        recyclerView.setHasFixedSize(true);
        // One span with VERTICAL orientation gives a single vertical column of cards.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the list built once at creation. Nothing in this class refreshes it
        // afterwards.
        ResultAdapter adapter = new ResultAdapter(Recommendation.buildRecommendations());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the share action. Returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_result_cards, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the share item is handled here. Every selection, including share, still falls
        // through to super, and its return value becomes the result.
        if (id == R.id.action_share) {
            shareSummary();
        }

        return super.onOptionsItemSelected(item);
    }
}
