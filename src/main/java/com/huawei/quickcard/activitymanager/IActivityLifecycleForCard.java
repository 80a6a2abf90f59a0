package com.huawei.quickcard.activitymanager;

import android.app.Activity;

/**
 * 自定义 ActivityLifecycleForCardCallback 监听 activity 生命周期.
 */
public interface IActivityLifecycleForCard {
    /**
     * 回调 Activity 的生命周期 onActivityPaused 方法.
     *
     * @param activity activity
     */
    void onActivityPaused(Activity activity);

    /**
     * 回调 Activity 的生命周期 onActivityResumed 方法.
     *
     * @param activity activity
     */
    void onActivityResumed(Activity activity);

    /**
     * 回调 Activity 的生命周期 onActivityDestroyed 方法.
     *
     * @param activity activity
     */
    void onActivityDestroyed(Activity activity);
}
