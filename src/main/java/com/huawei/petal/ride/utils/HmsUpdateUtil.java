/*
 * Checks whether Huawei Mobile Services is usable on the device through one static
 * AvailableAdapter, and keeps two static values around that check. cachedResult is the last code
 * stored by isHmsAvailableCached. updating is set after a user-resolvable code and cleared in
 * MyAvailableCallBack. On result 0 that callback starts a Timer that polls availability until it
 * reports 0 or the retry budget is spent. None of this static state is synchronized.
 */
package com.huawei.petal.ride.utils;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.grs.Config;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class HmsUpdateUtil {
    private static final String TAG = "HmsUpdateUtil";
    /**
     * The counter is compared before it is incremented, so polls run with counts 1 to 20 and the
     * 21st run cancels; with the delays below, the last poll is at 3000 + 19 × 2000 = 41000 ms.
     */
    private static final int RETRY_TIME = 20;
    private static final int RE_CHECK_DELAY_TIME = 3000;
    private static final int RETRY_PERIOD = 2000;

    public static AvailableAdapter hmsAdapter = new AvailableAdapter(50000300);

    // -1 until a check has run; 0 means HMS is available
    public static int cachedResult = -1;
    // 更新标志
    public static boolean updating = false;

    /**
     * checkHmsUpdate
     *
     * @param context Context
     * @return int
     */
    public static int checkHmsUpdate(Context context) {
        if (Config.environmentSettingSwitch) {
            return 0;
        }
        if (!EnvironmentUtil.isHmsEnvironment(context)) {
            return 0;
        }
        // While updating is set, no new check or prompt starts and cachedResult is returned
        // instead, which is still -1 unless isHmsAvailableCached has stored a code.
        if (updating) {
            return cachedResult;
        }

        int result = checkAndPromptHmsUpdate(context);
        LogM.logWarning(TAG, "Hms update result is: " + result);
        return result;
    }

    public static int checkAndPromptHmsUpdate(Context context) {
        // 0 means available; any other code is split by isUserResolvableError into one that leads
        // to a prompt and one that is only logged.
        int result = hmsAdapter.checkHuaweiMobileServicesForUpdate(context);
        LogM.logWarning(TAG, "Hms update result is: " + result);
        if (result == 0) {
            LogM.logWarning(TAG, "Hms is avaiable");
        } else if (hmsAdapter.isUserResolvableError(result)) {
            // The flag is set through a main-thread post, not directly, so callers cannot count on
            // updating being true when this method returns.
            ExecutorUtils.postToMainThread(() -> setUpdating(true));
        } else {
            LogM.logError(TAG, "Hms is not avaiable 26");
        }
        return result;
    }

    /**
     * isHmsAvailableNoCache
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isHmsAvailableNoCache(Context context) {
        // Asks the adapter on every call and never reads or writes cachedResult.
        boolean result = hmsAdapter.isHuaweiMobileServicesAvailable(context) == 0;
        LogM.logWarning(TAG, "Hms update noCache result is: " + result);
        return result;
    }

    /**
     * isHmsAvailableCached
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isHmsAvailableCached(Context context) {
        // Once a check has stored 0 the adapter is not called again; a non-zero code is rechecked
        // on every call.
        if (cachedResult == 0) {
            LogM.logWarning(TAG, "Hms is avaiable, cache result");
            return true;
        }

        // Outside an HMS environment this reports true without touching the cache.
        if (!EnvironmentUtil.isHmsEnvironment(context)) {
            return true;
        }

        cachedResult = hmsAdapter.checkHuaweiMobileServicesForUpdate(context);
        LogM.logWarning(TAG, "Hms update result is: " + cachedResult);
        if (cachedResult == 0) {
            LogM.logWarning(TAG, "Hms is avaiable");
            return true;
        } else {
            return false;
        }
    }

    /**
     * getHmsAdapter
     *
     * @return AvailableAdapter
     */
    public static AvailableAdapter getHmsAdapter() {
        return hmsAdapter;
    }

    public static boolean setUpdating(boolean updating1) {
        updating = updating1;
        return updating;
    }

    /**
     * startUpdateRetry
     *
     * @param context Context
     */
    public static void startUpdateRetry(Context context) {
        scheduleUpdateRetry(context);
    }

    public static void scheduleUpdateRetry(Context context) {
        final Timer timer = new Timer("hms update retry thread");
        timer.schedule(new TimerTask() {
            int retryCount = 0;

            @Override
            public void run() {
                if (retryCount++ >= RETRY_TIME) {
                    LogM.logError(TAG, "retry more than max tryTime,stop retry.");
                    timer.cancel();
                    return;
                }
                LogM.logDebug(TAG, "retry update , retry time is : " + retryCount);
                int result = HmsUpdateUtil.getHmsAdapter().isHuaweiMobileServicesAvailable(context);
                LogM.logWarning(TAG, "Hms update result is: " + result);
                // Non-zero results are only logged, and the next period tries again.
                if (result == 0) {
                    timer.cancel();
                }
            }
        }, RE_CHECK_DELAY_TIME, RETRY_PERIOD);
    }

    /**
     * MyAvailableCallBack
     */
    public static class MyAvailableCallBack implements AvailableAdapter.AvailableCallBack {
        public WeakReference<Activity> activityRef;

        @Override
        public void onComplete(int resultCode) {
            // activityRef must be assigned before onComplete runs, since it is dereferenced
            // without a null check; if the Activity is gone the method returns before updating is
            // cleared.
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            setUpdating(false);
            // 0 starts availability polling; any other code finishes the Activity, and a failure
            // while finishing is only logged.
            if (resultCode == 0) {
                startUpdateRetry(activity);
                LogM.logWarning(TAG, "Hms update start success");
            } else {
                LogM.logError(TAG, "Hms update failed: " + resultCode);
                try {
                    activity.finish();
                } catch (Exception e) {
                    LogM.logError(TAG, "activity finish err.");
                }
            }
        }
    }
}
