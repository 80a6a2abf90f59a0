/*
 * Reads device and system state for the rest of the app: SDK level checks, system properties,
 * framework dimension resources, location provider switches, notification permission and channel
 * importance, and the global navigation-bar setting. Methods without a Context argument use
 * ContextUtils.getAppContext(), and most return false or 0 when a context or service is missing.
 * observeNavigationBarMode and isNavigationBarNormal share the "navigationbar_is_min" setting: the
 * registered observer rereads it through isNavigationBarNormal on the main thread and hands the
 * result to the caller's action. clearCache and finishAllTasks change app state by deleting cache
 * files and finishing the app's tasks.
 */
package com.huawei.skytone.framework.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.huawei.hicloud.base.utils.SysProp;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 系统相关属性
 *
 */
public abstract class SysUtils {

    /**
     * 判断当前系统是否支持
     *
     * @return 是否支持
     */
    public static boolean isSupported() {
        // Unconditionally true; no device or version check is made.
        return true;
    }

    /**
     * 是否走快应用（VAAS）入口代替定位校验：由系统属性决定，缺省不走
     *
     * @return 是否走快应用入口
     */
    public static boolean isUseVaas() {
        // Reads the boolean property "ro.config.hw_vaas" through SysProp, defaulting to false when
        // it is absent.
        return SysProp.getBooleanProperty("ro.config.hw_vaas", false);
    }

    /**
     * 判断当前系统是否低于Android 11
     *
     * @return 是否低于Android 11
     */
    public static boolean isBeforeAndroid11() {
        // Compares against Build.VERSION_CODES.R (API 30), so API 29 and below return true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /**
     * 当前手机是否是android10以上版本，或者拥有tint色彩属性
     *
     * @return 值
     */
    public static boolean needsThemeAdapter() {
        // True when the "ro.config.hw_tint" property is set or the SDK is API 29 or higher; the
        // result is logged at warn level on every call.
        boolean needAdapterTheme = SysProp.getBooleanProperty("ro.config.hw_tint", false)
                || isAndroid10OrLater();
        Logger.warn("SysUtils", "needAdapterTheme need: " + needAdapterTheme);
        return needAdapterTheme;
    }

    /**
     * 检查当前应用包
     *
     * @return 检查结果
     */
    public static boolean isCurrentPackageInstalled() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return false;
        }
        // Returns what PackageUtils.isSystemApp reports for this app's own package name; a null
        // application context gives false.
        return PackageUtils.isSystemApp(context, context.getPackageName());
    }


    /**
     * 获取指定名字的dimen值
     *
     * @param context 当前上下文
     * @param name    名称
     * @return 返回值
     */
    public static int getDimensionByName(Context context, String name) {
        if (context == null) {
            return 0;
        }

        Resources res = context.getResources();
        if (res == null) {
            return 0;
        }

        // Looks the name up among the framework's own "android" dimensions; getIdentifier returns
        // 0 when the name is absent, and this method then returns 0, as it does for a null context
        // or resources.
        int resourceId = res.getIdentifier(name, "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 是否android10及以上版本
     *
     * @return 结果
     */
    public static boolean isAndroid10OrLater() {
        // Greater than P (API 28) means API 29 or later.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * 是否是android8.0以上版本
     *
     * @return 结果
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 检测应用上下文下的位置信息开关是否打开
     *
     * @return 结果
     */
    public static boolean isLocationSwitchOpened() {
        return isLocationEnabled(ContextUtils.getAppContext());
    }

    /**
     * 检测位置信息（GPS或NETWORK）是否开启
     *
     * @param context Context
     * @return true/false 是否开启
     */
    public static boolean isLocationEnabled(@NonNull Context context) {
        // A null context returns false rather than throwing.
        if (context == null) {
            return false;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        boolean isGPSSwitchOpened = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isMobileNetworkOpened = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Logger.debugObject("SysUtils", "checkLocationSwitchOpened:isGPSOpen: " + isGPSSwitchOpened
                + ", isMobileNetworkOpened: " + isMobileNetworkOpened);
        // Either the GPS or the network provider being on counts as enabled.
        return isGPSSwitchOpened || isMobileNetworkOpened;
    }

    /*
     * 通过反射读取HwTelephonyManager的SUPPORT_SYSTEMAPP_GET_DEVICEID，判断是否支持获取设备id
     */
    public static boolean isDeviceIdSupported() {
        Class<?> hwTM = ReflectUtils.loadClass("android.telephony.HwTelephonyManager");
        Field field = ReflectUtils.getAccessibleField(hwTM, "SUPPORT_SYSTEMAPP_GET_DEVICEID");
        // When the field lookup returns null the answer is false; otherwise only the value 1
        // counts as supported.
        if (field == null) {
            return false;
        }

        int deviceidSupport = 0;
        try {
            // A static field ignores the object argument; if access fails, deviceidSupport stays 0
            // and the method returns false.
            deviceidSupport = field.getInt(hwTM);
        } catch (IllegalAccessException e) {
            Logger.error("SysUtils", "IllegalArgumentException");
        }

        return deviceidSupport == 1;
    }

    /**
     * 检查通知权限，兼容8.0及以上
     *
     * @return true/false 是否开启通知
     */
    public static boolean isNotificationEnabled() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return false;
        }

        boolean isEnabled = false;
        // On API 26 and later the app-level importance is compared with IMPORTANCE_NONE, the
        // blocked state; older releases use areNotificationsEnabled.
        if (isOreoOrLater()) {
            isEnabled = (NotificationManagerCompat.from(context).getImportance()
                    != NotificationManager.IMPORTANCE_NONE);
        } else {
            isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        Logger.debugObject("SysUtils", "isNotificationEnabled: " + isEnabled);

        return isEnabled;
    }

    /**
     * 检查通知权限
     *
     * @param context Context
     * @return true/false 是否开启通知
     */
    public static boolean areNotificationsEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 检查通知Channel是否可用
     *
     * @param channelId Channel的ID
     * @return Channel是否正常
     */
    public static boolean isNotificationChannelEnabled(String channelId) {

        return isNotificationChannelEnabled(ContextUtils.getAppContext(), channelId);
    }

    /**
     * 获取当前设备导航栏的高度
     *
     * @param context 上下文
     * @return 值
     */
    public static int getNavigationBarHeight(Context context) {
        // Reads the framework's "navigation_bar_height" dimension in pixels, or 0 when the
        // resource is absent.
        return SysUtils.getDimensionByName(context, "navigation_bar_height");
    }

    /**
     * 检查通知Channel是否可用
     *
     * @param channelId Channel的ID
     * @return Channel是否正常
     */
    public static boolean isNotificationChannelEnabled(@NonNull Context context, String channelId) {
        // On API 26 and later the channel must exist and have an importance other than
        // IMPORTANCE_NONE, so an unknown channelId returns false. Older releases have no channels,
        // so the app-level switch decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                return false;
            }
            if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        } else {
            return areNotificationsEnabled(context);
        }
        return true;
    }

    public static boolean isNavigationBarNormal(Context context) {
        // Reads the global integer "navigationbar_is_min" with 0 as the default; only 0 returns
        // true, and any other value returns false.
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) == 0;
    }

    public static void observeNavigationBarMode(@NonNull Context context, Action1<Boolean> action) {
        ContentObserver observer =
                new NewContentObserver(context, action).createObserver();

        // Watches the setting's URI with notifyForDescendants true; each call registers another
        // observer, so repeated calls deliver repeated callbacks.
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true,
                observer);
    }

    /**
     * Empties the app's cache directory.
     */
    public static void clearCache() {
        // Only the contents of the cache directory are removed, not the directory itself;
        // listFiles returns null when the directory cannot be listed, which ends the method.
        File[] files = ContextUtils.getAppContext().getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    private static void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; for a
        // plain file listFiles returns null and the loop is skipped. Failed deletions are only
        // logged and the walk continues.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            Logger.warn("SysUtils", "clearCache: not deleted " + file.getName());
        }
    }

    public static void finishAllTasks() {
        ActivityManager activityManager = ClassCastUtils.cast(ContextUtils.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE), ActivityManager.class);
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (ArrayUtils.isNullOrEmpty(appTasks)) {
            return;
        }
        // Each task is finished inside its own try, so a task that throws IllegalArgumentException
        // because its id no longer exists does not stop the rest.
        for (ActivityManager.AppTask task : appTasks) {
            try {
                task.finishAndRemoveTask();
            } catch (IllegalArgumentException ex) {
                Logger.error("SysUtils", "finishAndRemoveActivityTask: "
                        + "java.lang.IllegalArgumentException: Unable to find task ID");
            }
        }
    }

    /**
     * Holds the context and callback for a navigation-bar observer; createObserver builds a new
     * ContentObserver on each call.
     */
    public static class NewContentObserver {
        public final Context context;
        public final Action1<Boolean> action;

        public NewContentObserver(Context context, Action1<Boolean> action) {
            this.context = context;
            this.action = action;
        }

        public ContentObserver createObserver() {
            // The handler on the main looper makes onChange, and therefore the action, run on the
            // main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            return new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    // selfChange is ignored; every change rereads the setting, and a null action
                    // means nothing happens.
                    if (action != null) {
                        boolean isNavigationBarNormal = isNavigationBarNormal(context);
                        action.call(isNavigationBarNormal);
                    }
                }
            };
        }
    }
}
