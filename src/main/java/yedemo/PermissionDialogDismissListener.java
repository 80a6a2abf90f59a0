/*
 * Clears the screen's reference to the permission dialog whenever that dialog is dismissed,
 * however it was closed.
 */
package yedemo;

import android.content.DialogInterface;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Forgets the permission dialog once it is gone.
 */
public class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    private final QuickLoginActivity activity;

    public PermissionDialogDismissListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After this the screen no longer points at a dialog that has closed.
        QuickLoginActivity.setPermissionDialog(activity, null);
    }
}
