/*
 * Tracks every created activity as a stack (newest at index 0) and the set of currently resumed
 * activities. It forwards each Android activity lifecycle callback to registered adapters and
 * reports page display and hidden events. Create pushes and destroy removes; resume adds and stop
 * removes from the resumed list. The first activity created also triggers a single app-start
 * report with a freshly generated id.
 */
package com.huawei.lifeservice.basefunction.controller.hmsmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.report.ReportEventType;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link Application.ActivityLifecycleCallbacks}
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ActivityState {
    public static final String TAG = MyActivityLifecycleCallbacks.class.getSimpleName();

    /**
     * Head is the most recently created activity. The copy-on-write list lets callers iterate
     * while lifecycle callbacks add or remove entries.
     */
    public final List<Activity> activities = new CopyOnWriteArrayList<>();
    public final List<Activity> resumedActivities = new CopyOnWriteArrayList<>();
    /**
     * Serializes writes to activities; reads go straight to the list.
     */
    public final Object activitiesLock = new Object();
    /**
     * Needed because addResumedActivity does a contains-then-add that must not interleave with
     * another add or remove.
     */
    public final Object resumedLock = new Object();

    public final CopyOnWriteArrayList<ActivityLifecycleCallbacksAdapter> adapters = new CopyOnWriteArrayList<>();
    /**
     * Set before reporting, so only the first onActivityCreated reports app start.
     */
    public boolean appReported;

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * 获取当前页面列表
     *
     * @return List<Activity> 当前页面列表
     */
    public List<Activity> getActivities() {
        // Returns the live list itself, not a copy, so callers see later pushes and removals.
        return activities;
    }

    public boolean hasResumedActivity() {
        return resumedActivities.size() > 0;
    }

    public final void pushActivity(Activity activity) {
        synchronized (activitiesLock) {
            activities.add(0, activity); // 在头部添加，代表栈的操作
        }
    }

    public final void addResumedActivity(Activity activity) {
        synchronized (resumedLock) {
            if (!resumedActivities.contains(activity)) {
                resumedActivities.add(activity);
            }
        }
    }

    public final void removeResumedActivity(Activity activity) {
        synchronized (resumedLock) {
            resumedActivities.remove(activity);
        }
    }

    /**
     * With no configured package prefixes every non-empty name qualifies; otherwise the name must
     * start with one of them. Example: "com.a.b.MainActivity" matches the prefix "com.a" but not
     * "org.x".
     */
    public final boolean isReportableActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        List<String> packageNames = ReportEventType.getPackageNames();
        int size = packageNames.size();
        if (size == 0) {
            return true;
        }
        for (int i = 0; i < size; i++) {
            if (activityName.startsWith(packageNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * getBaseActivity
     *
     * @return Activity
     */
    public Activity getBaseActivity() {
        // Scans from the head, so the most recently created BaseActivity wins; returns null if
        // there is none.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) instanceof BaseActivity) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * finishActivityOfClass
     *
     * @param itemClass Class
     */
    public void finishActivityOfClass(Class<?> itemClass) {
        if (itemClass == null || ArrayUtils.isNullOrEmpty(activities)) {
            return;
        }
        for (Activity act : activities) {
            // Matches by simple name only, so same-named classes in different packages also match.
            if (!act.getClass().getSimpleName().equals(itemClass.getSimpleName())) {
                continue;
            }
            if ((BaseActivity.isActivityAlive(act))) {
                act.finish();
            }
            // Stops at the first (newest) match whether or not it was alive; older instances of
            // the class are left running.
            return;
        }
    }

    public void finishAllActivities() {
        if (!ArrayUtils.isNullOrEmpty(activities)) {
            // Iterating the copy-on-write list walks a snapshot, so removals made by destroy
            // callbacks don't disturb the loop.
            for (Activity activity : activities) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void addAdapter(ActivityLifecycleCallbacksAdapter adapter) {
        // An adapter already registered (by equals) is ignored, so each adapter is notified once
        // per event.
        if (adapters.contains(adapter)) {
            return;
        }
        adapters.add(adapter);
    }

    public final void removeActivity(Activity activity) {
        synchronized (activitiesLock) {
            activities.remove(activity);//移除刚刚删除的那个页面
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Pushed before adapters run, so adapters already see the new activity at the head of the
        // list.
        pushActivity(activity);//记录当前准备启动的页面
        for (ActivityLifecycleCallbacksAdapter a : adapters) {
            a.onCreated(activity, savedInstanceState);
        }
        if (!appReported) {
            appReported = true;
            Logger.info(TAG, "Start App Report");
            HiAnalyticsReport.getInstance().reportAppStart(activity, UuidUtils.generate());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);//移除刚刚删除的那个页面
        for (ActivityLifecycleCallbacksAdapter a : adapters) {
            a.onDestroyed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleCallbacksAdapter a : adapters) {
            a.onPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        addResumedActivity(activity);
        for (ActivityLifecycleCallbacksAdapter a : adapters) {
            a.onResumed(activity);
        }
        // BaseActivityEx screens decide for themselves through their skip flags; any other
        // activity is reported only if its class name passes isReportableActivity. The timestamp
        // is the current millis as a string.
        if (activity instanceof BaseActivityEx) {
            BaseActivityEx temp = ClassCastUtils.cast(activity, BaseActivityEx.class);
            if (!temp.shouldSkipReport() && !temp.shouldSkipAnalytics()) {
                ReportEventUtil.reportActivityPage("pDisplay", temp, String.valueOf(System.currentTimeMillis()));
            }
        } else if (isReportableActivity(activity.getClass().getName())) {
            ReportEventUtil.reportActivityPage("pDisplay", activity, String.valueOf(System.currentTimeMillis()));
        }
    }


    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleCallbacksAdapter a : adapters) {
            a.onStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Removal happens at stop, not pause, so a paused but still visible activity counts as
        // resumed for hasResumedActivity.
        removeResumedActivity(activity);
        for (ActivityLifecycleCallbacksAdapter a : adapters) {
            a.onStopped(activity);
        }
        // Mirrors the pDisplay logic in onActivityResumed, so each displayed page gets a matching
        // pHidden event under the same rules.
        if (activity instanceof BaseActivityEx) {
            BaseActivityEx temp = ClassCastUtils.cast(activity, BaseActivityEx.class);
            if (!temp.shouldSkipReport() && !temp.shouldSkipAnalytics()) {
                ReportEventUtil.reportActivityPage("pHidden", temp, String.valueOf(System.currentTimeMillis()));
            }
        } else if (isReportableActivity(activity.getClass().getName())) {
            ReportEventUtil.reportActivityPage("pHidden", activity, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * No-op base for listeners; subclasses override only the events they need and are registered
     * with addAdapter.
     */
    public static class ActivityLifecycleCallbacksAdapter {

        /**
         * onCreated
         *
         * @param activity           Activity
         * @param savedInstanceState Bundle
         */
        public void onCreated(Activity activity, Bundle savedInstanceState) {

        }

        /**
         * onStarted
         *
         * @param activity Activity
         */
        public void onStarted(Activity activity) {

        }

        /**
         * onResumed
         *
         * @param activity Activity
         */
        public void onResumed(Activity activity) {

        }

        /**
         * onPaused
         *
         * @param activity Activity
         */
        public void onPaused(Activity activity) {

        }

        /**
         * onStopped
         *
         * @param activity Activity
         */
        public void onStopped(Activity activity) {
        }

        /**
         * onDestroyed
         *
         * @param activity Activity
         */
        public void onDestroyed(Activity activity) {

        }
    }
}
