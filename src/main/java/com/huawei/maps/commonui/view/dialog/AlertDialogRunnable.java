package com.huawei.maps.commonui.view.dialog;

import android.app.AlertDialog;

/**
 * Callback run after each successful show, including the reshow that follows a dark mode change.
 */
public interface AlertDialogRunnable {
    /**
     * AlertDialog show callback
     *
     * @param dialog AlertDialog that has been shown
     */
    void onDialogShown(AlertDialog dialog);
}
