package yedemo;

import android.content.DialogInterface;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Declining the settings round trip: phone state is required, so without it the screen closes;
 * a declined SMS permission only closes the dialog.
 */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    private final QuickLoginActivity activity;

    public PermissionCancelListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissPermissionDialog();
        if (QuickLoginActivity.getPendingPermission(activity) == 10002) {
            activity.finish();
        }
    }
}
