/*
 * Runs a root check before the app goes on: execute reads the stored show-root-tips preference and
 * the SecurityDetect.irpj() result, and shows a dialog only when both are true. The dialog cannot
 * be closed without pressing a button and is shown on a live activity. The promise completes true
 * when no dialog is needed or no live activity exists. It also completes true when the user
 * accepts, which turns the tip off for later runs, and false when the user declines, which also
 * starts a logout. Callers use start, which hands the activity to the Task base's submit; INSTANCE
 * is the one shared task.
 */
package com.huawei.lives.component;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.secure.android.common.detect.SecurityDetect;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 判断是否获得本地Root权限
 */
public class CheckRoot extends Task<Boolean, BaseActivity> {
    public static final CheckRoot INSTANCE = new CheckRoot();

    private static final String TAG = "CheckRoot";

    public static CheckRoot getInstance() {
        return INSTANCE;
    }

    public Promise<Boolean> start(BaseActivity activity) {
        return super.submit(activity);
    }

    @Override
    public Promise<Boolean> execute(BaseActivity activity) {
        Promise<Boolean> promise = new Promise<>();
        Logger.debugObject(TAG, "CheckRoot start.");
        boolean showRootTip = LivesSpManager.getInstance().isShowRootTips();
        Logger.debugObject(TAG, "CheckRoot showRootTip: " + showRootTip);
        boolean root = SecurityDetect.irpj();
        Logger.debugObject(TAG, "CheckRoot root: " + root);
        // Both conditions must hold; for example root true with the tip already turned off gives
        // needCheck false, and the promise completes true at once.
        boolean needCheck = showRootTip && root;
        Logger.debugObject(TAG, "CheckRoot needCheck: " + needCheck);
        if (!needCheck) {
            promise.complete(0, true);
            return promise;
        }

        Logger.debugObject(TAG, "CheckRoot showDialog start.");
        // The passed activity may have finished by the time the task runs, so a fallback activity
        // is looked up.
        BaseActivity baseActivity = getValidActivity(activity);
        if (baseActivity == null) {
            Logger.warn(TAG, "CheckRoot activity is invalid..");
            // With nowhere to show the dialog, the check counts as passed rather than blocking the
            // caller.
            return Promise.completed(true);
        }
        showRootDialog(baseActivity, promise);
        Logger.debugObject(TAG, "CheckRoot showDialog end.");

        return promise;
    }

    /**
     * Tries three sources in order and returns the first usable one: the given activity if alive,
     * then BaseActivity's top activity if it casts to BaseActivity and is active, then the
     * application's top activity if alive. Returns null when all three fail.
     */
    public final BaseActivity getValidActivity(BaseActivity activity) {
        if (BaseActivity.isActivityAlive(activity)) {
            return activity;
        }

        BaseActivity context = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (context == null || !context.isActive()) {
            Logger.debugObject(TAG, "getCurrentActivity is invalid.");
            context = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
            if (!BaseActivity.isActivityAlive(context)) {
                Logger.debugObject(TAG, "getTopActivitys is invalid.");
                return null;
            }
        }
        return context;
    }

    /**
     * The promise is completed only by the two button handlers; the dismiss handler calls
     * cancel(activity) instead of completing it.
     */
    public final void showRootDialog(BaseActivity activity, final Promise<Boolean> promise) {
        SimpleDialog dialog = new SimpleDialog();
        // Turning off both outside-touch and back cancellation keeps the user from leaving the
        // dialog without choosing a button.
        dialog.setMessage(ResUtils.getString(R.string.isw_rootTips_new))
            .setPositive(ResUtils.getString(R.string.isw_rootCtUse))
            .setNegative(ResUtils.getString(R.string.isw_rootNeUse))
            .setCanceledOnTouchOutside(false)
            .setCancelable(false);
        dialog.onDismiss(new Action0() {
            @Override
            public void call() {
                cancel(activity);
                Logger.info(TAG, "root dialog dismiss");
            }
        });
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Clearing the preference before completing means later runs take the needCheck
                // false path and skip the dialog.
                LivesSpManager.getInstance().setShowRootTips(false);
                promise.complete(0, true);
                Logger.info(TAG, "Root dialog positive click");
                return super.handleKeyBack();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "Root dialog cancel onclick");
                // The caller receives false before the logout is started.
                promise.complete(0, false);
                LogoutUtils.logout();
                return super.handleKeyBack();
            }
        });
        dialog.show(activity);
    }
}
