/*
 * Maps a route segment's traffic status code to a resolved color int, for the line fill and for
 * its outline stroke. getTrafficLineColor and getStrokeLineColor first pick a resource pair by
 * status. Then the current UI mode chooses the dark or light variant, and pickColor chooses the
 * selected or unselected member. Statuses 0 and 1, and 6 when its switch is off, use the default
 * pair. Codes with no case keep the light selected default.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.commonui.utils.UIModeUtil;

public class NaviLineColorUtil {
    private static final String TAG = "NaviLineColorUtil";

    /**
     * Resolves the chosen resource id through the application context's resources with a null
     * theme. The result therefore depends on that context's configuration, not on any activity
     * theme.
     */
    public static int pickColor(final boolean isSelected, int colorSelected, int colorUnselected) {
        return isSelected ? CommonUtil.getContext().getResources().getColor(colorSelected, null)
                : CommonUtil.getContext().getResources().getColor(colorUnselected, null);
    }

    public static int getTrafficLineColor(int lightStatus, boolean isSelected) {
        // Fallback for codes missing from the switch, e.g. 7 or -6: the light-mode selected
        // default, regardless of dark mode or selection.
        int colorResult = CommonUtil.getContext().getResources().getColor(R.color.nav_traffic_default_selected, null);
        // Read once per call, so every branch below sees the same mode.
        boolean isDark = UIModeUtil.isDarkMode();
        LogM.logDebug(TAG, "trafficStatus:" + lightStatus);
        switch (lightStatus) {
            case 2: // 轻度拥堵
                // Each branch follows the same pattern: light mode uses the plain pair and dark
                // mode the _dark pair. For example, status 2 in dark mode, unselected, gives
                // nav_traffic_slow_unselected_dark.
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_slow_selected,
                        R.color.nav_traffic_slow_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_slow_selected_dark,
                        R.color.nav_traffic_slow_unselected_dark);
                break;
            case 3: // 拥堵
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_jam_selected,
                        R.color.nav_traffic_jam_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_jam_selected_dark,
                        R.color.nav_traffic_jam_unselected_dark);
                break;
            case 4: // 深度拥堵
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_serious_jam_selected,
                        R.color.nav_traffic_serious_jam_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_serious_jam_selected_dark,
                        R.color.nav_traffic_serious_jam_unselected_dark);
                break;
            case 5: // 封路
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_closed_selected,
                        R.color.nav_traffic_closed_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_closed_selected_dark,
                        R.color.nav_traffic_closed_unselected_dark);
                break;
            // Status 6 gets its own colors only while the remote switch isExtremeClearAvailable is
            // on; otherwise it is drawn exactly like 0 and 1.
            case 6:
                colorResult = AGCSwitchUtil.isExtremeClearAvailable() ? (isDark ? pickColor(isSelected,
                        R.color.nav_traffic_extreme_clear_selected_dark,
                        R.color.nav_traffic_extreme_clear_unselected_dark)
                        : pickColor(isSelected,
                        R.color.nav_traffic_extreme_clear_selected,
                        R.color.nav_traffic_extreme_clear_unselected))
                        : getDefaultTrafficColor(isSelected, isDark);
                break;
            case 1:
            // 0 and 1 go through getDefaultTrafficColor, which honors dark mode and selection,
            // unlike the initial fallback above.
            case 0:
                colorResult = getDefaultTrafficColor(isSelected, isDark);
                break;
            case -1: // 已走
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_passed_selected,
                        R.color.nav_traffic_passed_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_passed_selected_dark,
                        R.color.nav_traffic_passed_unselected_dark);
                break;
            case -2: // 离线
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_offline_selected,
                        R.color.nav_traffic_offline_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_offline_selected_dark,
                        R.color.nav_traffic_offline_unselected_dark);
                break;
            case -3: // 步行或骑行路线
            // -4 shares the walk-and-ride colors of -3.
            case -4:
                colorResult = !isDark ? pickColor(isSelected, R.color.walk_and_ride_line_selected,
                        R.color.walk_and_ride_line_unselected)
                        : pickColor(isSelected, R.color.walk_and_ride_line_selected_dark,
                        R.color.walk_and_ride_line_unselected_dark);
                break;
            case -5:
                // -5 has a pair of its own, chosen the same way as the other statuses.
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_traffic_inside_selected,
                        R.color.nav_traffic_inside_unselected)
                        : pickColor(isSelected, R.color.nav_traffic_inside_selected_dark,
                        R.color.nav_traffic_inside_unselected_dark);
                break;
            default:
                break;
        }

        return colorResult;
    }

    /**
     * Mirrors getTrafficLineColor case by case with nav_stroke_ resources, so a segment's fill and
     * outline are chosen from the same status. A new status code needs a case in both switches, or
     * the stroke falls back to the default below.
     */
    public static int getStrokeLineColor(int lightStatus, boolean isSelected) {
        // Unlisted codes get the light selected stroke default, whatever the mode or selection,
        // just as the traffic switch does.
        int colorResult = CommonUtil.getContext().getResources().getColor(R.color.nav_stroke_default_selected, null);
        boolean isDark = UIModeUtil.isDarkMode();
        switch (lightStatus) {
            case 2:
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_slow_selected,
                        R.color.nav_stroke_slow_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_slow_selected_dark,
                        R.color.nav_stroke_slow_unselected_dark);
                break;
            case 3:
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_jam_selected,
                        R.color.nav_stroke_jam_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_jam_selected_dark,
                        R.color.nav_stroke_jam_unselected_dark);
                break;
            case 4:
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_serious_jam_selected,
                        R.color.nav_stroke_serious_jam_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_serious_jam_selected_dark,
                        R.color.nav_stroke_serious_jam_unselected_dark);
                break;
            case 5:
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_closed_selected,
                        R.color.nav_stroke_closed_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_closed_selected_dark,
                        R.color.nav_stroke_closed_unselected_dark);
                break;
            case 6:
                // Reads the same remote switch as traffic status 6; with the switch off, status 6
                // uses the default stroke pair.
                colorResult = AGCSwitchUtil.isExtremeClearAvailable() ? (isDark ? pickColor(isSelected,
                        R.color.nav_stroke_extreme_clear_selected_dark,
                        R.color.nav_stroke_extreme_clear_unselected_dark)
                        : pickColor(isSelected,
                        R.color.nav_stroke_extreme_clear_selected,
                        R.color.nav_stroke_extreme_clear_unselected))
                        : getDefaultStrokeColor(isSelected, isDark);
                break;
            case 0:
            case 1:
                // Routed through getDefaultStrokeColor so dark mode and selection apply, unlike
                // the initial fallback.
                colorResult = getDefaultStrokeColor(isSelected, isDark);
                break;
            case -1: // 已走
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_passed_selected,
                        R.color.nav_stroke_passed_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_passed_selected_dark,
                        R.color.nav_stroke_passed_unselected_dark);
                break;
            case -2: // 离线
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_offline_selected,
                        R.color.nav_stroke_offline_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_offline_selected_dark,
                        R.color.nav_stroke_offline_unselected_dark);
                break;
            case -3: // 步行或骑行路线
            case -4:
                // -3 and -4 share the walk-and-ride stroke pair.
                colorResult = !isDark ? pickColor(isSelected, R.color.walk_and_ride_stroke_selected,
                        R.color.walk_and_ride_stroke_unselected)
                        : pickColor(isSelected, R.color.walk_and_ride_stroke_selected_dark,
                        R.color.walk_and_ride_stroke_unselected_dark);
                break;
            case -5:
                colorResult = !isDark ? pickColor(isSelected, R.color.nav_stroke_inside_selected,
                        R.color.nav_stroke_inside_unselected)
                        : pickColor(isSelected, R.color.nav_stroke_inside_selected_dark,
                        R.color.nav_stroke_inside_unselected_dark);
                break;
            default:
                break;
        }

        return colorResult;
    }

    /**
     * Default fill pair, picked by dark mode and then by selection. It is shared by statuses 0 and
     * 1, and by 6 when its switch is off.
     */
    public static int getDefaultTrafficColor(boolean selected, boolean isDark) {
        return isDark ? pickColor(selected, R.color.nav_traffic_default_selected_dark,
                R.color.nav_traffic_default_unselected_dark)
                : pickColor(selected, R.color.nav_traffic_default_selected,
                R.color.nav_traffic_default_unselected);
    }

    /**
     * Stroke counterpart of getDefaultTrafficColor, used for the same statuses.
     */
    public static int getDefaultStrokeColor(boolean selected, boolean isDark) {
        return isDark ? pickColor(selected, R.color.nav_stroke_default_selected_dark,
                R.color.nav_stroke_default_unselected_dark)
                : pickColor(selected, R.color.nav_stroke_default_selected,
                R.color.nav_stroke_default_unselected);
    }
}
