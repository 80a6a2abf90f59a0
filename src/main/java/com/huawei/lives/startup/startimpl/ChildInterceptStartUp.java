/*
 * Stops child accounts from using activities that the app's own manifest flags with the boolean
 * meta-data "unSupportChildVisit". At init, the package's activity list is read once and the
 * flagged class names are collected. A lifecycle callback then checks every newly created activity
 * against that list. The child-account test runs on each creation, so an account change after
 * startup still applies. A blocked activity gets a toast and is finished and released.
 */
package com.huawei.lives.startup.startimpl;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.startup.IStartup;
import com.huawei.lives.startup.StartConfigure;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账号拦截启动器
 *
 */
@StartConfigure
public final class ChildInterceptStartUp implements IStartup {
    @Override
    public void init(@NonNull Application application, MyActivityLifecycleCallbacks adapter) {
        // This may be null when the package lookup fails. isActivityAllowed then treats the list
        // as empty, so no activity is blocked.
        final List<String> unSupportActivities = getUnSupportActivities(application);
        adapter.addAdapter(new MyActivityLifecycleCallbacks.ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                // The account check comes first, so adult accounts never reach the blacklist
                // lookup.
                if (UserInfoManager.isChildAccount() && !isActivityAllowed(activity, unSupportActivities)) {
                    ToastUtils.showShortToastResSafe(R.string.child_account_toast);
                    Logger.info("ChildInterceptStartUp", "current is child account, refused server.");
                    activity.finish();
                    // releaseInstance follows finish so the system may also drop the blocked
                    // activity's instance.
                    activity.releaseInstance();
                }
            }
        });
    }

    /**
     * 根据PackageManager获取不支持儿童访问的组件
     *
     * @return unSupportActivities
     */
    public final List<String> getUnSupportActivities(@NonNull Application application) {
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (packageInfo == null) {
                return null;
            }

            ActivityInfo[] activities = packageInfo.activities;
            if (ArrayUtils.isEmptyArray(activities)) {
                Logger.warn("ChildInterceptStartUp", "activities null");
                return null;
            }
            List<String> strings = new ArrayList<>();

            for (ActivityInfo info : activities) {
                if (info == null) {
                    Logger.warn("ChildInterceptStartUp", "info is null.");
                } else {
                    SafeBundle bundle = new SafeBundle(info.metaData);
                    // The flag defaults to false, so an activity without this meta-data is
                    // allowed.
                    if (bundle.getBoolean("unSupportChildVisit", false)) {
                        // ActivityInfo.name is the fully qualified class name, which matches what
                        // isActivityAllowed compares against.
                        strings.add(info.name);
                    }
                }
            }

            return strings;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("ChildInterceptStartUp", "catch getUnSupportActivity exception");
            return null;
        } catch (RuntimeException e) {
            Logger.warn("ChildInterceptStartUp", "RuntimeException catch getUnSupportActivity exception:");
            return null;
        }
    }

    /**
     * 判断是否允许访问组件(黑名单)
     *
     * @param blackList blackList
     * @return true代表允许访问，false代表不允许
     */
    public final boolean isActivityAllowed(Activity activity, List<String> blackList) {
        // An empty or null blacklist allows every activity. For example, when
        // getUnSupportActivities returned null, every activity gets true here.
        if (ArrayUtils.isNullOrEmpty(blackList)) {
            Logger.warn("ChildInterceptStartUp", "black list is null,return true");
            return true;
        }

        if (activity == null) {
            Logger.warn("ChildInterceptStartUp", "Start Activity is null");
            return false;
        }

        // This is an exact class-name match. A subclass of a listed activity has a different name
        // and is allowed.
        return !blackList.contains(activity.getClass().getName());
    }
}
