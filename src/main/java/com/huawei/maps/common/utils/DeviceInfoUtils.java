package com.huawei.maps.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.text.TextUtilsCompat;

import com.huawei.hms.framework.common.SystemPropUtils;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.secure.android.common.util.SafeString;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Device information utility class.
 */
public class DeviceInfoUtils {
    /**
     * Cached ROM version; only a non-empty value is reused, so an empty result is recomputed on
     * the next call.
     */
    public static String romVersion;

    /**
     * Cached partner channel; once set it is never null, because a missing property is stored as
     * "".
     */
    public static String partnerChannel;

    /**
     * method to invoke system method to obtain system properties.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // Looked up by reflection, since SystemProperties is a hidden platform class.
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class, String.class);
            // get is static, so the receiver argument is ignored.
            Object value = method.invoke(clz, key, defaultValue);
            // A non-String result falls through to defaultValue.
            if (value instanceof String) {
                return (String) value;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassCastException e) {
            LogM.logError("DeviceInfoUtils", "An exception occurred while reading SystemProperties: " + key);
        }
        // Each listed failure returns defaultValue; any other exception propagates to the caller.
        return defaultValue;
    }

    /**
     * get Partner Channel
     */

    public static String getPartnerChannel() {
        // An empty result is cached too, so later calls do not read the property again.
        if (partnerChannel == null) {
            partnerChannel = getSystemProperty("ro.build.2b2c.partner.ext_channel", "");
        }
        return partnerChannel;
    }

    /**
     * check whether the partner channel starts with 02
     */

    public static boolean isPartnerChannel02() {
        // For example "02xx" gives true; an empty or missing channel gives false.
        return  !(TextUtils.isEmpty(getPartnerChannel())) &&  getPartnerChannel().startsWith("02");
    }

    /**
     * get Device Model.
     */
    public static String getModel() {
        String model = Build.MODEL;
        // A null or blank model is reported as "unknownModel".
        if (model == null || model.trim().isEmpty()) {
            model = "unknownModel";
        }
        // Models are capped at 20 characters; a 25-character model keeps only its first 20.
        return model.length() > 20 ? SafeString.substring(model, 0, 20) : model;
    }

    /**
     * get the basic information description of the device.
     */
    public static String getDeviceCharacteristics() {
        // Returns "UNKNOWN" when the property cannot be read.
        return SystemPropUtils.getProperty("get", "ro.build.characteristics", "android.os.SystemProperties", "UNKNOWN");
    }

    /**
     * obtain the system version of the device.
     */
    public static String getRomVersion() {
        // Only a non-empty cached value short-circuits the lookup.
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        }
        if (EnvironmentUtil.isHuaweiRom(CommonUtil.getContext())) {
            // The HarmonyOS platform version takes precedence; EMUI is read only when it is empty.
            // The EMUI branch always yields at least "EMUI", so this branch never leaves the value
            // empty.
            if (TextUtils.isEmpty(romVersion = getSystemProperty("hw_sc.build.platform.version", ""))) {
                romVersion = getSystemProperty("ro.build.version.emui", "");
                romVersion = "EMUI" + romVersion;
            } else {
                romVersion = "HarmonyOS" + romVersion;
            }
        } else {
            String brand = getBrand();
            // Brand matching is case-sensitive; "vivo" and "samsung" match only in lower case.
            switch (brand) {
                case "vivo":
                    romVersion = getPropertyWithPrefix("ro.vivo.os.build.display.id", "");
                    break;
                case "OPPO":
                    romVersion = getPropertyWithPrefix("ro.build.version.opporom", "ColorOS");
                    break;
                case "Xiaomi":
                case "xiaomi":
                case "Redmi":
                case "redmi":
                    romVersion = getPropertyWithPrefix("ro.miui.ui.version.name", "MIUI");
                    break;
                case "samsung":
                    romVersion = getPropertyWithPrefix("ro.build.sw_version", "");
                    break;
                default:
                    break;
            }
            // Unknown brands or empty vendor properties fall back to the Android release, e.g.
            // "Android12".
            if (TextUtils.isEmpty(romVersion)) {
                romVersion = getAndroidVersionName();
            }
        }
        return romVersion;
    }

    public static String getPropertyWithPrefix(String key, String prefix) {
        String value = getSystemProperty(key, "");
        // An empty value is returned without the prefix; e.g. value "V125" with prefix "MIUI"
        // gives "MIUIV125".
        return TextUtils.isEmpty(value) ? value : prefix + value;
    }

    /**
     * obtain the name of the Android version.
     */
    public static String getAndroidVersionName() {
        return "Android" + Build.VERSION.RELEASE;
    }

    /**
     * obtain the country set in the language of the device.
     */
    public static String getLocaleCountry() {
        // Empty when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * check whether the default locale is written right to left.
     */
    public static boolean isRtlLayout() {
        // True when the default locale's layout direction is right to left.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * obtain the script attribute of the country that matches the language of the device.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String getLocaleScript() {
        // Needs API 21; empty when the default locale has no script.
        return Locale.getDefault().getScript();
    }

    /**
     * obtain the ro.product.locale.region attribute of the current system.
     */
    public static String getProductLocaleRegion() {
        // The "UNKNOWN" fallback is not two characters long, so an unreadable property gives null.
        return normalizeCountryCode(SystemPropUtils.getProperty("get", "ro.product.locale.region", "android.os.SystemProperties", "UNKNOWN"));
    }

    /**
     * obtain the ro.hw.country attribute of the current system.
     */
    public static String getHwCountry() {
        String property = SystemPropUtils.getProperty("get", "ro.hw.country", "android.os.SystemProperties", "UNKNOWN");
        // "eu" and "la" give null even though both are two letters long.
        if ("eu".equalsIgnoreCase(property)) {
            return null;
        }
        if ("la".equalsIgnoreCase(property)) {
            return null;
        }
        return normalizeCountryCode(property);
    }

    /**
     * get SIM card country code
     *
     * @param context context
     * @return COUNTRY CODE
     */
    public static String getSimCountryCode(Context context) {
        // The context must be non-null; only the application context is used for the lookup.
        TelephonyManager telMgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) {
            return null;
        }
        String country;
        try {
            country = telMgr.getSimCountryIso();
        } catch (Exception e) {
            LogM.logError("DeviceInfoUtils", "SimCountryCode error");
            return null;
        }
        return normalizeCountryCode(country);
    }

    public static String normalizeCountryCode(String code) {
        // Only the length is checked, not letters or case; e.g. "cn" is kept, while "chn" and ""
        // give null.
        if (TextUtils.isEmpty(code) || code.length() != 2) {
            return null;
        }
        return code;
    }

    /**
     * get network country code
     *
     * @param context context
     * @return COUNTRY CODE
     */
    public static String getNetworkCountryCode(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) {
            return null;
        }
        String country;
        try {
            // CDMA phones return null before the network ISO is read.
            if (telMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                // no country code is returned for CDMA phones
                return null;
            }
            country = telMgr.getNetworkCountryIso();
        } catch (Exception e) {
            LogM.logError("DeviceInfoUtils", "NetworkCountryCode error");
            return null;
        }
        return normalizeCountryCode(country);
    }

    /**
     * obtain the memory value of the current device.
     */
    public static long getTotalMemoryGb() {
        Object systemService = CommonUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager am = null;
        if (systemService != null && systemService instanceof ActivityManager) {
            am = (ActivityManager) systemService;
        }

        // If no ActivityManager is found, totalMem stays 0.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
        }

        // The formatter picks its own unit, so the digits kept below are in that unit; e.g. "7.63
        // GB" becomes 8.
        String availMem = Formatter.formatFileSize(CommonUtil.getContext(), memoryInfo.totalMem);
        if (TextUtils.isEmpty(availMem)) {
            LogM.logError("DeviceInfoUtils", "memory is empty!");
            return 0;
        }

        long retAvailMem = 0L;
        try {
            Pattern pattern = Pattern.compile("[^0-9.]");
            availMem = availMem.replace(',', '.'); // treat a decimal comma as a dot
            Matcher matcher = pattern.matcher(availMem);
            availMem = matcher.replaceAll(""); // keep only digits and dots
            // Rounds to the nearest whole number. An empty string, or one with more than one dot,
            // throws, and the method returns 0.
            retAvailMem = Math.round(Double.parseDouble(availMem));
            LogM.logDebug("DeviceInfoUtils", "memory size is " + retAvailMem + "GB");
        } catch (NumberFormatException e) {
            LogM.logError("DeviceInfoUtils", "could not get the memory size");
        }
        return retAvailMem;
    }

    /**
     * check whether the device brand is Xiaomi or Redmi
     */
    public static boolean isXiaomi() {
        String brand = getBrand();
        // Uses the same four spellings as the MIUI case in getRomVersion; keep the two in step.
        return "Xiaomi".equals(brand) || "xiaomi".equals(brand) || "Redmi".equals(brand) || "redmi".equals(brand);
    }

    /**
     * Whether the app's own dark mode is withheld on this device outside Huawei's environment:
     * Xiaomi and Redmi phones darken apps themselves, and the two would clash.
     */
    public static boolean isDarkModeRestrictedDevice() {
        return isXiaomi();
    }

    /**
     * Whether the ROM takes light or dark status bar icons from the system UI flags alone before
     * Android 10: MIUI (Xiaomi, Redmi) does; on the other ROMs the status bar is coloured through
     * the window flags instead.
     */
    public static boolean isModernStatusBarDevice() {
        return isXiaomi();
    }

    /**
     * check whether Huawei needs to color
     */
    public static boolean isTintEnabled() {
        String config = SystemPropUtils.getProperty("get", "ro.config.hw_tint", "android.os.SystemProperties", "false");
        // Matches any value that contains "true"; the "false" default gives false.
        return null != config && config.contains("true");
    }

    /**
     * check whether the device brand is samsung
     */
    public static boolean isSamsung() {
        return "samsung".equals(getBrand());
    }

    /**
     * check whether the device brand is google
     */
    public static boolean isGoogle() {
        return "google".equals(getBrand());
    }

    /**
     * get the device brand
     */
    public static String getBrand() {
        // Returned exactly as the OS reports it; the comparisons in this class rely on its case.
        return Build.BRAND;
    }
}
