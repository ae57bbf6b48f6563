package in.res.ccari.fertilizercalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: screens are started with the intents the screen before sends.
 */
final class AppFlow {

    private AppFlow() {
    }

    /**
     * A new process: the screens' static fields back at their defaults.
     */
    static void freshProcess() throws IllegalAccessException {
        for (Class<?> type : new Class<?>[]{MainActivity.class, StateRecActivity.class, SoilTestActivity.class,
                GradeSelectActivity.class, RecommendationsActivity.class, CountryDialog.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    Class<?> kind = field.getType();
                    Object initial = null;
                    if (kind == boolean.class) {
                        initial = false;
                    } else if (kind == int.class) {
                        initial = 0;
                    } else if (kind == double.class) {
                        initial = 0.0;
                    }
                    field.set(null, initial);
                }
            }
        }
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    static AlertDialog countryPicker(Activity activity) {
        return dialog(activity, activity.getString(R.string.tag_FRAG_COUNTRY_DIALOG));
    }

    /**
     * Taps the country in the open picker, then OK.
     */
    static void pickCountry(Activity activity, String country) {
        AlertDialog picker = countryPicker(activity);
        ListView list = picker.getListView();
        int position = Arrays.asList(activity.getResources().getStringArray(R.array.countries)).indexOf(country);
        list.performItemClick(null, position, position);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    static void menu(Activity activity, int itemId) {
        toolbar(activity).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static Toolbar toolbar(Activity activity) {
        return activity.findViewById(R.id.toolbar_include_collapsing_toolbar);
    }

    /**
     * Starts the screen that the given one has just started, with the intent it sent.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /**
     * Main screen with the country picked (through the menu once one is saved), area mode in
     * kg/hectare, area and crop typed.
     */
    static MainActivity mainWithArea(String country, String area, String crop) {
        MainActivity main = launch(MainActivity.class, null);
        if (countryPicker(main) == null) {
            menu(main, R.id.action_change_country);
        }
        pickCountry(main, country);
        click(main, R.id.radio_area);
        type(main, R.id.editText_area, area);
        type(main, R.id.editText_name_of_crop, crop);
        return main;
    }

    /**
     * State screen reached with Next from {@link #mainWithArea}, with N, P2O5 and K2O typed.
     */
    static StateRecActivity stateRec(String country, String n, String p, String k) {
        MainActivity main = mainWithArea(country, "2", "Rice");
        click(main, R.id.btn_next);
        StateRecActivity stateRec = follow(main, StateRecActivity.class);
        type(stateRec, R.id.editText_state_nitrogen, n);
        type(stateRec, R.id.editText_state_phosphorus, p);
        type(stateRec, R.id.editText_state_potassium, k);
        return stateRec;
    }

    /**
     * Soil screen reached with Yes, for 100, 50 and 40 of N, P2O5 and K2O and 5 of zinc.
     */
    static SoilTestActivity soilTest() {
        StateRecActivity stateRec = stateRec("India", "100", "50", "40");
        type(stateRec, R.id.editText_state_zinc, "5");
        click(stateRec, R.id.btn_haveSoilTest_Yes);
        return follow(stateRec, SoilTestActivity.class);
    }
}
