/*
 * Manages map themes stored as folders under the app's files directory in ThemeSetting/<theme>,
 * each supplying a mapstyle.json. The selected theme name is kept in shared preferences under
 * "select_theme", with "Default" meaning no custom theme. applyThemeStyle loads a theme's style
 * into MapHelper. resetThemeSettings and deleteThemeFile return the app to the default look, and a
 * change of service country triggers deletion. The theme setting report is throttled to once per
 * calendar day through the stored "dayHistory" date.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.map.mapapi.model.MapStyleOptions;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.commonenum.MapType;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapDataController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.report.util.SettingBIReportUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ThemeInfoUtil {
    private static final String THEME_TITLE = "ThemeUtil";

    private static final String SEARCH_THEME_NAME = "ThemeSetting";

    private static final String THEME_STYLE_FILE_NAME = "mapstyle.json";

    public static final String[] ICON_FILES = {"bottomBG.png", "direction.png", "direction_active.png", "explore.png",
        "explore_active.png", "me.png", "me_active.png", "exploreBG.png"};

    /**
     * Satellite and terrain maps are left alone and the method returns false. Otherwise it clears
     * the current style options, then reads the theme's mapstyle.json and returns whether
     * MapHelper accepted the new style.
     */
    public static boolean applyThemeStyle(String themeDir) {
        MapType mapType = SettingUtil.getInstance().getMapType();
        if (mapType == MapType.SATELLITE || mapType == MapType.TERRAIN) {
            LogM.logWarning(THEME_TITLE, "no need to change theme in satellite or terrain");
            return false;
        }
        MapStyleOptions mapStyle;
        MapHelper.getInstance().setMapStyleOptions(null);
        String path = getThemePath(SEARCH_THEME_NAME + File.separator + themeDir);
        String mapStyleString = FileUtil.readTextContent(path, THEME_STYLE_FILE_NAME);
        mapStyle = new MapStyleOptions(mapStyleString, false);
        boolean isSuccess = MapHelper.getInstance().setMapStyleOptions(mapStyle);
        return isSuccess;
    }

    /**
     * A non-default selection first has its history and position reset to "Default" and 0, and the
     * map style is reset. The whole ThemeSetting folder is then removed, the ready state is posted
     * as true, and the audio choice flag is cleared.
     */
    public static void deleteThemeFile() {
        LogM.logWarning(THEME_TITLE, "deleteThemeFile");
        //reset the theme setting
        if (!isDefaultTheme()) {
            MapSharedPreUtil.putString("select_theme_history", "Default", CommonUtil.getContext());
            MapSharedPreUtil.putInt("select_theme_position", 0, CommonUtil.getContext());
            resetThemeSettings();
        }
        //delete folder
        String path = getThemePath(SEARCH_THEME_NAME);
        File file = new File(path);
        FileUtil.deleteRecursively(file);

        MapDataController.getInstance().getReadyState().postValue(true);

        MapSharedPreUtil.putBoolean("hasChosenAudio", false, CommonUtil.getContext());
    }

    /**
     * get file path under the app's files directory
     *
     * @param subPath input a subPath
     * @return A file path address
     */
    public static String getThemePath(String subPath) {
        // Returns "" when the canonical path cannot be resolved, so callers then work with an
        // empty path.
        String path = "";
        try {
            path = CommonUtil.getContext().getFilesDir()
                    .getCanonicalPath() + File.separator + subPath;
        } catch (IOException e) {
            LogM.logError(THEME_TITLE, "getPath is IOException");
        }
        return path;
    }

    /**
     * Falls back to "Default" when no theme has been stored.
     */
    public static String getSelectedTheme() {
        return MapSharedPreUtil.getString("select_theme", "Default", CommonUtil.getContext());
    }

    public static String getThemeDirPath() {
        return getThemePath(SEARCH_THEME_NAME + File.separator + getSelectedTheme());
    }

    /**
     * Does nothing beyond logging unless theme switching is available. An unchanged service
     * country only refreshes the map, while a different one deletes all theme files and resets the
     * selection.
     */
    public static void onServiceCountryChanged(String scCode) {
        if (ThemeInfoUtil.isThemeSwitchAvailable()) {
            if (scCode.equals(ServicePermissionManager.INSTANCE.getServiceCountry())) {
                LogM.logError(THEME_TITLE, "serviceCountryCode not change");
                AbstractMapUIController.getInstance().refreshMap();
                return;
            }
            ThemeInfoUtil.deleteThemeFile();
        } else {
            LogM.logError(THEME_TITLE, "not show theme");
        }
    }

    public static boolean isDefaultTheme() {
        String themeName = MapSharedPreUtil.getString("select_theme", "Default", CommonUtil.getContext());
        // A blank stored name counts as the default theme, just like "Default".
        return ValidateUtil.isBlank(themeName) || themeName.equals("Default");
    }

    /**
     * All three must hold: the remote theme switch is on, the environment is supported, and the
     * device is not a large screen.
     */
    public static boolean isThemeSwitchAvailable() {
        return AGCSwitchUtil.isThemeSettingSwitchOn() &&
                EnvironmentUtil.isEnvironmentSupported(CommonUtil.getContext())
                && !HwMapDisplayUtil.isLargeScreen(CommonUtil.getContext());
    }

    /**
     * Compares today's date, formatted as yyyy-MM-dd, with the stored "dayHistory". Before the
     * first report the stored value is "", so this returns false.
     */
    public static boolean isSameDayAsHistory() {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dayTime = dateFormat.format(new Date());
        String dayHistory = MapSharedPreUtil.getString("dayHistory", "", CommonUtil.getContext());
        LogM.logError(THEME_TITLE, "dayTime: " + dayTime);
        LogM.logError(THEME_TITLE, "historyDayTime: " + dayHistory);

        return dayHistory.equals(dayTime);
    }

    /**
     * Reports at most once per calendar day. After a report, today's date is stored so later calls
     * on the same day return early.
     */
    public static void reportThemeDayType(){
        if (isSameDayAsHistory()) {
            LogM.logError(THEME_TITLE, "Not a new day.");
            return;
        }
        SettingBIReportUtil.reportThemeSetting();

        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dayTime = dateFormat.format(new Date());
        MapSharedPreUtil.putString("dayHistory", dayTime, CommonUtil.getContext());
        LogM.logError(THEME_TITLE, "reportThemeDayType is success: " + dayTime);
    }

    /**
     * After the theme selection changed, the map style is applied again: a custom theme's style
     * for the normal day style, otherwise the plain style of the map mode.
     */
    public static void updateThemeInfo() {
        MapHelper.getInstance().updateMapType();
    }

    /**
     * Stores "Default" as the selection and re-applies the normal map style only when it is 0 or
     * 1. It then clears the city name and the audio choice flag. Unlike deleteThemeFile, it does
     * not touch the selection history or position.
     */
    public static void resetThemeSettings() {
        MapSharedPreUtil.putString("select_theme", "Default", CommonUtil.getContext());
        if (MapHelper.getInstance().getNormalMapStyle() == 0) {
            MapHelper.getInstance().applyMapStyle(0);
        }
        if (MapHelper.getInstance().getNormalMapStyle() == 1) {
            MapHelper.getInstance().applyMapStyle(1);
        }

        //reset the city name
        AbstractMapUIController.getInstance().setCityName("");

        MapSharedPreUtil.putBoolean("hasChosenAudio", false, CommonUtil.getContext());
    }

}
