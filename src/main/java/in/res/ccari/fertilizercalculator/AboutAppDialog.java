/*
 * Shows a fixed about alert with the launcher icon, the version title and the about message, in
 * the app's dialog style.
 */
package in.res.ccari.fertilizercalculator;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class AboutAppDialog extends DialogFragment {

    public static AboutAppDialog newInstance() {
        return new AboutAppDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // No buttons are set, and getString needs the fragment to be attached to an activity.
        return new AlertDialog.Builder(getActivity(), R.style.CcariDialogAlert)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.pref_title_version))
                .setMessage(getString(R.string.pref_about_app_message))
                .create();
    }
}
