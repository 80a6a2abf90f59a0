/*
 * Asks the HiCloud update API for a new-version check, starting from an Activity held only weakly.
 * setActivity must be called before checkUpdate, or checkUpdate returns without checking.
 * checkNewVersion wraps the activity and an optional listener in a callback. When the result
 * arrives, the callback notifies the listener, logs the code, then launches the login screen for
 * code 3 if the activity still exists, or shows a connection-failure toast for codes 2 and 7.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud.update;

import android.app.Activity;

import com.huawei.android.hicloud.sync.update.UpdateApi;
import com.huawei.android.hicloud.sync.update.UpdateCallbackInterface;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.util.HwCloudUtil;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;

import java.lang.ref.WeakReference;

/**
  * hicloud UpdateCheck
  *
  */
public class HicloudUpdateCheck {
    /**
     * Created lazily by the synchronized getInstance, so concurrent callers share one instance.
     */
    public static HicloudUpdateCheck instance;
    /**
     * Weak so the singleton does not keep a finished Activity alive; once it is collected,
     * checkUpdate does nothing.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Get singleton object
     *
     * @return instance
     */
    public static synchronized HicloudUpdateCheck getInstance() {
        if (instance == null) {
            instance = new HicloudUpdateCheck();
        }
        return instance;
    }

    /**
     * CheckUpdate
     */
    public void checkUpdate() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        checkNewVersion(activityRef.get(), null);
    }

    /**
     * A null activity skips the check entirely, and the listener is never called.
     */
    public final void checkNewVersion(Activity activity, OnHicloudCheckListener listener) {
        if (activity == null) {
            return;
        }
        UpdateApi.checkHicloudNewVersion(activity, new HicloudUpdateCallbackInterface(activity, listener));
    }

    /**
     * setActivity
     *
     * @param activity activity
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public interface OnHicloudCheckListener {
        /**
         * on Update Check Finished
         */
        void onCheckFinished();
    }

    /**
     * Keeps its own weak reference because the result may arrive after the activity has gone.
     */
    public static class HicloudUpdateCallbackInterface implements UpdateCallbackInterface {
        public WeakReference<Activity> activityRef;
        public OnHicloudCheckListener listener;

        public HicloudUpdateCallbackInterface(Activity activity, OnHicloudCheckListener listener) {
            this.activityRef = new WeakReference<>(activity);
            this.listener = listener;
        }

        @Override
        public void onCheckResult(int result) {
            // The listener is told about every result code, including failures, before any UI
            // reaction.
            if (listener != null) {
                listener.onCheckFinished();
            }
            LogM.logWarningFlagged("HicloudUpdateCheck", "[hicloud] checkHicloudNewVersion result is " + result, false);
            Activity activity;
            activity = activityRef.get();
            // The login launch needs a live activity and is dropped if the reference was cleared;
            // the toast branch below needs none.
            if (result == 3 && activity != null) {
                HwCloudUtil.launchHiDiskLogin(activity);
            }
            if (result == 2 || result == 7) {
                MapAppNetworkUtil.showConnectFailedToast();
            }
        }
    }
}
