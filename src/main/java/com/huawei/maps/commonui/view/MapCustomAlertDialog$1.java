package com.huawei.maps.commonui.view;

import java.util.TimerTask;

/**
 * Timer task that dismisses the dialog.
 */
class MapCustomAlertDialog$1 extends TimerTask {
    /**
     * Must be assigned before the task is scheduled, or run() fails.
     */
    public MapCustomAlertDialog dialog;

    /**
     * Runs on the Timer thread, not the UI thread.
     */
    @Override
    public void run() {
        dialog.dismiss();
    }
}
