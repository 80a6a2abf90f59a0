/*
 * Shows a themed AlertDialog built around a caller-supplied view and ties it to the hosting
 * activity when that activity implements MapAlertRegister. setContentView shows the dialog, swaps
 * in the view, registers the dialog as an adapter and installs a dismiss listener. Dismissal then
 * unregisters it and cancels any Timer and TimerTask held in its fields. A dark mode change
 * reported through onDarkModeChanged notifies the optional listener first and then dismisses, so
 * the same cleanup runs.
 */
package com.huawei.maps.commonui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertAdapter;
import com.huawei.maps.commonui.view.dialog.MapAlertRegister;

import java.util.Timer;
import java.util.TimerTask;

public class MapCustomAlertDialog extends AlertDialog implements MapAlertAdapter {

    private static final String TAG = "MapCustomAlertDialog";

    public MapAlertRegister alertRegister;

    public DarkModeChgListener darkModeListener;

    public TimerTask timerTask;

    public Timer timer;

    /**
     * The theme follows the UI mode at construction. When the context is not a MapAlertRegister,
     * alertRegister stays null and registering or unregistering only logs.
     */
    public MapCustomAlertDialog(Context context) {
        super(context, UIModeUtil.getAlertDialogTheme(context));
        if (context instanceof MapAlertRegister) {
            alertRegister = (MapAlertRegister) context;
        }
    }

    private void onDismissed(DialogInterface dialog) {
        unregisterFromActivity();
        cancelTimers();
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (darkModeListener != null) {
            darkModeListener.onDismissRequested();
        }
        dismiss();
    }

    public final void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public final void registerToActivity() {
        if (alertRegister != null) {
            LogM.logDebug(TAG, "registeToActivity");
            alertRegister.registerAdapter(this);
        } else {
            LogM.logInfo(TAG, "context type error.");
        }
    }

    public final void unregisterFromActivity() {
        if (alertRegister != null) {
            LogM.logDebug(TAG, "unRegisteFromActivity");
            alertRegister.unregisterAdapter(this);
        } else {
            LogM.logInfo(TAG, "context type error.");
        }
        // Cleared so that a later unregister call only logs instead of unregistering again.
        alertRegister = null;
    }

    /**
     * 设置Dialog的布局
     *
     * @param view dialog 自定义的layout
     */
    @Override
    public void setContentView(View view) {
        // show() must come first, because AlertDialog installs its own layout when first shown and
        // that would replace a view set earlier.
        show();
        getWindow().setContentView(view);
        registerToActivity();
        setOnDismissListener(dialog -> onDismissed(dialog));
    }

    /**
     * Listener notified before the dialog is dismissed on a dark mode change.
     */
    public interface DarkModeChgListener {

        /**
         * On dismiss requested.
         */
        void onDismissRequested();
    }
}
