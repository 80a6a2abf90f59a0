package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.io.File;

/**
 * Utility for information about whether location skin is enabled.
 */
public class LocationSkinUtil {
    /**
     * true: skin available, false: skin unavailable.
     */
    public static boolean isLocationSkinAvailable() {
        // if is in dark mode, disable location skin
        if (UIModeUtil.isDarkMode()) {
            // Dark mode takes priority over an applied theme, so the skin is never used in dark
            // mode, even when all icon files exist.
            return false;
        }

        // if skin is not applied, use default location style
        if (!!ThemeInfoUtil.isDefaultTheme()) {
            return false;
        }

        // if basic folder not exist, use default location style
        String path = ThemeInfoUtil.getThemeDirPath();
        // An empty base path would turn each icon path into a bare separator plus file name, so it
        // is rejected before any file check.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // if location arrow head icon not exist, use default location style
        if (!FileUtil.isExistingFile(getHeadIconPath())) {
            return false;
        }

        // if location default icon not exist, use default location style
        if (!FileUtil.isExistingFile(getDefaultIconPath())) {
            return false;
        }

        // if location compass icon not exist, use default location style
        if (!FileUtil.isExistingFile(getCompassIconPath())) {
            return false;
        }

        // This is reached only when all three icons exist. A partial skin falls back to the
        // default style.
        return true;
    }

    /**
     * All three paths are rebuilt from the base path on every call. The icon file names must match
     * these exact strings.
     */
    public static String getCompassIconPath() {
        return ThemeInfoUtil.getThemeDirPath() + File.separator
            + "ic_location_compass.png";
    }

    public static String getDefaultIconPath() {
        return ThemeInfoUtil.getThemeDirPath() + File.separator
            + "ic_location_default.png";
    }

    public static String getHeadIconPath() {
        return ThemeInfoUtil.getThemeDirPath() + File.separator
            + "ic_location_head.png";
    }
}
