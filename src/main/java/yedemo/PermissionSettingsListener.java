package yedemo;

import android.content.DialogInterface;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * "Settings": opens the app's settings to grant the permission; onResume checks it on return.
 */
public class PermissionSettingsListener implements DialogInterface.OnClickListener {
    private final QuickLoginActivity activity;

    public PermissionSettingsListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QuickLoginActivity.setWaitingPermission(activity, true);
        QuickLoginActivity.openAppSettings(activity);
    }
}
