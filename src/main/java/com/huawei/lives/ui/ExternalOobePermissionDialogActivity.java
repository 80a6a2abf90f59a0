/*
 * Acts as a transparent host for one of three permission or service description dialogs, chosen by
 * the launching intent's action. onCreate prepares the window as a dialog window. It goes on to
 * dispatchAction only when the application reports more than one activity, and otherwise finishes
 * at once. dispatchAction maps each supported action to a show method and finishes on a null
 * intent, a null action or an unknown action. Each show method builds a fresh dialog, keeps it in
 * a field and ties the dialog's dismissal to finishing the activity. onDestroy dismisses whichever
 * dialogs were created.
 */
package com.huawei.lives.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.ui.dialog.HbmOobePermissionDesDialog;
import com.huawei.lives.ui.dialog.SmartOobePermissionDesDialog;
import com.huawei.lives.ui.dialog.SmartOobeVASDesDialog;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * OOBE 弹窗中转Activity
 */
public class ExternalOobePermissionDialogActivity extends BaseActivity {
    private static final String TAG = "ExternalOobePermissionDialogActivity";
    /**
     * Each dialog field stays null until its show method runs, which is what lets onDestroy skip
     * dialogs that were never created.
     */
    public HbmOobePermissionDesDialog hbmPermissionDialog;
    public SmartOobePermissionDesDialog smartPermissionDialog;
    public SmartOobeVASDesDialog smartVasDialog;

    /**
     * Finishes on a null intent, a null action or an unsupported action; only the three listed
     * actions reach a dialog.
     */
    public final void dispatchAction() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "Intent is null,finish");
            finish();
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            Logger.warn(TAG, "action is null");
            finish();
            return;
        }

        switch(action) {
            case "com.hilives.ACTION_VIEW_HBM_PERMISSION_USAGE":
                showHbmPermissionUsageDialog();
                break;
            case "com.hilives.ACTION_VIEW_A2P_PERMISSION_USAGE":
                showSmartPermissionUsageDialog();
                break;
            case "com.hilives.ACTION_VIEW_A2P_VAS_USAGE":
                showSmartVasDialog();
                break;
            default:
                Logger.warn(TAG, "no support action:" + action);
                finish();
        }
    }

    public final void showHbmPermissionUsageDialog() {
        hbmPermissionDialog = new HbmOobePermissionDesDialog();
        if (!hbmPermissionDialog.isShowing()) {
            Logger.info(TAG, "showHbmPermissionUsageDialog");
            // Registering finish as the dismiss callback before show means that closing the dialog
            // also closes this host activity; the other two show methods follow the same order.
            hbmPermissionDialog.onDismiss(this::finish);
            hbmPermissionDialog.show(this);
        }
    }

    public final void showSmartPermissionUsageDialog() {
        smartPermissionDialog = new SmartOobePermissionDesDialog();
        if (!smartPermissionDialog.isShowing()) {
            Logger.info(TAG, "showSmartPermissionUsageDialog");
            smartPermissionDialog.onDismiss(this::finish);
            smartPermissionDialog.show(this);
        }
    }

    public final void showSmartVasDialog() {
        smartVasDialog = new SmartOobeVASDesDialog();
        if (!smartVasDialog.isShowing()) {
            Logger.info(TAG, "showSmartVASDialog");
            smartVasDialog.onDismiss(this::finish);
            smartVasDialog.show(this);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.initDialogWindow(getWindow());
        // For example, a count of 1, meaning only this activity, takes the else branch and
        // finishes without reading the intent.
        int topActivityCount = AppApplication.getInstance().getActivityCount();
        // Only show the dialog when another activity is already present
        if (topActivityCount > 1) {
            dispatchAction();
        } else {
            Logger.info(TAG, "no other activity, no support ExternalOobePermissionDialogActivity show  dialog");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Each field is null-checked because a single dispatch calls at most one show method, so
        // the other dialogs were never created.
        super.onDestroy();
        if (hbmPermissionDialog != null) {
            hbmPermissionDialog.dismiss();
        }
        if (smartPermissionDialog != null) {
            smartPermissionDialog.dismiss();
        }
        if (smartVasDialog != null) {
            smartVasDialog.dismiss();
        }
    }
}
