/*
 * Supplies navigation analytics counters from one shared instance. Most values come from shared
 * preferences with a default of 0. The main-road and side-road show counts prefer an in-memory
 * cache field over the stored value. The other cache fields are public and are only read back by
 * plain getters. getSourceCode maps a call-point word to a numeric string code.
 */
package com.huawei.maps.businessbase.report.util.nav;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

public class NavBIDataHelper {
    /**
     * Public counters that other code writes directly. A value of 0 means "not cached" to the
     * main-road and side-road getters.
     */
    public int mainRoadShowCache = 0;

    public int sideRoadShowCache = 0;

    public int changeClickCache = 0;

    public int notClickCache = 0;

    public int timesCache = 0;

    public int ignoreClickCache = 0;

    /**
     * Lazy singleton: the holder class creates INSTANCE the first time it is loaded.
     */
    public static NavBIDataHelper getInstance() {
        return NavBIDataHelperInstance.getInstance();
    }

    /**
     * 获取机动点气泡数量
     *
     * @return 气泡数量
     */
    public int getBubbleCount() {
        // Returns 0 when the key has never been stored.
        return MapSharedPreUtil.getInt("maneuver_point_bubbles_count", 0, CommonUtil.getContext());
    }

    /**
     * 获取来源码
     *
     * @param callPoint 调起点
     * @return 来源码
     */
    public String getSourceCode(String callPoint) {
        String callPointString = "";
        // The check also keeps a null from reaching the string switch, which would throw a
        // NullPointerException.
        if (TextUtils.isEmpty(callPoint)) {
            return callPointString;
        }
        // For example, "deeplink" gives "2" and "others" gives "5". Any word not listed, such as
        // "Start", falls to default and returns "".
        switch (callPoint) {
            case "start":
                callPointString = "1";
                break;
            case "deeplink":
                callPointString = "2";
                break;
            case "yaw":
                callPointString = "3";
                break;
            case "quickly":
                callPointString = "4";
                break;
            case "others":
                callPointString = "5";
                break;
            default:
                break;
        }
        return callPointString;
    }

    /**
     * 获取推荐路线切换的点击次数
     *
     * @return 点击次数
     */
    public int getRouteChangeClickCount() {
        return MapSharedPreUtil.getInt("route_recommend_change_click", 0, CommonUtil.getContext());
    }

    /**
     * 获取路线推荐的次数
     *
     * @return 推荐次数
     */
    public int getRouteRecommendTimes() {
        return MapSharedPreUtil.getInt("route_recommend_times", 0, CommonUtil.getContext());
    }

    /**
     * 获取推荐路线忽略的点击次数
     *
     * @return 点击次数
     */
    public int getRouteIgnoreClickCount() {
        return MapSharedPreUtil.getInt("route_recommend_Ignore_click", 0, CommonUtil.getContext());
    }

    /**
     * 获取推荐路线未点击的次数
     *
     * @return 未点击次数
     */
    public int getRouteNotClickCount() {
        return MapSharedPreUtil.getInt("route_recommend_not_click", 0, CommonUtil.getContext());
    }

    /**
     * 获取主路提醒展示次数，优先使用缓存值
     *
     * @return 主路提醒展示次数
     */
    public int getMainRoadShowCount() {
        // A cached 0 cannot be told apart from "unset", so it falls back to the stored preference.
        // If the cache is 5, then 5 is returned without reading preferences.
        if (mainRoadShowCache != 0) {
            return mainRoadShowCache;
        }
        return MapSharedPreUtil.getInt("road_switch_show_mainroad", 0, CommonUtil.getContext());
    }

    /**
     * 获取辅路提醒展示次数，优先使用缓存值
     *
     * @return 辅路提醒展示次数
     */
    public int getSideRoadShowCount() {
        if (sideRoadShowCache != 0) {
            return sideRoadShowCache;
        }
        return MapSharedPreUtil.getInt("road_switch_show_sideroad", 0, CommonUtil.getContext());
    }

    /**
     * Unlike the road-show getters, these four return only the in-memory field and never read
     * preferences.
     */
    public int getNotClickCache() {
        return notClickCache;
    }

    public int getTimesCache() {
        return timesCache;
    }

    public int getIgnoreClickCache() {
        return ignoreClickCache;
    }

    public int getChangeClickCache() {
        return changeClickCache;
    }

    /**
     * Holder for the lazy singleton.
     */
    public static final class NavBIDataHelperInstance {
        public static final NavBIDataHelper INSTANCE = new NavBIDataHelper();

        public static NavBIDataHelper getInstance() {
            return INSTANCE;
        }
    }
}
