/*
 * Chooses and applies traffic style JSON files for the current context: normal browsing, route
 * planning, transit, or navigation and cruise, each with a light and a dark variant. One shared
 * instance records the last applied style in trafficStyle, so asking again for the same style
 * skips reading the file. resetMapStyle and resetTrafficStyle set that record back to the default,
 * forcing the next request to reload. Files are read from map-style/traffic under the app's files
 * directory.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.map.mapapi.model.MapStyleOptions;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.commonenum.MapType;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteStateManager;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.io.File;
import java.io.IOException;

/*
 * This class is used to handle all traffic style switching and related management
 */
public class TrafficUtil {
    private static final String TAG = "TrafficUtil";

    /**
     * Style ids for setTrafficMapStyle. DEFAULT means re-apply whatever was last applied, and NAVI
     * and CRUISE share one file.
     */
    private static final int TRAFFIC_STYLE_DEFAULT = 0;

    private static final int TRAFFIC_STYLE_NORMAL = 1;

    private static final int TRAFFIC_STYLE_ROUTE_SIMPLE = 2;

    private static final int TRAFFIC_STYLE_ROUTE_TRANSIT = 3;

    private static final int TRAFFIC_STYLE_NAVI = 4;

    private static final int TRAFFIC_STYLE_CRUISE = 5;

    public static TrafficUtil instance;

    /**
     * The last style whose file was applied; 0 means none.
     */
    public int trafficStyle = 0;

    public static synchronized TrafficUtil getInstance() {
        if (instance == null) {
            instance = new TrafficUtil();
        }
        return instance;
    }

    /**
     * Check dark mode and pick the traffic style file
     *
     * @param style is style of traffic file
     * @return fileName
     */
    public final String getFileName(int style) {
        // Dark mode is read on every call. DEFAULT and unknown ids give "", which
        // setTrafficMapStyle treats as nothing to apply.
        String fileName = "";
        boolean isDarkMode = UIModeUtil.isDarkMode();
        LogM.logDebug(TAG, "darkMode is: " + String.valueOf(isDarkMode));
        switch (style) {
            case TRAFFIC_STYLE_NORMAL:
                fileName = isDarkMode ? "traffic_night.json" : "traffic_normal.json";
                break;
            case TRAFFIC_STYLE_ROUTE_SIMPLE:
                fileName = isDarkMode ? "traffic_simple_night.json" : "traffic_simple.json";
                break;
            case TRAFFIC_STYLE_ROUTE_TRANSIT:
                fileName = isDarkMode ? "traffic_transit_night.json" : "traffic_transit.json";
                break;
            case TRAFFIC_STYLE_NAVI:
            case TRAFFIC_STYLE_CRUISE:
                fileName = isDarkMode ? "traffic_navi_night.json" : "traffic_navi.json";
                break;
            default:
                break;
        }
        return fileName;
    }

    /**
     * Set map style for traffic mode
     */
    public void resetMapStyle() {
        // During navigation or cruise this only enters the navigation style, 1 for light and 2 for
        // dark. Otherwise the base style depends on map type: satellite ignores dark mode, and the
        // other types pick a light/dark pair by auto-navi. The normal type with guidance, voice,
        // or a planned or finished route uses 2 or 3. Example: normal type, no auto-navi, planned
        // route, dark mode gives 3.
        boolean isDarkMode = UIModeUtil.isDarkMode();
        if (LocationSourceHandler.isCruiseNav() || NaviStateManager.isNaviStarted()) {
            MapHelper.getInstance().enterNaviStyle(!isDarkMode ? 1 : 2);
            trafficStyle = TRAFFIC_STYLE_DEFAULT;
            return;
        }
        boolean isAutoNavi = SettingUtil.getInstance().isAutoNavi();
        boolean isGuidanceActive = NaviStateManager.isGuidanceActive();
        boolean isVoiceEnabled = NaviStateManager.isVoiceEnabled();
        MapType type = SettingUtil.getInstance().getMapType();
        int mapStyle;
        switch (type) {
            case SATELLITE:
                mapStyle = isAutoNavi ? 4 : 0;
                break;
            case TERRAIN:
                if (isAutoNavi) {
                    mapStyle = isDarkMode ? 5 : 4;
                } else {
                    mapStyle = isDarkMode ? 1 : 0;
                }
                break;
            default:
                mapStyle = isAutoNavi ? (isDarkMode ? 5 : 4)
                        : ((isGuidanceActive || isVoiceEnabled || RouteStateManager.getInstance().isFinished()
                        || RouteStateManager.getInstance().isPlanned()) ? (isDarkMode ? 3 : 2) : (isDarkMode ? 1 : 0));
                break;
        }
        MapHelper.getInstance().applyMapStyle(mapStyle);
        trafficStyle = TRAFFIC_STYLE_DEFAULT;
    }

    /**
     * Applies the traffic style file for the given style;
     * the default style re-applies the current one.
     */
    public void setTrafficMapStyle(int style, boolean transitFilter) {
        // Nothing is applied unless traffic is shown or navigation or cruise is running.
        if (!MapHelper.getInstance().hasTrafficState() && !NaviStateManager.isNaviStarted()
                && !LocationSourceHandler.isCruiseNav()) {
            LogM.logDebug(TAG, "traffic is not open now, no need to set traffic map style");
            return;
        }
        if (style != TRAFFIC_STYLE_DEFAULT) {
            // Without navigation or cruise, force the ROUTE_TRANSIT style
            if (!transitFilter && SettingUtil.getInstance().isAutoNavi() && !NaviStateManager.isNaviStarted()
                    && !LocationSourceHandler.isCruiseNav()) {
                style = TRAFFIC_STYLE_ROUTE_TRANSIT;
                LogM.logDebug(TAG, "transit is open now, need to set traffic-transit map style");
            }
            // Repeating the last style returns here, so the file is not read again.
            if (trafficStyle == style) {
                LogM.logDebug(TAG, "transit map style has not changed, no need to set traffic map style");
                return;
            }
        } else {
            // If nothing has been applied yet this stays 0, the file name is empty, and the method
            // returns below.
            style = trafficStyle;
        }
        String json = "";
        String fileName = getFileName(style);
        LogM.logDebug(TAG, "current traffic style is: " + style);
        LogM.logDebug(TAG, "current traffic style fileName is: " + fileName);
        // keep a custom theme instead of the normal traffic style
        if (!ThemeInfoUtil.isDefaultTheme() && "traffic_normal.json".equals(fileName)) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            String path = CommonUtil.getContext().getFilesDir().getCanonicalPath() +
                    File.separator + "map-style" + File.separator + "traffic";
            json = FileUtil.readTextContent(path, fileName);
            MapStyleOptions mapStyle = new MapStyleOptions(json, false);
            // The base style is reset first so the traffic options are laid over a fresh style.
            // That reset also clears trafficStyle, which is set to the new style only after both
            // calls. If the path cannot be resolved, nothing is applied and trafficStyle keeps its
            // old value.
            resetMapStyle();
            MapHelper.getInstance().setMapStyleOptions(mapStyle);
            trafficStyle = style;
        } catch (IOException e) {
            LogM.logError(TAG, "read traffic style file failed");
        }
    }

    public void resetTrafficStyle() {
        // Makes the next non-default request reload its file, even if the style is the same.
        trafficStyle = TRAFFIC_STYLE_DEFAULT;
    }
}
