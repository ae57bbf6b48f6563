package in.res.ccari.fertilizercalculator;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.t;

/**
 * Shows the about box. Its content comes only from the launcher icon and two string resources.
 */
public class AboutAppDialog extends DialogFragment {

    public static AboutAppDialog newInstance() {
        return new AboutAppDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new t(getActivity(), R.style.CcariDialogAlert)
                .a(R.mipmap.ic_launcher)
                .a(getString(R.string.pref_title_version))
                .b(getString(R.string.pref_about_app_message))
                .b();
    }
}
