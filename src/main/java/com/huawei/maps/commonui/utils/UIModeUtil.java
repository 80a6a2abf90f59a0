/*
 * Decides whether the app should currently render dark, and picks an alert dialog theme from that.
 * isDarkMode routes by context: the auto flavor uses the car setting, a started navigation uses
 * the navigation setting, and everything else uses the app setting. Each setting is matched as
 * text against the mode constants, with system mode following the platform night mode. The
 * settings live in mutable static fields written through the setters. The remote-config switch
 * that can veto dark mode outside the internal environment is read once and cached.
 */
package com.huawei.maps.commonui.utils;

import android.content.Context;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.device.system.AlertThemeStrategy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Unified interface to access the current UI mode state.
 */
public class UIModeUtil {
    private static final String TAG = "UIModeUtil";
    private static final String MODE_DARK_TEXT = "dark mode";
    private static final String MODE_LIGHT_TEXT = "light mode";
    private static final String MODE_AUTO_TEXT = "system mode";
    private static final String NAVI_MODE_AUTO_TEXT = "Automatic";
    private static final String NAVI_MODE_LIGHT_TEXT = "Light";
    private static final String NAVI_MODE_DARK_TEXT = "Dark";
    private static final String MANUFACTURER_TARGET = "HUAWEI";
    private static final String MANUFACTURER_UNKNOWN = "";
    private static final String KEY_MANUFACTURER = "ro.product.manufacturer";
    private static final String KEY_THIRD_DARK_MODE_SWITCH = "agc_third_dark_mode_switch";
    /**
     * Null until isThirdDarkModeSwitchOpen first reads the remote value; after that it holds the
     * cached result.
     */
    public static volatile Boolean sIsThirdOpenDarkModeSwitch;

    /**
     * Read only by the navigation auto setting: true means light and false means dark.
     */
    public static volatile boolean sIsAutoModeEnable = true;
    public static String sDarkModeSetting = MODE_AUTO_TEXT;
    public static String sNaviDarkModeSetting = NAVI_MODE_AUTO_TEXT;
    /**
     * Car mode reads this when HiCarDisplayUtil is not enabled.
     */
    public static String sDefaultDarkModeSetting = MODE_AUTO_TEXT; // Defaults to auto

    /**
     * Get the alert dialog theme according to the device and the dark mode.
     *
     * @return theme resource id or theme code.
     */
    public static int getAlertDialogTheme(Context context) {
        // On the expected manufacturer the theme is a resource id looked up by name, and
        // getIdentifier gives 0 when no such style exists. Elsewhere a numeric theme code is
        // returned: 4 for dark and 5 for light.
        if (isExpectedManufacturer()) {
            return context.getResources().getIdentifier(getThemeName(), null, null);
        }
        return isDarkMode() ? 4 : 5;
    }

    public static String getThemeName() {
        boolean isDark = isDarkMode();
        return new AlertThemeStrategy().getThemeName(isDark);
    }

    /**
     * Judge whether calculate the system dark mode.
     *
     * @return isDark
     */
    public static boolean isAppDarkMode() {
        // Outside the internal environment, a restricted device or a closed remote switch forces
        // light mode before the setting is consulted.
        if (!EnvironmentUtil.isInternalEnvironment(CommonUtil.getContext())) {
            if (DeviceInfoUtils.isDarkModeRestrictedDevice()) {
                return false;
            }
            if (!isThirdDarkModeSwitchOpen()) {
                return false;
            }
        }

        boolean isDark = false;
        // An unrecognised setting text falls to the default branch and yields light; a null
        // setting makes the string switch throw NullPointerException.
        switch (sDarkModeSetting) {
            case MODE_AUTO_TEXT:
                isDark = CommonUtil.isNightMode(CommonUtil.getContext());
                break;
            case MODE_DARK_TEXT:
                isDark = true;
                break;
            case MODE_LIGHT_TEXT:
            default:
                break;
        }
        return isDark;
    }

    /**
     * Judge whether calculate the auto dark mode.
     *
     * @return isDark
     */
    public static boolean isCarDarkMode() {
        String curModeText = sDefaultDarkModeSetting;
        // When the car display is enabled, its own mode name takes the place of the default
        // setting.
        if (HiCarDisplayUtil.isEnabled()) {
            curModeText = HiCarDisplayUtil.getDarkModeName();
        }
        boolean isDark = false;
        switch (curModeText) {
            case MODE_AUTO_TEXT:
                isDark = CommonUtil.isNightMode(CommonUtil.getContext());
                break;
            case MODE_DARK_TEXT:
                isDark = true;
                break;
            case MODE_LIGHT_TEXT:
            default:
                break;
        }
        return isDark;
    }

    /**
     * Get whether the Night Mode setting is enable.
     *
     * @return true if Night Mode is enable.
     */
    public static boolean isDarkMode() {
        if (FlavorUtil.isAutoFlavor()) {
            return isCarDarkMode();
        }
        // The auto flavor check comes first, so it wins even while navigation runs.
        return NaviStateManager.isNaviStarted() ? isNaviDarkMode() : isAppDarkMode();
    }

    /**
     * Get whether the device manufacturer is the expected one.
     *
     * @return true if the manufacturer matches.
     */
    public static boolean isExpectedManufacturer() {
        // Reads the system property through reflection because SystemProperties is hidden from
        // apps. Any of the four caught exceptions leaves the fallback value, which does not equal
        // MANUFACTURER_TARGET, so the result is false. get is static, so the receiver passed to
        // invoke is ignored. The lookup repeats on every call.
        String manufacturer = MANUFACTURER_UNKNOWN;
        try {
            Class<?> clsType = Class.forName("android.os.SystemProperties");
            Method get = clsType.getDeclaredMethod("get", new Class<?>[]{String.class});
            // 读取厂商名
            manufacturer = (String) get.invoke(clsType, new Object[]{KEY_MANUFACTURER});
        } catch (ClassNotFoundException e0) {
            LogM.logError(TAG, "ClassNotFoundException");
        } catch (NoSuchMethodException e1) {
            LogM.logError(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e2) {
            LogM.logError(TAG, "IllegalAccessException");
        } catch (InvocationTargetException e3) {
            LogM.logError(TAG, "InvocationTargetException");
        }
        LogM.logInfo(TAG, "Get Manufacturer: " + manufacturer);
        return MANUFACTURER_TARGET.equals(manufacturer);
    }

    public static boolean isNaviDarkMode() {
        // While navigation runs, navigation types 1 and 2 always render light, whatever the
        // setting.
        if (NaviStateManager.isNaviStarted()
            && (NaviStateManager.getNaviType() == 1
            || NaviStateManager.getNaviType() == 2)) {
            return false;
        }
        boolean isDark = false;
        switch (sNaviDarkModeSetting) {
            case NAVI_MODE_AUTO_TEXT:
                // Auto is dark only when sIsAutoModeEnable is false.
                isDark = !sIsAutoModeEnable;
                break;
            case NAVI_MODE_LIGHT_TEXT:
                isDark = false;
                break;
            case NAVI_MODE_DARK_TEXT:
                isDark = true;
                break;
            default:
                break;
        }
        return isDark;
    }

    public static boolean isThirdDarkModeSwitchOpen() {
        // Check-then-set on a volatile field: concurrent first callers may each read the config,
        // and the last write wins. A missing remote value counts as closed.
        if (sIsThirdOpenDarkModeSwitch == null) {
            Boolean isThirdOpen = MapRemoteConfig.getInstance().getNewValueAsBoolean(KEY_THIRD_DARK_MODE_SWITCH);
            sIsThirdOpenDarkModeSwitch = isThirdOpen != null && isThirdOpen;
            LogM.logInfo(TAG, "isThirdOpen:" + isThirdOpen);
        }
        return sIsThirdOpenDarkModeSwitch;
    }

    public static void setDarkModeSetting(String darkModeText) {
        // Expected to be one of the mode text constants; any other text is treated as light by
        // isAppDarkMode.
        sDarkModeSetting = darkModeText;
    }

    public static void setNaviDarkModeSetting(String naviDarkModeText) {
        sNaviDarkModeSetting = naviDarkModeText;
    }
}
