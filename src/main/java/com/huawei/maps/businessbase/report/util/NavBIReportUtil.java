/*
 * Builds and sends navigation analytics events through the MapBIReportClient builder, filling each
 * event from shared singletons (MapBIReport, MapBIDataHelper, NavBIDataHelper, NaviCurRecord,
 * SettingUtil) and from shared preferences. reportNaviFinish is the end-of-navigation entry point.
 * It refreshes driven distance and reroute figures from the navigation client and computes the
 * distance ratio and duration. reportNaviStatus then picks the drive, walk or fallback event by
 * navigation mode, and the stored navigation preferences are cleared last. The route-result report
 * stores the current stop count in a preference that the drive end report reads back, so the
 * stop-count fields depend on that report having run first.
 */
package com.huawei.maps.businessbase.report.util;

import android.text.TextUtils;

import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.navigation.LanguageCode;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.businessbase.report.util.nav.NavBIDataHelper;
import com.huawei.maps.businessbase.report.util.nav.NavBIReportProxy;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.traffic.MapTrafficUtils;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * 导航事件上报工具类
 */
public class NavBIReportUtil {

    /**
     * Sends the drive-navigation end event. It carries the common navigation fields plus
     * route-change count, platform name, stop counts and a parameter map with use type, start and
     * end times, road switch, route recommendation and maneuver bubble counters. percent and
     * duration are passed through unchanged.
     */
    public static void reportNaviStartWithStats(String eventId,
        String percent,
        String duration,
        String currentPageId,
        String deviceChannel,
        long start,
        long end) {
        // The stop count saved by buildRouteResultReport is read with default 0 and then
        // incremented by one. For example, a stored 2 with 1 stop passed gives begin 3, end 1 and
        // difference 2. With nothing stored, begin is 1.
        int startStopNums = MapSharedPreUtil.getInt("stop_nums_when_start_navi", 0, CommonUtil.getContext()) + 1;
        // Read with default 0, so a missing key makes the difference equal to the begin count.
        int passedStopNums = MapSharedPreUtil.getInt("passed_stop_nums", 0, CommonUtil.getContext());

        // setTotalDistance receives the driven distance that updateNaviStatistics stored as
        // dataType2. setGpsNavi receives the GPS count that reportNaviFinish stored as the result
        // count. setPartialTime and setPartialDistance receive the reroute count and reroute
        // distance.
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventId)
            .setReportType(1)
            .addDeviceInfo()
            .setSessionId(currentPageId)
            .setPercent(percent)
            .setDuration(duration)
            .setStartCountry(deviceChannel)
            .setRouteChangeTimes(String.valueOf(MapBIReport.getInstance().getRouteChangeTimes()))
            .setCarLogo(MapBIReport.getInstance().getPlatformName())
            .setTotalDistance(String.valueOf(MapBIDataHelper.getInstance().getDataType2()))
            .setGpsNavi(String.valueOf(MapBIDataHelper.getInstance().getResultCount()))
            .setPartialTime(String.valueOf(MapBIDataHelper.getInstance().getRouteCount()))
            .setPartialDistance(String.valueOf(MapBIDataHelper.getInstance().getRoutePosition()))
            .setNaviDestType(MapBIDataHelper.getInstance().getPoiCategory())
            .setBluetoothStatus(MapBIDataHelper.getInstance().getPageToken())
            .setVolume(MapBIDataHelper.getInstance().getNavigationId())
            .setDarkMode(MapBIDataHelper.getInstance().getSessionId())
            .setVoiceStatus(MapBIDataHelper.getInstance().getSearchRequestId())
            .setTrafficSwitchState(MapBIDataHelper.getInstance().getSearchKeyword())
            .setSafeDriveNotifyState(MapBIDataHelper.getInstance().getRouteRequestId())
            .setStopNumBegin(String.valueOf(startStopNums))
            .setStopNumEnd(String.valueOf(passedStopNums))
            .setStopNumDifference(String.valueOf(startStopNums - passedStopNums));

        MapBIDataHelper.getInstance().initLaneGuidance();
        // Starts from MapBIDataHelper's inter data, which reportNaviFinish re-initialises through
        // initInterData before this path runs; the keys below are added on top of it.
        HashMap<String, String> hashMap = MapBIDataHelper.getInstance().getInterData();
        // use_type is "1" when the use-type flag is set and "0" otherwise, the same rule
        // buildRouteResultReport applies.
        hashMap.put("use_type", SettingUtil.getInstance().isUseTypeFlag() ? "1" : "0");
        // Timestamps are sent as plain decimal strings, so an unset time of 0 is sent as "0".
        hashMap.put("nav_start_time", start + "");
        hashMap.put("nav_end_time", end + "");
        // Each helper adds NavBIDataHelper counters under RouteBIConstants.ParamsKey names, so the
        // event carries the same key spellings that constants class defines.
        addRoadSwitchParams(hashMap);
        addRouteRecommendParams(hashMap);
        addManeuverBubbleParams(hashMap);
        // drive_nav参数
        builder.addHashMapParams(hashMap).build().reportEvent();
    }

    /**
     * Records the travel mode of the navigation ("0" drive, "2" walk, "3" ride) as the traffic
     * mode the navigation reports send.
     */
    public static void setTravelMode(String travelMode) {
        // Written straight into the shared SettingUtil field; reportWalkingNavigation reads it
        // back through getTrafficMode as the navigation type.
        SettingUtil.getInstance().trafficMode = travelMode;
    }

    /**
     * 添加路线推荐统计参数
     *
     * @param value 参数集合
     */
    public static void addRouteRecommendParams(HashMap<String, String> value) {
        // A null map is ignored instead of failing, so callers need no check of their own.
        if (value == null) {
            return;
        }
        NavBIDataHelper dataHelper = NavBIDataHelper.getInstance();
        // Counters are stored as decimal strings because the event parameter map holds only
        // strings.
        value.put(RouteBIConstants.ParamsKey.ROUTE_RECOMMEND_TIMES, String.valueOf(dataHelper.getRouteRecommendTimes()));
        value.put(RouteBIConstants.ParamsKey.ROUTE_RECOMMEND_IGNORE_CLICK,
            String.valueOf(dataHelper.getRouteIgnoreClickCount()));
        value.put(RouteBIConstants.ParamsKey.ROUTE_RECOMMEND_CHANGE_CLICK,
            String.valueOf(dataHelper.getRouteChangeClickCount()));
        value.put(RouteBIConstants.ParamsKey.ROUTE_RECOMMEND_NOT_CLICK,
            String.valueOf(dataHelper.getRouteNotClickCount()));
    }

    /**
     * 添加道路切换展示统计参数
     *
     * @param value 参数集合
     */
    public static void addRoadSwitchParams(HashMap<String, String> value) {
        if (value == null) {
            return;
        }
        // The four cache getters are paired in order with the up-bridge, down-bridge, left and
        // right keys: change-click, not-click, times and ignore-click.
        NavBIDataHelper util = NavBIDataHelper.getInstance();
        value.put(RouteBIConstants.ParamsKey.ROAD_SWITCH_SHOW_MAINROAD, String.valueOf(util.getMainRoadShowCount()));
        value.put(RouteBIConstants.ParamsKey.ROAD_SWITCH_SHOW_SIDEROAD, String.valueOf(util.getSideRoadShowCount()));
        value.put(RouteBIConstants.ParamsKey.ROAD_SWITCH_SHOW_UPBRIDGE, String.valueOf(util.getChangeClickCache()));
        value.put(RouteBIConstants.ParamsKey.ROAD_SWITCH_SHOW_DOWNBRIDGE,
            String.valueOf(util.getNotClickCache()));
        value.put(RouteBIConstants.ParamsKey.ROAD_SWITCH_SHOW_LEFT, String.valueOf(util.getTimesCache()));
        value.put(RouteBIConstants.ParamsKey.ROAD_SWITCH_SHOW_RIGHT, String.valueOf(util.getIgnoreClickCache()));
    }

    /**
     * 添加机动点泡泡个数参数
     *
     * @param value 参数集合
     */
    public static void addManeuverBubbleParams(HashMap<String, String> value) {
        if (value == null) {
            return;
        }
        NavBIDataHelper util = NavBIDataHelper.getInstance();
        // Only the bubble counter is added; the map's other keys are left as they are.
        value.put(RouteBIConstants.ParamsKey.MANEUVER_POINT_BUBBLES_COUNT, String.valueOf(util.getBubbleCount()));
    }

    /**
     * Assembles the route-planning result event without sending it, so callers can append fields.
     * As a side effect, it overwrites the stored stop count that the drive end report later reads.
     */
    public static MapBIReportClient.Builder buildRouteResultReport(String eventId, String pageId) {
        // Current language key, sent as the voice language name.
        String ttsName = LanguageCode.getCurrentLanguageKey();
        int allStopNum = NaviCurRecord.getInstance().getAllStopNums();
        // Saved at route-result time so the end report can compare stops at the start with stops
        // passed; each call replaces the previous value.
        MapSharedPreUtil.putInt("stop_nums_when_start_navi", allStopNum, CommonUtil.getContext());

        long start = MapBIDataHelper.getInstance().getEndTime();
        // Stay time in whole seconds is the helper's timestamp minus its end time, divided by 1000
        // with integer truncation. For example, 125,900 ms apart gives 125. A timestamp earlier
        // than the end time gives a negative value.
        long difference = (MapBIDataHelper.getInstance().getTimestamp() - start) / 1000L;
        String routeStayTime = String.valueOf(difference);

        // Capacity 1 because only use_type is added.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("use_type", SettingUtil.getInstance().isUseTypeFlag() ? "1" : "0");

        // The page ID is carried in the cost-time field, and the route number is the current navi
        // line index plus one, so index 0 is sent as "1". ETA, distance and the smooth-road flag
        // all come from the navigation client's current path.
        return MapBIReportClient.newBuilder(eventId)
            .setReportType(1)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setResult("0")
            .setCostTime(pageId)
            .putParam("route_result_stay_time", routeStayTime)
            .setCarLogo(MapBIReport.getInstance().getPlatformName())
            .setStartCountry(MapBIDataHelper.getInstance().getDeviceChannel())
            .setRouteNo(String.valueOf(MapHelper.getInstance().getCurrentNavilineIndex() + 1))
            .setTsLanguageName(ttsName)
            .setEtaTime(String.valueOf(HwMapNaviClient.getInstance().getNaviPath().getAllTime()))
            .setDistance(String.valueOf(HwMapNaviClient.getInstance().getNaviPath().getAllLength()))
            .setStopNum(String.valueOf(allStopNum))
            .setNaviDestType(MapBIDataHelper.getInstance().getPoiCategory())
            .addHashMapParams(params)
            .setLaneGuidance(MapBIDataHelper.getInstance().getLaneGuidance())
            .setRouteIncludeSmoothRoad(MapTrafficUtils.hasExtremelySmoothRoadCondition(
                HwMapNaviClient.getInstance().getNaviPath()));
    }

    /**
     * 路线规划结果埋点
     *
     * @param eventId 事件ID
     * @param pageId 页面ID
     */
    public static void reportRouteResult(String eventId, String pageId) {
        // Sends the built event with no extra fields.
        buildRouteResultReport(eventId, pageId).build().reportEvent();
    }

    /**
     * 路线规划结果埋点
     *
     * @param eventId 事件ID
     * @param pageId 页面ID
     */
    public static void reportRouteResultDetailed(String eventId, String pageId) {
        // Same event, with whatever addUtmDefaults puts on the builder before sending.
        buildRouteResultReport(eventId, pageId).addUtmDefaults().build().reportEvent();
    }

    /**
     * 用户到公司or到家点击
     */
    public static String getToCommonAddressTypeCode() {
        // Maps the record's common-address type to a report code. 1 stays "1", 2 stays "2", 3
        // becomes "0", and any other value, including 0 or negatives, becomes "3".
        switch (NaviCurRecord.getInstance().getToCommonAddressType()) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "0";
            default:
                return "3";
        }
    }

    /**
     * 导航结束数据上报
     *
     * @param eventId 事件ID
     * @param percent 保留两位小数的比例
     * @param duration 导航时长
     * @param currentPageId 会话ID
     * @param deviceChannel 设备来源
     * @param start 导航开始时间
     * @param end 导航结束时间
     */
    public static void reportNaviStatus(String eventId,
        String percent,
        String duration,
        String currentPageId,
        String deviceChannel,
        long start, long end) {
        // Drive mode is checked first, so when both drive and walk report true, only the drive
        // event is sent.
        if (NavBIReportProxy.getInstance().isDriveNav()) {
            reportNaviStartWithStats(eventId, percent, duration, currentPageId, deviceChannel, start, end);
        } else if (NavBIReportProxy.getInstance().isWalkNav()) {
            // Walking sends the basic event and then a walking page-show event under a fixed event
            // ID.
            reportNaviSimple(eventId, percent, duration, currentPageId, deviceChannel);
            reportWalkingNavigation("system_common_page_show", currentPageId, deviceChannel);
        } else {
            // Any mode that is neither drive nor walk gets the basic event only.
            reportNaviBasic(eventId, percent, duration, currentPageId, deviceChannel);
        }
        // Runs after every branch. reportWalkingNavigation has already read the POI detail ID as
        // its source, and later reads see "others".
        MapBIDataHelper.getInstance().setPoiDetailId("others");
    }

    /**
     * Shared builder for the non-drive end events. It has the same fields as the drive event minus
     * route-change count, platform name, traffic and safe-drive fields, stop counts and the extra
     * parameter map.
     */
    private static MapBIReportClient.Builder getBasicReportBuilder(String eventId,
        String percent,
        String duration,
        String currentPageId,
        String deviceChannel) {
        return MapBIReportClient.newBuilder(eventId)
            .setReportType(1)
            .addDeviceInfo()
            .setSessionId(currentPageId)
            .setPercent(percent)
            .setDuration(duration)
            .setStartCountry(deviceChannel)
            .setTotalDistance(String.valueOf(MapBIDataHelper.getInstance().getDataType2()))
            .setGpsNavi(String.valueOf(MapBIDataHelper.getInstance().getResultCount()))
            .setPartialTime(String.valueOf(MapBIDataHelper.getInstance().getRouteCount()))
            .setPartialDistance(String.valueOf(MapBIDataHelper.getInstance().getRoutePosition()))
            .setNaviDestType(MapBIDataHelper.getInstance().getPoiCategory())
            .setBluetoothStatus(MapBIDataHelper.getInstance().getPageToken())
            .setVolume(MapBIDataHelper.getInstance().getNavigationId())
            .setDarkMode(MapBIDataHelper.getInstance().getSessionId())
            .setVoiceStatus(MapBIDataHelper.getInstance().getSearchRequestId());
    }

    /**
     * Builds the basic fields and sends them immediately.
     */
    public static void reportNaviBasic(String eventId,
        String percent,
        String duration,
        String currentPageId,
        String deviceChannel) {
        getBasicReportBuilder(eventId, percent, duration, currentPageId, deviceChannel)
            .build()
            .reportEvent();
    }

    /**
     * Sends exactly the same event as reportNaviBasic; reportNaviStatus uses this one on the
     * walking path.
     */
    public static void reportNaviSimple(String eventId,
        String percent,
        String duration,
        String currentPageId,
        String deviceChannel) {
        getBasicReportBuilder(eventId, percent, duration, currentPageId, deviceChannel)
            .build()
            .reportEvent();
    }

    /**
     * Generic navigation event with a status. Unlike reportNaviAction, it attaches the device
     * channel whatever the navigation state.
     */
    public static void reportNaviEventWithExtra(String eventId, String status) {
        MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setStartCountry(MapBIDataHelper.getInstance().getDeviceChannel())
            .setStatus(status)
            .build()
            .reportEvent();
    }

    /**
     * Sends the given speed-limit state under a fixed event ID with the current session ID.
     */
    public static void reportSpeedLimitState(String status) {
        MapBIReportClient.newBuilder("navigation_speed_limit_state")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setLimitState(status)
            .build()
            .reportEvent();
    }

    /**
     * Page ID and page name both carry the same fixed walking label. The source is the POI detail
     * ID, and the navigation type is the traffic mode set by setTravelMode.
     */
    public static void reportWalkingNavigation(String eventId, String currentPageId, String deviceChannel) {
        MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(currentPageId)
            .setStartCountry(deviceChannel)
            .setPageId("walking_navigation page")
            .setPageName("walking_navigation page")
            .setNaviDestType(MapBIDataHelper.getInstance().getPoiCategory())
            .setSource(MapBIDataHelper.getInstance().getPoiDetailId())
            .setNaviType(SettingUtil.getInstance().getTrafficMode())
            .build()
            .reportEvent();
    }

    /**
     * 导航结束时上报数据
     */
    public static void reportNaviFinish(String eventId) {
        // Nothing is reported or cleared unless navigation has started.
        if (!NaviStateManager.isNaviStarted()) {
            return;
        }

        // Refreshes driven distance and reroute figures first, so the ratio and the end event use
        // current values.
        NavBIReportUtil.updateNaviStatistics();
        // The stored GPS count (default 0) becomes the helper's result count, which the end events
        // send through setGpsNavi.
        int gpsNavi = MapSharedPreUtil.getInt("sp_nav_gps_navi", 0, CommonUtil.getContext());
        MapBIDataHelper.getInstance().setResultCount(gpsNavi);

        int guideStatus = MapBIDataHelper.getInstance().getGuideStatus();
        // Ratio from the guide status and the driven distance just refreshed.
        double percent =
            MapBIReport.getInstance().calcDistanceRatio(guideStatus, MapBIDataHelper.getInstance().getDataType2());
        // NaviData duration, never negative, in whatever unit the stored times use.
        String duration = NaviData.getInstance().getDuration() + "";
        // Resets inter data before reportNaviStatus, whose drive path adds its parameters to that
        // map.
        MapBIDataHelper.getInstance().initInterData();
        // Formatted with two decimals in Locale.ENGLISH so the separator is always a dot; for
        // example, 0.4567 becomes "0.46".
        reportNaviStatus(eventId, String.format(Locale.ENGLISH, "%.2f", percent),
            duration,
            MapBIReport.getInstance().getSessionId(),
            MapBIDataHelper.getInstance().getDeviceChannel(),
            NaviData.getInstance().getStartTime(), NaviData.getInstance().getEndTime());
        // Only the crash-exit event also reports the stored speed-limit state, which defaults to
        // "2" when none was saved.
        if ("navigation_navigate_crash_exit".equals(eventId)) {
            String speedState = MapSharedPreUtil.getString("speed_limit_state",
                "2", CommonUtil.getContext());
            reportSpeedLimitState(speedState);
        }
        // Clears navigation preferences last, after every read above has used them.
        MapBIReport.getInstance().clearNavPrefs();
    }

    /**
     * 上报导航相关操作
     */
    public static void reportNaviAction(String eventId, String contend) {
        // The content goes in the result field.
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventId)
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setResult(contend);
        // The device channel is attached only while navigation is started.
        if (NaviStateManager.isNaviStarted()) {
            builder.setStartCountry(MapBIDataHelper.getInstance().getDeviceChannel());
        }

        builder.build().reportEvent();
    }

    /**
     * 导航时更新属性数据
     */
    public static void updateNaviStatistics() {
        // Copies driven distance, reroute count and reroute distance into MapBIDataHelper, where
        // the end events read them as total distance, partial time and partial distance.
        MapNaviStaticInfo naviInfo = HwMapNaviClient.getInstance().getNaviStaticInfo();
        MapBIDataHelper.getInstance().setDataType2(naviInfo.getDrivenDist());
        MapBIDataHelper.getInstance().setRouteCount(naviInfo.getRerouteTime());
        MapBIDataHelper.getInstance().setRoutePosition(naviInfo.getRerouteDist());
    }

    /**
     * 上报poi计算次数
     *
     * @param mode 计算模式
     */
    public static void reportPoiCalculation(String mode) {
        // No event is sent while the network is restricted.
        if (SettingUtil.getInstance().isNetworkRestricted()) {
            return;
        }
        NaviCurRecord record = NaviCurRecord.getInstance();
        // Counts only trips to a POI site whose reverse-geocode flag is not "1"; a null flag
        // counts as not reverse-geocoded.
        boolean isPoiCalculationNum = record.isToPoiSite() && !TextUtils.equals(record.getIsReverseGeocode(), "1");
        if (isPoiCalculationNum) {
            // The source code is derived from the current POI detail ID. The POI type is the
            // destination's first type ID, or an empty string when it has none.
            String sourceCode = NavBIDataHelper.getInstance().getSourceCode(MapBIDataHelper.getInstance().getPoiDetailId());
            MapBIReportClient.newBuilder("navigation_start_poi_calculation_num").addDeviceInfo()
                .setSource(sourceCode)
                .setMode(mode)
                .setPoiName(record.getToSiteName())
                .setPoiId(record.getToSiteId())
                .setPoiType(PoiBIReportUtil.getPoiTypeId(record.getToSite()))
                .build()
                .reportEvent();
        }
    }

    /**
     * 仿真导航事件触发上报
     */
    public static void reportSimulationNavi() {
        // Reports when the simulation flag was stored or the client is not in GPS navigation, then
        // clears the flag. A stored flag therefore triggers one report, while the non-GPS case
        // reports on every call.
        if (MapSharedPreUtil.getBoolean("sp_nav_simulation_navi", false, CommonUtil.getContext())
            || !HwMapNaviClient.getInstance().isGpsNavi()) {
            CommentBIReportUtil.reportNavigationSimulation("1", "2");
            MapSharedPreUtil.putBoolean("sp_nav_simulation_navi", false, CommonUtil.getContext());
        }
    }
}
