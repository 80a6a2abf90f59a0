/*
 * Wraps PackageManager queries for version, installation and system-app status, plus a numeric
 * comparison of dotted versions. The query methods all go through getPackageInfo, which fetches
 * the package's PackageInfo with GET_CONFIGURATIONS and returns null on a null context, a null
 * manager or a missing package. getVersionName, getVersionCode, isPackageInstalled and isSystemApp
 * turn that null into an empty string, 0 or false. getAppVersionCode and getAppVersionName pass
 * the context's own package name, and getAppPackageName reads it from the shared application
 * context.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.Logger;

/**
 * 包相关的工具类，包括获取包的信息等，其中大部分包括context参数类型的函数主要通过
 * 操作该context中获取到的PackageManager进行实现。
 */
public abstract class PackageUtils {
    /**
     * 比较两个版本号。如果version1大于version2则返回1，version1小于version2则返回-1，
     * 相等则返回0，解析失败则返回Integer.MIN_VALUE。版本的格式为: x.y.z.n，x，y，z，n均为数字，缺少的段按0处理
     *
     * @param version1 version1
     * @param version2 version2
     * @return 排序结果的比较值
     */
    public static int compareVersion(@NonNull String version1, @NonNull String version2) {
        // result stays 0 unless parsing throws, so leaving the loop normally means every segment
        // matched.
        int result = 0;
        int num1 = 0;
        int num2 = 0;

        try {
            String[] parts1 = version1.split("\\.");
            String[] parts2 = version2.split("\\.");

            int minLen1 = parts1.length;
            int minLen2 = parts2.length;

            int minLen = Math.max(minLen1, minLen2);
            for (int i = 0; i < minLen; i++) {
                num1 = 0;
                if (i < minLen1) {
                    num1 = Integer.parseInt(parts1[i]);
                }

                num2 = 0;
                if (i < minLen2) {
                    num2 = Integer.parseInt(parts2[i]);
                }

                if (num1 != num2) {
                    // The first differing segment decides, and later segments are never parsed, so
                    // "2.x" vs "1.9" returns 1 without reading "x".
                    return num1 > num2 ? 1 : -1;
                }

            }
        } catch (Exception e) {
            Logger.warn(TAG, "compareVersion: compare error");
            Logger.debugObject(TAG, "compareVersion: compare error " + e.getMessage());

            // Any non-numeric, empty or null input lands here; for example "" splits into one
            // empty segment that parseInt rejects. Integer.MIN_VALUE is also negative, so a caller
            // must check for it before reading the sign as an ordering.
            result = Integer.MIN_VALUE;
        }

        return result;
    }

    private static final String TAG = "PackageUtils";

    /**
     * 获取当前应用的版本号
     *
     * @param context 用于获取包管理对象的context句柄，为空时返回-1
     * @return 版本号
     */
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            Logger.error(TAG, "context is null!");
            // -1 marks a null context, distinct from the 0 that getVersionCode returns when the
            // package lookup fails.
            return -1;
        }

        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 获取指定包的PackageInfo信息
     *
     * @param context     用于获取包管理对象的context句柄，不能为空
     * @param packageName 需要获取PackageInfo信息的包的包名
     * @return PackageInfo对象，如果获取失败则返回null
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null) {
            Logger.error(TAG, "package manager is null");
            return null;
        }

        if (TextUtils.isEmpty(packageName)) {
            Logger.error(TAG, "packageName is empty!");
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.error(TAG, "package manager is null");
            return null;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which is mapped to null
            // below like every other failure.
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            Logger.debugObject(TAG, "is server pkg installed " + (pi != null));
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "NameNotFoundException: service apk is not installed");
        } catch (RuntimeException e) {
            Logger.error(TAG, "RuntimeException: service apk is not installed");
        }

        return null;
    }

    /**
     * 获取指定包的版本名，如果获取失败则返回空字符串
     *
     * @param context     用于获取包管理对象的context句柄，不能为空
     * @param packageName 需要获取版本名的包的包名
     * @return 版本名
     */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName);

        return pi != null ? pi.versionName : "";
    }

    /**
     * 获取指定包的版本号，如果获取失败则返回0
     *
     * @param context     用于获取包管理对象的context句柄，不能为空
     * @param packageName 需要获取版本号的包的包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName);

        return pi != null ? pi.versionCode : 0;
    }

    /**
     * 判断当前包是否已经安装在当前系统上面
     *
     * @param context     用于获取包管理对象的context句柄，不能为空
     * @param packageName 需要判断是否已经安装的包的包名
     * @return 如果已经安装则返回true，否则返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // True only when getPackageInfo returns a PackageInfo; the null-context and null-manager
        // tests short-circuit before it is called.
        return context != null && context.getPackageManager() != null && getPackageInfo(context, packageName) != null;
    }

    /**
     * 判断指定应用是否是系统应用（系统预装应用）
     *
     * @param context     用于获取包管理对象的context句柄，不能为空
     * @param packageName 需要判断是否是系统应用的包的包名
     * @return 是系统应用返回true，否则返回false
     */
    public static boolean isSystemApp(Context context, String packageName) {
        // 先获取包相关的信息等
        PackageInfo pi = getPackageInfo(context, packageName);
        if (pi == null) {
            return false;
        }
        ApplicationInfo ai = pi.applicationInfo;

        // 再检查该应用是否是预装的系统应用
        boolean isPreinstalled = packageName.equals(ai.packageName) && ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 1);

        // A system app that has received an update carries FLAG_UPDATED_SYSTEM_APP, and that flag
        // alone is enough to return true here.
        boolean isSystem = (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;

        if (isPreinstalled || isSystem) {
            Logger.debugObject(TAG, "Package: " + packageName + " is SystemApp: true.");
            return true;
        }

        return false;
    }

    /**
     * 获取当前应用的版本名
     *
     * @param context 用于获取包管理对象的context句柄，不能为空
     * @return 版本名
     */
    public static String getAppVersionName(Context context) {
        // context must be non-null here, because getPackageName is called on it before any check.
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 获取AppContext对应的包名
     *
     * @return AppContext对应的包名
     */
    public static String getAppPackageName() {
        return getPackageName(ContextUtils.getAppContext());
    }

    /**
     * 获取指定context的指定包名
     *
     * @param context 用于获取包名的context句柄，可以为空
     * @return 指定context的指定包名
     */
    public static String getPackageName(Context context) {
        if (context != null) {
            return context.getPackageName();
        }

        // A null context gives null, so getAppPackageName returns null when ContextUtils has no
        // application context.
        return null;
    }
}
