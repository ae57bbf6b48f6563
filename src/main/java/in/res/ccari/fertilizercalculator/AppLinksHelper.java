package in.res.ccari.fertilizercalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

/**
 * Small helpers shared by the screens: input checks, the spinner adapter, the soft keyboard and
 * the store links of the menu.
 */
final class AppLinksHelper {

    private AppLinksHelper() {
    }

    /**
     * Hides the soft keyboard from the focused view. Does nothing while no view has the focus.
     */
    static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True for null, empty or white space only.
     */
    static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * True for an unsigned decimal number such as "12", "2.5" or ".5"; false for "." alone.
     */
    static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+\\.?\\d*|\\.\\d+");
    }

    static ArrayAdapter<String> createSpinnerAdapter(Context context, String[] items) {
        return new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
    }

    /**
     * Opens the store page of this app, in the store app or else in the browser.
     */
    static void rateApp(Activity activity) {
        String query = "details?id=" + activity.getPackageName();
        openStore(activity, "market://" + query, "https://play.google.com/store/apps/" + query);
    }

    /**
     * Opens the store's list of the publisher's apps.
     */
    static void tryOtherApps(Activity activity) {
        String query = "search?q=pub:" + Uri.encode(activity.getString(R.string.store_publisher_name));
        openStore(activity, "market://" + query, "https://play.google.com/store/" + query);
    }

    private static void openStore(Activity activity, String storeUri, String webUri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
