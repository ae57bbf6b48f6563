/*
 * Checks the results screen reached through GradeSelectActivityTest.gradeSelect with the grade
 * spinners left at their first positions. That case is 2 hectares of rice in India with 100, 50
 * and 40 of N, P2O5 and K2O and 5 of zinc. The tests read the cards of the RecyclerView and the
 * intent that the share menu item sends.
 */
package in.res.ccari.fertilizercalculator;

import static in.res.ccari.fertilizercalculator.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsActivityTest {

    @Before
    public void setUp() throws IllegalAccessException {
        freshProcess();
    }

    private static RecommendationsActivity results() {
        GradeSelectActivity grades = GradeSelectActivityTest.gradeSelect("India");
        click(grades, R.id.btn_next);
        return follow(grades, RecommendationsActivity.class);
    }

    private static String text(RecyclerView.ViewHolder card, int id) {
        return ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void oneCardPerFertilizerWithItsAmountInTheMassUnit() {
        RecommendationsActivity results = results();

        // The crop typed as Rice appears in lower case in the subtitle.
        assertEquals("For 2 ha of rice", toolbar(results).getSubtitle().toString());
        RecyclerView cards = results.findViewById(R.id.recyclerView_activity_recommendations);
        // There are four cards: the NPK, nitrogenous and potassic grades, plus zinc, the only
        // micronutrient given a value.
        assertEquals(4, cards.getAdapter().getItemCount());
        RecyclerView.ViewHolder dap = cards.findViewHolderForAdapterPosition(0);
        assertEquals("Diammonium phosphate (DAP)", text(dap, R.id.tv_result_gradeLabel));
        assertEquals("18:46:00", text(dap, R.id.tv_result_gradeConstituent));
        // 50 of P2O5 at 46% is 108.70 kg per hectare, or 217.39 for 2 hectares.
        assertEquals("217.39", text(dap, R.id.tv_result_gradeAmount));
        assertEquals("kg", text(dap, R.id.tv_result_gradeAmountUnit));
        assertEquals("Urea", text(cards.findViewHolderForAdapterPosition(1), R.id.tv_result_gradeLabel));
        // This is the potassic card: 40 / 0.6 is 66.67 per hectare, or 133.33 for 2 hectares.
        assertEquals("133.33", text(cards.findViewHolderForAdapterPosition(2), R.id.tv_result_gradeAmount));
    }

    @Test
    public void shareSendsTheSummaryAndEveryCard() {
        RecommendationsActivity results = results();
        menu(results, R.id.action_share);

        // Share starts a chooser that wraps the ACTION_SEND intent carrying the text.
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Fertilizer doses for 2 ha of rice", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Fertilizer doses for 2 ha of rice:\n217.39 kg of Diammonium phosphate (DAP) (18:46:00)\n"));
        // 47.62 is 2 hectares times 5 / 0.21, matching the 21% Zn shown in the label.
        assertTrue(body, body.contains("47.62 kg of Zinc sulphate heptahydrate (21% Zn)\n"));
    }
}
