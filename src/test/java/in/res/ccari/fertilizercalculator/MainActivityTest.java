package in.res.ccari.fertilizercalculator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void freshInstallShowsTheCountryPicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        DialogFragment picker = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(activity.getString(R.string.tag_FRAG_COUNTRY_DIALOG));
        assertNotNull(picker);
        assertTrue(picker.getDialog().isShowing());
    }
}
