/*
 * Gathers device and app facts for the rest of the app: locale tags, EMUI version strings and
 * their comparison, package version, build identifiers, offline and network state, plus closing
 * the app's tasks. Most readers end in getSystemProperty or getSystemBoolean, which call
 * android.os.SystemProperties through reflection and return the caller's default when that call
 * cannot be made. Failures are logged through LogM and become defaults, null or 0 rather than
 * exceptions. The EMUI checks form a chain: getEmuiProperty feeds getEmuiVersion, which feeds
 * compareEmuiVersion, which feeds isEmui5OrLater and through it getDeviceBuildId.
 */
package com.huawei.maps.app.common.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.secure.android.common.util.SafeString;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

public class SystemUtil {
    /**
     * Read once when the class is first loaded, so later changes to the property are not seen; if
     * the reflective lookup fails the given default string is kept.
     */
    public static final String SWING_GESTURE_ABILITY = getSystemProperty(
            "hw_mc.hiai.swing_gesture_ability", "v:2.0;u:1;d:1;l:0;r:0;p:0;f:1;h:0");

    /**
     * Gets current system return system tag
     *
     * @return the current system tag
     */
    public static String getLocaleTag() {
        String languageTag = Locale.getDefault().getLanguage();
        String countryTag = Locale.getDefault().getCountry();
        String scriptTag = Locale.getDefault().getScript();
        // Script and country are appended only when they are non-empty and made only of ASCII
        // letters, joined with underscores; locale zh-Hans-CN gives zh_Hans_CN, while es-419 gives
        // just es because the numeric region fails the pattern.
        if (!TextUtils.isEmpty(scriptTag) && (scriptTag.matches("^[A-Za-z]+$"))) {
            languageTag += "_" + scriptTag;
        }
        if (!TextUtils.isEmpty(countryTag) && (countryTag.matches("^[A-Za-z]+$"))) {
            languageTag += "_" + countryTag;
        }
        return languageTag;
    }

    /**
     * 获取EMUI的版本号
     */
    public static String getEmuiVersion() {
        try {
            String emui = getEmuiProperty();
            if (!TextUtils.isEmpty(emui)) {
                // Keeps the piece after the first underscore, so a property of X_9.1.0 yields
                // 9.1.0; a value with no underscore throws ArrayIndexOutOfBoundsException, which
                // the catch turns into a null result.
                return emui.split("_")[1];
            }
        } catch (Exception e) {
            LogM.logError("SystemUtil", "getEmui()  Exception...");
        }
        return null;
    }

    /**
     * compare current version of firmware And the parameter version
     */
    public static int compareEmuiVersion(String emuiVer) {
        // Low emui version
        int emuiVersionLess = 1;
        // Same version
        int emuiVersionSame = 0;
        // High emui version
        int emuiVersionHigher = -1;
        // Invalid emuiVersion
        int emuiVersionInvalid = -1;

        // The result is 1 when the device version is newer than emuiVer, 0 when they are equal and
        // -1 when the device is older; an empty argument and an unreadable device version also
        // give -1.
        if (TextUtils.isEmpty(emuiVer)) {
            return emuiVersionHigher;
        }
        String emui = getEmuiVersion();
        if (TextUtils.isEmpty(emui)) {
            return emuiVersionInvalid;
        }
        if (emuiVer.equals(emui)) {
            return emuiVersionSame;
        }
        // Dot-separated parts are compared as integers from the left, so device 10.0 beats 9.1
        // where a string comparison would not; a part that is not a number makes Integer.parseInt
        // throw NumberFormatException, which is not caught here.
        String[] fwVerSplit = emuiVer.split("\\.");
        String[] deviceVerSplit = emui.split("\\.");
        int deviceLength = deviceVerSplit.length;
        int fwLength = fwVerSplit.length;
        int minLen = Math.min(deviceLength, fwLength);
        for (int i = 0; i < minLen; i++) {
            int fwVerNum = Integer.parseInt(fwVerSplit[i]);
            int deviceVerNum = Integer.parseInt(deviceVerSplit[i]);
            if (fwVerNum > deviceVerNum) {
                return emuiVersionHigher;
            } else if (fwVerNum < deviceVerNum) {
                return emuiVersionLess;
            }
        }
        // When every shared part matches, the longer version counts as newer: device 5.0.1 against
        // 5.0 gives 1, while device 5.0 against 5.0.0 gives -1.
        if (deviceLength > fwLength) {
            return emuiVersionLess;
        } else if (deviceLength == fwLength) {
            return emuiVersionSame;
        }
        return emuiVersionHigher;
    }

    /**
     * Gets emui sdk version
     *
     * @param tag the log tag
     * @return the emui version
     */
    public static int getEmuiSdkInt(String tag) {
        int emuiVersionCodeValue = 0;
        // emui sdk version code for Huawei phone
        try {
            // Reads the static field EMUI_SDK_INT of the BuildEx$VERSION class by reflection; the
            // object passed to get is ignored for a static field, and each caught failure leaves
            // the result at 0.
            Class clazz = Class.forName("com.huawei.android.os.BuildEx$VERSION");
            Field field = clazz.getDeclaredField("EMUI_SDK_INT");
            AccessibleObject.setAccessible(new Field[]{field}, true);
            Object converterObj = field.get(clazz);
            if (converterObj != null) {
                emuiVersionCodeValue = (Integer) converterObj;
            }
        } catch (ClassNotFoundException e) {
            LogM.logWarning(tag, "ClassNotFoundException: ");
        } catch (NoSuchFieldException e) {
            LogM.logWarning(tag, "NoSuchFieldException: ");
        } catch (IllegalAccessException e) {
            LogM.logWarning(tag, "IllegalAccessException: ");
        } catch (ClassCastException e) {
            LogM.logWarning(tag, "ClassCastException: getEMUIVersionCode is not a number");
        }
        // Logged on every call, success or not; LogM.logWarning also reports the tag and message
        // through the app log reporter when both are non-blank.
        LogM.logWarning(tag, "emuiVersionCodeValue: " + emuiVersionCodeValue);

        return emuiVersionCodeValue;
    }

    /**
     * Gets emui version name
     *
     * @return the emui version name
     */
    public static String getEmuiVersionName() {
        String emuiVersion = SystemUtil.getSystemProperty("ro.build.version.emui", "");
        // The part after the first underscore is returned when there is one; a value without an
        // underscore, including the empty default, is returned unchanged.
        if (emuiVersion.contains("_")) {
            try {
                String[] versionSlice = emuiVersion.split("_");
                if (versionSlice.length >= 2) {
                    emuiVersion = versionSlice[1];
                }
            } catch (PatternSyntaxException e) {
                LogM.logError("SystemUtil", "getEmuiVersionName parse failed");
            }
        }
        return emuiVersion;
    }

    /**
     * Get Version name
     *
     * @param context context
     * @return Version name
     */
    public static synchronized String getVersionName(Context context) {
        try {
            // This and getVersionCode share the class lock because both are static synchronized;
            // any exception, such as a package that cannot be found, is logged and becomes null
            // here or 0 there.
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            LogM.logError("SystemUtils", e.getMessage());
        }
        return null;
    }

    /**
     * Get Version code
     *
     * @param context context
     * @return Version code
     */
    public static synchronized int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception e) {
            LogM.logError("SystemUtils", e.getMessage());
        }
        return 0;
    }

    /**
     * getSystemProperty. You should use this method to access the System Property.
     *
     * @param name         the name
     * @param defaultValue the default value
     * @return the system property
     */
    public static String getSystemProperty(String name, String defaultValue) {
        Class<?> spClz = null;
        Method method = null;
        String value = defaultValue;
        try {
            // Looks up SystemProperties.get(String, String) by reflection; if the class or method
            // is not found, method stays null and defaultValue is returned as given.
            spClz = Class.forName("android.os.SystemProperties");
            method = spClz.getDeclaredMethod("get", new Class<?>[]{String.class, String.class});
        } catch (ClassNotFoundException e) {
            LogM.logError("SystemUtils", e.getMessage());
        } catch (NoSuchMethodException e) {
            LogM.logError("SystemUtils", e.getMessage());
        }

        if (method != null) {
            try {
                // The target method is static, so spClz as the receiver plays no part; a failure
                // during the call is logged and value keeps defaultValue.
                value = (String) method.invoke(spClz, name, defaultValue);
            } catch (IllegalAccessException e) {
                LogM.logError("SystemUtils", e.getMessage());
            } catch (IllegalArgumentException e) {
                LogM.logError("SystemUtils", e.getMessage());
            } catch (InvocationTargetException e) {
                LogM.logError("SystemUtils", e.getMessage());
            }
        }

        return value;
    }

    /**
     * invoke getBoolean instead of the method 'get'
     *
     * @param name         key name
     * @param defaultValue default value
     * @return value of the given key
     */
    public static boolean getSystemBoolean(String name, boolean defaultValue) {
        Class<?> spClz = null;
        Method method = null;
        boolean value = defaultValue;
        try {
            spClz = Class.forName("android.os.SystemProperties");
            // Same reflective path as getSystemProperty but through SystemProperties.getBoolean,
            // whose boxed result is unboxed into value.
            method = spClz.getDeclaredMethod("getBoolean", new Class<?>[]{String.class, boolean.class});
        } catch (ClassNotFoundException e) {
            LogM.logError("SystemUtils", e.getMessage());
        } catch (NoSuchMethodException e) {
            LogM.logError("SystemUtils", e.getMessage());
        }

        if (method != null) {
            try {
                value = (Boolean) method.invoke(spClz, name, defaultValue);
            } catch (IllegalAccessException e) {
                LogM.logError("SystemUtils", e.getMessage());
            } catch (IllegalArgumentException e) {
                LogM.logError("SystemUtils", e.getMessage());
            } catch (InvocationTargetException e) {
                LogM.logError("SystemUtils", e.getMessage());
            }
        }
        return value;
    }

    /**
     * Get manufacturer info, such as HUAWEI, samsung and so on.
     */
    public static String getManufacturer() {
        return getSystemProperty("ro.product.manufacturer", "");
    }

    /**
     * Get model name
     *
     * @return model name such as "HUAWEI CLT-AL00"
     */
    public static String getModel() {
        return getSystemProperty("ro.product.model", "");
    }

    /**
     * Get display id
     *
     * @return display id
     */
    public static String getDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Get Emui property which maybe null
     * Only Huawei use this property, others maybe return null
     *
     * @return EmuiProperty, such as EmotionUI_4.1. You may get null result
     */
    public static String getEmuiProperty() {
        // Passes null as the default, so the result can be null; getEmuiVersion tests it with
        // TextUtils.isEmpty before splitting.
        return getSystemProperty("ro.build.version.emui", null);
    }

    /**
     * Gets current system return system tag Language
     *
     * @return the current system tag
     */
    public static String getLanguageTag() {
        // Gives the BCP 47 form with hyphens, such as zh-Hans-CN, unlike the underscore form built
        // by getLocaleTag.
        return Locale.getDefault().toLanguageTag();
    }

    public static boolean isEmui5OrLater() {
        // True only when the BuildEx class exists and compareEmuiVersion puts the device at or
        // above 5.0.0; a device string of 5.0 counts as lower because it has fewer parts.
        if (isHuaweiBuildEx()) {
            if (compareEmuiVersion("5.0.0") >= 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isClassPresent(String className) {
        try {
            // Class.forName also initializes the class when it is found; only
            // ClassNotFoundException is caught, so other loading errors propagate to the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isHuaweiBuildEx() {
        return isClassPresent("com.huawei.android.os.BuildEx");
    }

    /**
     * Gets device build id
     *
     * @return device build id
     */
    public static String getDeviceBuildId() {
        // EMUI5.0及以后的设备，新增属性ro.build.product.real.id
        //在不同场景下分别获取相应的值
        if (SystemUtil.isEmui5OrLater()) {
            return SystemUtil.getProductRealId();
        }
        // All four properties are read up front; the first non-empty one wins in the order custom
        // system version, cust id, operator id, then display id, which may itself be empty.
        String displayId = SystemUtil.getSystemProperty("ro.build.display.id", "");
        String operator = SystemUtil.getSystemProperty("ro.build.operator.id", "");
        String custID = SystemUtil.getSystemProperty("ro.build.cust.id", "");
        String hwSystemVersion = SystemUtil.getCustomSystemVersion();

        if (!"".equals(hwSystemVersion)) {
            return hwSystemVersion;
        } else if (!"".equals(custID)) {
            return custID;
        } else if (!"".equals(operator)) {
            return operator;
        } else {
            return displayId;
        }
    }

    /**
     * Gets product real id
     *
     * @return the product real id
     */
    public static String getProductRealId() {
        String realId = SystemUtil.getSystemProperty("ro.build.product.real.id", "");
        // Falls back to ro.build.display.id when the real id is absent or empty.
        if (TextUtils.isEmpty(realId)) {
            realId = SystemUtil.getDisplayId();
        }
        return realId;
    }

    /**
     * is_offline_mode
     *
     * @return offline mode
     */
    public static boolean isOfflineMode() {
        String prop = SystemUtil.getSystemProperty("ro.petalmaps.offlinemode", "false");
        if (!TextUtils.isEmpty(prop)) {
            try {
                // Boolean.parseBoolean gives true only for true in any letter case, so values such
                // as 1 or yes mean not offline.
                return Boolean.parseBoolean(prop);
            } catch (NumberFormatException e) {
                LogM.logError("SystemUtil", "parseBoolean NumberFormatException");
                return false;
            }
        }
        return false;
    }

    /**
     * Network Connect Status.
     *
     * @return the network connect status
     */
    public static boolean isNetworkConnected() {
        // Offline mode reports no connection even when the device has one.
        if (SystemUtil.isOfflineMode()) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) CommonUtil.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null and so false; a RuntimeException during the service
            // lookup is logged and also gives false.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        } catch (RuntimeException e) {
            LogM.logError("SystemUtil", "getNetWorkState runtimeException");
        }
        return false;
    }

    /**
     * 获取语言编码
     * <p>
     *
     * @return 语言编码
     */
    public static String getLanguageCode() {
        return LanguageHelper.normalizeLanguageCode(Locale.getDefault().getLanguage());
    }

    public static String getCustomSystemVersion() {
        String hwSystemVersion;
        boolean hasUpdateVersion = isUpdateVersionPresent();
        boolean isMultiUse = SystemUtil.getSystemBoolean("ro.build.multicust", false);
        hwSystemVersion = SystemUtil.getSystemProperty("ro.confg.hw_systemversion", "");
        // A non-empty version comes back only when ro.build.update_version is set,
        // ro.build.multicust is true and ro.confg.hw_systemversion is non-empty; otherwise the
        // result is empty, which getDeviceBuildId treats as absent.
        if (hasUpdateVersion && isMultiUse && !"".equals(hwSystemVersion)) {
            if (hwSystemVersion.endsWith("_SYSTEM") || hwSystemVersion.endsWith("_system")) {
                // Both replacements run once either suffix matches, so ABC_system becomes ABC.
                hwSystemVersion = SafeString.replace(hwSystemVersion, "_system", "");
                hwSystemVersion = SafeString.replace(hwSystemVersion, "_SYSTEM",
                        "");
            }
        } else {
            hwSystemVersion = "";
        }
        return hwSystemVersion;
    }

    public static boolean isUpdateVersionPresent() {
        String updateVersion = SystemUtil.getSystemProperty("ro.build.update_version", "");
        if (!TextUtils.isEmpty(updateVersion)) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void finishAllTasks() {
        // getAppTasks lists this app's own tasks, and finishAndRemoveTask closes each one and
        // removes it from the recent tasks list; both calls need API 21, which the TargetApi mark
        // declares.
        ActivityManager manager = (ActivityManager) CommonUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask appTask : manager.getAppTasks()) {
            appTask.finishAndRemoveTask();
        }
    }
}
