/*
 * Wraps system service lookups with argument and type checks, defaulting to the context from
 * AppContext. It also finds the class name of the top activity of the most recent running task,
 * optionally only when that activity belongs to a given package.
 */
package com.huawei.hvi.ability.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.List;

/**
 * 封装与系统服务相关的功能
 *
 */
public final class SystemUtils {

    /**
     * 返回传入的Context里的SystemService
     *
     * @param context 封装了SystemManager等系统级服务的Context
     * @param name 系统级服务名
     * @param clazz 服务类的Class，用于检查传入的context中返回的服务类型是否正确
     * @param <T> 服务类模板，用于返回
     * @return 与传入的name所对应的系统服务，如果传入Name对应的系统服务实例不存在，或与clazz不符，返回null
     */
    public static <T> T getSystemService(Context context, String name, Class<T> clazz) {
        // A null context, a null clazz or an empty name gives null without asking the context at
        // all.
        if (TextUtils.isEmpty(name) || clazz == null || context == null) {
            return null;
        }
        Object obj = context.getSystemService(name);

        // isInstance is false for null, so a missing service also gives null, and the unchecked
        // cast below only runs on a matching type.
        if (clazz.isInstance(obj)) {
            return (T) obj;
        }
        return null;
    }

    /**
     * 返回AppContext里的SystemService
     *
     * @param name 系统级服务名
     * @param clazz 服务类的Class，用于检查传入的context中返回的服务类型是否正确
     * @param <T> 服务类模板，用于返回
     * @return 与传入的name所对应的系统服务，如果传入Name对应的系统服务实例不存在，或与clazz不符，返回null
     */
    public static <T> T getAppSystemService(String name, Class<T> clazz) {
        return getSystemService(AppContext.getAppContext(), name, clazz);
    }

    /**
     * 获取topActivity的名字
     *
     * @param packageName packageName
     * @return String
     */
    public static String getTopActivityName(String packageName) {
        // An empty string, never null, is returned when nothing matches or any exception is
        // caught.
        String className = "";

        try {
            Context appContext = AppContext.getAppContext();
            Object objAct = appContext.getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = null;
            ActivityManager activityManager;
            if (objAct instanceof ActivityManager) {
                activityManager = (ActivityManager) objAct;
                // Asks for at most one task, the most recent one, and takes its top activity.
                List<ActivityManager.RunningTaskInfo> runningTask = activityManager.getRunningTasks(1);
                if (!ArrayUtils.isCollectionEmpty(runningTask)) {
                    cn = runningTask.get(0).topActivity;
                }
            }

            if (cn != null && isPackageMatching(packageName, cn)) {
                className = cn.getClassName();
            }

        } catch (Exception ex) {
            Logger.logException("SystemUtils", "getTopActivityName exception ,", ex);
        }
        return className;
    }

    /**
     * An empty packageName matches any component; otherwise names compare ignoring case, so
     * "Com.Demo" matches "com.demo". cn must be non-null when packageName is not empty.
     */
    public static boolean isPackageMatching(String packageName, ComponentName cn) {
        return StringUtils.isEmpty(packageName) || cn.getPackageName().equalsIgnoreCase(packageName);
    }
}
