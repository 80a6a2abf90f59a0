/*
 * Builds and shows an alert with a cancel button and a settings button. The settings button opens
 * this app's details page in the system settings.
 */
package yedemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.lives.R;

/**
 * Explains a permission the user refused for good and offers the app's settings page.
 */
public class PermissionDialogHelper {
    /**
     * Holds the last dialog built. A second call to show while this dialog is still on screen does
     * nothing, so two dialogs never stack.
     */
    public AlertDialog dialog;

    public void show(Activity activity, String title, String message) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.services_protocol_cancel, null)
                .setPositiveButton(R.string.didi_open_settings, (d, which) -> {
                    // The uri names this app's package, so settings opens its own details page
                    // rather than a list of apps.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .create();
        dialog.show();
    }
}
