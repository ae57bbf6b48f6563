/*
 * Opens RecommendationsActivity on click. The intent is built from the clicked view's context, but
 * the activity is started from the stored GradeSelectActivity.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.view.View;

class OpenRecommendationsListener implements View.OnClickListener {
    final GradeSelectActivity activity;

    OpenRecommendationsListener(GradeSelectActivity gradeselectactivity) {
        activity = gradeselectactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), RecommendationsActivity.class);
        activity.startActivity(intent);
    }
}
