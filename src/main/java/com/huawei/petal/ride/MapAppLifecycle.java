/*
 * Tracks the app's activities and whether the app is in the foreground, acting as the
 * application's activity lifecycle callbacks. Creation and destruction add and remove activities
 * on the inherited activityStack and move backgroundCount. Start and stop move foregroundCount,
 * and every entry in callbacks is notified when that count reaches 1 or 0. getTopActivity and
 * finishAllActivities read the same stack.
 */
package com.huawei.petal.ride;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.maps.app.common.utils.BaseMapAppLifecycle;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.ui.BaseAppCompatActivity;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;

import java.util.EmptyStackException;
import java.util.Map;
import java.util.Stack;

/**
 * Manages the cycle of activities
 */
public class MapAppLifecycle extends BaseMapAppLifecycle implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = MapAppLifecycle.class.getSimpleName();

    @Override
    public synchronized Activity getTopActivity() {
        Stack<Activity> stack = this.activityStack;
        // A null or empty stack yields null instead of letting peek throw; the catch below logs
        // and returns null if peek still finds the stack empty.
        if (stack == null || stack.size() == 0) {
            return null;
        }
        try {
            return this.activityStack.peek();
        } catch (EmptyStackException emptyStackException) {
            LogM.logError(TAG, "emptyStackException");
            return null;
        }
    }

    public void finishAllActivities() {
        // Only BaseActivity or BaseAppCompatActivity instances are finished; other activities stay
        // open.
        for (Activity activity : activityStack) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).finish();
            }
            if (activity instanceof BaseAppCompatActivity) {
                ((BaseAppCompatActivity) activity).finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // PetalMapsActivity gets automatic orientation before it is pushed as the new top
        // activity.
        if (activity instanceof PetalMapsActivity) {
            HwMapDisplayUtil.setAutoOrientation(activity);
        }
        activityStack.add(activity);
        backgroundCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        backgroundCount--;
        // BI parameters are reset only when the count of created activities drops to 0 and the
        // destroyed activity is not PetalMapsActivity. Example: with a count of 1, destroying any
        // other activity makes it 0 and triggers the reset.
        if ((!(activity instanceof PetalMapsActivity)) && backgroundCount == 0) {
            LogM.logWarning(TAG, "onActivityDestroyed");
            //set Data BI default;
            MapBIReport.getInstance().resetParam();
        }
    }

    /**
     * 前台生命周期
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Callbacks fire only when the first activity starts, which means the app has returned
        // to the foreground.
        foregroundCount++;
        if (foregroundCount == 1 && !ValidateUtil.isEmptyMap(callbacks)) {
            for (Map.Entry<String, AppRunSituationCallBack> entry : callbacks.entrySet()) {
                String key = entry.getKey();
                callbacks.get(key).onAppStateChanged();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundCount--;
        // Mirrors onActivityStarted: with two started activities, stopping one leaves the count at
        // 1 and notifies nobody, while stopping the second reaches 0 and notifies every callback.
        if (foregroundCount == 0 && !ValidateUtil.isEmptyMap(callbacks)) {
            for (Map.Entry<String, AppRunSituationCallBack> entry : callbacks.entrySet()) {
                callbacks.get(entry.getKey()).onAppStateChanged();
            }
        }
    }

    /**
     * Pause, resume and state saving are ignored; foreground tracking relies on start and stop
     * alone.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
