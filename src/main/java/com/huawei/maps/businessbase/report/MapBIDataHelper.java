/*
 * Holds one process-wide set of reporting data for map analytics: device and app facts read once
 * at construction, fixed catalogues of event names, page names and page codes, and mutable state
 * that screens update as the user searches, plans routes and navigates. Callers reach the single
 * instance through getInstance, and construction runs initBaseInfo, which reads system properties,
 * APK metadata, secure settings and shared preferences through the app context. Report code then
 * reads the current values back through getters or public fields. Intersection and lane-guidance
 * counters are also mirrored in shared preferences, so clearInterData, initInterData and
 * initLaneGuidance decide whether values survive a restart.
 */
package com.huawei.maps.businessbase.report;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.common.SystemPropUtils;
import com.huawei.hms.utils.Util;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.report.util.RouteBIReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.retrievalservice.bean.GuideInfo;
import com.huawei.maps.businessbase.utils.HwMapUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.device.system.ReportVersionNumberStrategy;
import com.huawei.maps.grs.Config;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * State lives in public fields that other code can write directly, so the setters here are not the
 * only way values change; setEntryPoint and setSearchEntryPoint are the only setters with side
 * effects beyond storing the value.
 */
public class MapBIDataHelper {
    private static final String TAG = "MapBIDataHelper";
    /**
     * Frame-layer strings that the switchTo methods write into pageType, routePageType,
     * queryPageType and routeQueryPageType; the getters return them unchanged, so editing a value
     * here changes what callers receive.
     */
    private static final String NEAR_BY_FRAME_LAYER = "nearby";
    private static final String OTHER_FRAME_LAYER = "others";
    private static final String POI_SUGGEST_FRAME_LAYER = "poisuggesstion";
    private static final String POI_SEARCH_FRAME_LAYER = "poisearch";
    private static final String POI_HISTORY_FRAME_LAYER = "poihistory";
    private static final String QUERY_FRAME_LAYER = "query";
    private static final String HISTORY_FRAME_LAYER = "history";
    private static final String CATEGORY_FRAME_LAYER = "category";
    private static final String TEXT_SEARCH_FRAME_LAYER = "textsearch";
    private static final String ROUTES_QUERY_FRAME_LAYER = "routes_query";
    private static final String ROUTES_SUGGESTTION_FRAME_LAYER = "routes_suggesstion";
    private static final String ROUTES_POI_SEARCH_FRAME_LAYER = "routes_poisearch";
    private static final String ROUTES_POIPICK_FRAME_LAYER = "routes_poipick";
    private static final String ROUTES_TEXTSEARCH_FRAME_LAYER = "routes_textsearch";

    // rom等机型硬件信息
    public String romVersion;

    // app版本号 versionName
    public String versionNumber;

    // 系统版本号 Build.VERSION.RELEASE
    public String androidVersion;

    // 系统品牌 android.os.Build.BRAND
    public String brand;

    // 系统的Version Name
    public String deviceId;

    // 获取的Channel ID
    public String installChannel;

    // 原始Channel ID
    public String originalChannel;

    // 系统属性中的扩展Channel
    public String extChannel;

    public String region;

    public String deviceChannel;

    // app唯一标识ID
    public String appId;

    /**
     * Stays empty until setSessionId is called; sessionFlag below has no setter in this class, so
     * getSessionFlag returns its initial value unless the public field is written directly.
     */
    public String sessionId = "";

    // 会话标记
    public String sessionFlag = "0";

    /**
     * These four lists are rebuilt by the matching init methods, and each holds a fixed-size list
     * from Arrays.asList.
     */
    public List<String> allEvents;

    public List<String> pageNames;

    public List<String> searchEvents;

    public List<String> routePlanEvents;

    /**
     * Maps a page or entry key to its code as a string; filled by initPageCodeMap.
     */
    public Map<String, String> pageCodeMap;

    public String tag;

    public boolean searchFlag;

    public boolean enabled = true;

    /**
     * Zero until resetTimestamp or switchToTextSearch stamps it with the current wall-clock time
     * in milliseconds.
     */
    public long timestamp;

    public long pageDuration;

    public long endTime;

    public String entryPoint;

    public String navigationId;

    public String queryText;

    public String dataType;

    public String searchSource;

    /**
     * Defaults to the "others" layer until setSearchEntryPoint replaces it.
     */
    public String searchEntryPoint = OTHER_FRAME_LAYER;

    public String layerId;

    /**
     * Written by switchToOthers, switchToPoiSearch, switchToPoiHistory and switchToPoiSuggest;
     * starts as "others".
     */
    public String pageType = OTHER_FRAME_LAYER;

    public String searchQuery;

    // 搜索类型的标识数字
    public int searchType;

    // 进入搜索页面所处的FrameLayer
    public String defaultPageType = NEAR_BY_FRAME_LAYER;

    // 从搜索页面进入路线页面后的FrameLayer
    public String routePageType = OTHER_FRAME_LAYER;

    // query search page frame layer
    public String queryPageType = OTHER_FRAME_LAYER;

    // routes query page frame layer
    public String routeQueryPageType = OTHER_FRAME_LAYER;

    public String sourceName;

    public String targetName;

    public String poiId;

    public int resultCount;

    public String poiCategory;

    public String routeId;

    public int routeCount;

    public int routePosition;

    public String searchId;

    public String routeRequestId;

    public String searchRequestId;

    public String poiSearchId;

    public String flowId;

    /**
     * Intersection counters for navigation; clearInterData zeroes them and their stored copies,
     * initInterData reloads them from preferences, and getInterData exports them as strings.
     */
    public int interCount = 0;

    public int staticCount = 0;

    public int staticRealCount = 0;

    public int dynamicCount = 0;

    public int dynamicRealCount = 0;

    public int maneuverPointCount = 0;

    /**
     * Starts at 1, the same default that clearInterData writes and that initLaneGuidance uses when
     * nothing is stored.
     */
    public int laneGuidanceMode = 1;

    public int laneGuidance = 0;

    public boolean interShown;

    public String searchKeyword;

    public int dataType2;

    // 信息流来源
    public String flowSource;

    public String pageToken;

    public String routeSource = OTHER_FRAME_LAYER;

    /**
     * Filled on demand by getNetworkType and cleared by resetSessionState, which forces a fresh
     * lookup on the next read.
     */
    public String networkType;

    public String lastPage;

    public String poiDetailId;

    public String voiceStatus;

    /**
     * Cleared to false by resetSessionState along with the other per-search fields.
     */
    public boolean searchReported;

    public LinkBaseOptions linkOptions;

    /**
     * A value of 1 counts one more click; any other value replaces the total. Example: with
     * clickCount at 3, addClickCount(1) gives 4, then addClickCount(0) gives 0 and
     * addClickCount(5) gives 5.
     */
    public void addClickCount(int clickCount) {
        if (clickCount == 1) {
            this.clickCount++;
        } else {
            this.clickCount = clickCount;
        }
    }

    public int clickCount;

    public int guideType;

    public int guideStatus;

    public int guideIndex;

    /**
     * Read by hasGuideText; a null value makes that check return false.
     */
    public GuideInfo guideInfo;

    public boolean routeFlag;

    /**
     * Insertion-ordered so the keys come out in the order initExtraParams adds them.
     */
    public LinkedHashMap<String, String> extraParams;

    public String flowDupSource;

    /**
     * Returns the same fixed code on every call and reads no field.
     */
    public String getCountryCode() {
        return "CN";
    }


    /**
     * Private so instances come only from the holder class; the first access therefore pays for
     * every device, metadata and preference read done in initBaseInfo, and it needs
     * CommonUtil.getContext() to be usable.
     */
    private MapBIDataHelper() {
        super();
        initBaseInfo();
    }

    public final void initBaseInfo() {
        versionNumber = new ReportVersionNumberStrategy().getVersionNumber();

        androidVersion = Build.VERSION.RELEASE;

        brand = Build.BRAND;

        romVersion = SystemUtil.getModel();

        // installChannel must be set before getOriginalChannel runs, because that method falls
        // back to it when no preinstalled APK yields a version name.
        installChannel = getInstallChannel();

        originalChannel = getOriginalChannel();

        extChannel = getExtChannel();

        // The same context is used for the app id and for deviceId, which here holds the app
        // version name from SystemUtil rather than a hardware identifier.
        appId = Util.getAppId(CommonUtil.getContext());

        deviceId = SystemUtil.getVersionName(CommonUtil.getContext());

        // Each init call replaces its list or map with a new one, so calling initBaseInfo again
        // refreshes everything; references taken earlier keep the old contents.
        initAllEvents();
        initPageNames();
        initPageCodeMap();
        initRoutePlanEvents();
        initSearchEvents();
        // Runs last because it copies installChannel into the "channel" entry; moving it earlier
        // would store a null channel.
        initExtraParams();
    }

    public final void initExtraParams() {
        extraParams = new LinkedHashMap<>();
        // On a commercial build the env entry is the literal "product"; otherwise it carries the
        // channel id from AppInitConfigUtil.
        String channelOrProductType = Config.commercialVersion ? "product" : AppInitConfigUtil.getChannelId();
        extraParams.put("env", channelOrProductType);
        extraParams.put("is_hw_phone", String.valueOf(EnvironmentUtil.isHwPhone(CommonUtil.getContext())));
        extraParams.put("hms_version", EnvironmentUtil.getHmsVersion());
        // Booleans are stored as "true" or "false" strings, since the map holds only strings.
        extraParams.put("is_product", String.valueOf(MapHiAnalytics.getInstance().isAnalyticsEnabled()));
        // Reads the secure setting as an int, defaulting to 0 when absent, and stores it as its
        // decimal string.
        extraParams.put("map_test_machine", String.valueOf(Settings.Secure.getInt(CommonUtil.getContext().getContentResolver(), "map_test_machine", 0)));
        extraParams.put("channel", installChannel);
    }

    // 新event全集
    public final void initAllEvents() {
        // Arrays.asList gives a fixed-size list: add or remove throws
        // UnsupportedOperationException, so to change the catalogue, edit this literal rather than
        // modifying the list at run time.
        allEvents = Arrays.asList(
                // 文字搜索
                "search_textsearch_click_autocomplete",
                "search_textsearch_click_selectresult",
                // 搜索结果
                "search_results_show_list",
                "search_results_show_detail",
                // 主图
                "mapview_poidetail_click_any",
                "mapview_poidetail_click_dial",
                "mapview_geocoding_click_pickpoint",
                "mapview_basemap_click_poi",
                "mapview_traffic_click_switch",
                "mapview_basemap_click_routeplan",
                // 路线
                "navigation_routeplan_click_pickpoint",

                // 系统
                "system_monitor_auto_crash",
                "system_common_user_login",
                "system_common_user_logout",
                "search_textsearch_click_searhcontent",
                // 卫星图图块号上报
                "mapview_satellite_tileId_request",
                // 检索结果反馈
                "search_report_bad_result_feedback",
                // 点击使用热搜point到搜索产品化落地页
                "search_hotwords_click_topsearch",
                // 文本引导
                "search_textguide_click_searhcontent",
                // 联想结果为空上报接口
                "search_autocomplete_no_result_tips",
                // 导航主界面自车坐标
                "navigation_navigating_auto_yaw_coor",
                // 搜索操作行为
                "search_result_action",
                // 非空列表中具体item的操作行为
                "search_result_detail_action",
                // 每次都上报完整的搜索结果覆盖区域
                "search_results_track_show_pois",
                // 权威地名核验失败上报
                "search_result_click_verify_item",
                // 导航主界面（骑行）自车坐标yawcoor上报
                "cycling_navigation_navigating_auto_yaw_coor",
                // 导航主界面（步行）自车坐标yawcoor上报
                "walking_navigation_navigating_auto_yaw_coor",
                // 导航主界面sdplus marker detect fail次数和频率异常上报
                "navigation_sdplus_marker_stuck",
                // 规划结果非最优上报
                "routeplan_not_best_route",
                // 路径规划请求时的poi计算数量上报
                "route_route_plan_poi_calculation_num",
                // 搜索结果页仅显示搜索单结果数量上报
                "search_textsearch_single_result",
                // 导航2D3D切换
                "navigation_parallel_switch",
                // 相同请求下的poi计算数量上报
                "navigation_start_poi_calculation_num",
                // 收藏夹的添加成功
                "collect_add_click",
                // 查看环视的点位上报
                "route_for_look_around_point",
                // 收藏夹的位置移动
                "collect_move_click",
                // 上报用户使用的离线数据
                "offline_batch_download",
                // 离线地图下载搜索上报
                "offline_search_region_result",
                // 离线点击联想列表上报
                "offline_click_suggest_list"
        );
    }

    // 各个频道code
    public final void initPageCodeMap() {
        // A fresh HashMap on each call; codes are strings, so callers compare them as text and a
        // missing key returns null from get.
        pageCodeMap = new HashMap<>();
        pageCodeMap.put("home_poidetail", "1");
        pageCodeMap.put("search_poidetail", "2");
        pageCodeMap.put("search_poihistory", "3");
        pageCodeMap.put("search_autocomplete", "4");
        pageCodeMap.put("search_searchresults", "5");
        pageCodeMap.put("routes_history", "6");
        pageCodeMap.put("routes_address", "7");
        pageCodeMap.put("routes_startend_edit", "8");
        pageCodeMap.put("deeplink", "9");
        pageCodeMap.put("others", "10");
        pageCodeMap.put("explore_page_go_home", "12"); // 探索页“回家”
        pageCodeMap.put("launcher_home_shortcuts", "13");  // Launcher“回家”
        pageCodeMap.put("route_plan_page_home", "14"); // 路线页面“家”
        pageCodeMap.put("route_plan_page_search_input_home", "15"); // 路线页面“搜索”中点击家
        pageCodeMap.put("search_page_home", "16"); // 搜索页“回家”
        pageCodeMap.put("long_press_icon_go_home", "17"); // 长按icon“回家”
        pageCodeMap.put("explore_page_come_company", "19");// 探索页“回公司”
        pageCodeMap.put("launcher_come_company_shortcuts", "20");// Launcher“回公司”
        pageCodeMap.put("route_plan_page_come_company", "21");// 路线页面“公司”
        pageCodeMap.put("route_plan_search_input_come_company", "22");// 路线页面“搜索”中点击“回公司”
        pageCodeMap.put("search_page_come_company", "23"); //搜索页“回公司”
        pageCodeMap.put("long_press_icon_come_company", "24"); // 长按icon“回公司”
        pageCodeMap.put("push_come_company", "25");
        pageCodeMap.put("smart_commuting_come_home", "26");
        pageCodeMap.put("smart_commuting_come_company", "27");
        pageCodeMap.put("explore_commute_address", "28"); //探索页通勤地址进行路线规划
        pageCodeMap.put("route_commute_address", "29"); //路线页面通勤地址点进行路线规划
        pageCodeMap.put("route_search_commute_address", "30"); //路线页面“搜索”中点击通勤地址点进行路线规划
        pageCodeMap.put("me_settings_commute_home", "31"); //我的页面-设置通勤-家
        pageCodeMap.put("me_settings_commute_company", "32"); //我的页面-设置通勤-公司
        pageCodeMap.put("me_settings_commute_address", "33"); //我的页面-设置通勤-地址
    }

    // 各page页面的名称
    public final void initPageNames() {
        // Fixed-size list as well; getPageNames hands out this same list, so entries can be
        // replaced through it but not added or removed.
        pageNames = Arrays.asList(
                "mine page",
                "homepage",
                "search-hompage",
                "poi_detail",
                "search_result",
                "routes-homepage",
                "routes-result page",
                "navigation page",
                "routes-editing page",
                "route-transit result page",
                "route-transit details page",
                "About_page",
                "new_version_introduction_page",
                "hud_page",
                "search-search noresult page",
                "poi_comment_edit page",
                "clouddisk_select",
                "clouddisk_synchronize",
                "cycling_navigation page",
                "walking_navigation page",
                "search-search result page",
                "theme_setting",
                "traffic_event_push page"
        );
    }

    public final void initRoutePlanEvents() {
        // Some names here also appear in allEvents, such as mapview_basemap_click_routeplan; the
        // lists are independent, so adding an event to one does not add it to the other.
        routePlanEvents = Arrays.asList(
                // 搜索结果页point到route_plan_page
                "search_results_click_routeplan",
                // 主图界面选点跳转到route_plan_page
                "mapview_poidetail_click_routeplan",
                "mapview_basemap_click_routeplan",
                "navigation_navigating_auto_yaw",
                // 点击建议列表point到route_plan_page
                "search_poidetail_click_routeplan");
    }

    // 搜索的id
    public final void initSearchEvents() {
        // Every entry except system_common_poidetail_show also appears in allEvents; keep both
        // lists in step when renaming an event.
        searchEvents = Arrays.asList(
                "search_textsearch_click_autocomplete",
                "search_textsearch_click_selectresult",
                "search_results_show_list",
                "search_results_show_detail",
                "mapview_poidetail_click_any",
                "mapview_poidetail_click_dial",
                "mapview_geocoding_click_pickpoint",
                "mapview_basemap_click_poi",
                "mapview_traffic_click_switch",
                "navigation_routeplan_click_pickpoint",
                "system_monitor_auto_crash",
                "system_common_poidetail_show"
        );
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when this nested class is first
     * initialized, and the JVM runs class initialization once, so a single instance results. The
     * holder is public, so INSTANCE can also be read directly.
     */
    public static final class MapBIDataHelperInstance {
        public static final MapBIDataHelper INSTANCE = new MapBIDataHelper();

        public static MapBIDataHelper getInstance() {
            return MapBIDataHelperInstance.INSTANCE;
        }
    }

    /**
     * Delegates to the holder, so the first call anywhere triggers the constructor and
     * initBaseInfo.
     */
    public static MapBIDataHelper getInstance() {
        return MapBIDataHelperInstance.getInstance();
    }

    /**
     * Resets both memory and preferences so the counters start from zero even after a restart.
     * laneGuidance is zeroed in memory only: no "lane_guidance" key is written, so a later
     * initLaneGuidance brings back whatever was stored there, or 1 if nothing was.
     */
    public void clearInterData() {
        LogM.logWarning(TAG, "clearInterData");
        interCount = 0;
        staticRealCount = 0;
        staticCount = 0;
        dynamicCount = 0;
        dynamicRealCount = 0;
        maneuverPointCount = 0;
        laneGuidanceMode = 1;
        laneGuidance = 0;
        // Preference keys match those read by initInterData and initLaneGuidance; renaming one
        // without the other breaks the round trip.
        MapSharedPreUtil.putInt("inter_count", 0, CommonUtil.getContext());
        MapSharedPreUtil.putInt("inter_static_real_count", 0, CommonUtil.getContext());
        MapSharedPreUtil.putInt("inter_static_count", 0, CommonUtil.getContext());
        MapSharedPreUtil.putInt("inter_dynamic_count", 0, CommonUtil.getContext());
        MapSharedPreUtil.putInt("inter_dynamic_real_count", 0, CommonUtil.getContext());
        MapSharedPreUtil.putInt("maneuver_point_count", 0, CommonUtil.getContext());
        MapSharedPreUtil.putInt("lane_guidance_mode", 1, CommonUtil.getContext());
    }

    /**
     * Reloads only the six counters; lane guidance values are restored separately by
     * initLaneGuidance, so callers wanting both must call both.
     */
    public void initInterData() {
        LogM.logWarning(TAG, "initInterData");
        interCount = MapSharedPreUtil.getInt("inter_count", 0, CommonUtil.getContext());
        staticRealCount = MapSharedPreUtil.getInt("inter_static_real_count", 0,
                CommonUtil.getContext());
        staticCount = MapSharedPreUtil.getInt("inter_static_count", 0, CommonUtil.getContext());
        dynamicCount = MapSharedPreUtil.getInt("inter_dynamic_count", 0, CommonUtil.getContext());
        dynamicRealCount = MapSharedPreUtil.getInt("inter_dynamic_real_count", 0,
                CommonUtil.getContext());
        maneuverPointCount = MapSharedPreUtil.getInt("maneuver_point_count", 0,
                CommonUtil.getContext());
    }

    public void initLaneGuidance() {
        LogM.logWarning(TAG, "initLaneGuidance");
        laneGuidanceMode = MapSharedPreUtil.getInt("lane_guidance_mode", 1,
                CommonUtil.getContext());
        // The mode and the guidance value both default to 1 when no preference is stored, unlike
        // the in-memory reset in clearInterData, which sets laneGuidance to 0.
        laneGuidance = getLaneGuidance();
    }

    /**
     * Reads from preferences on every call rather than returning the laneGuidance field, so it can
     * differ from the field after clearInterData or clearIntersectionData.
     */
    public int getLaneGuidance() {
        return MapSharedPreUtil.getInt("lane_guidance", 1, CommonUtil.getContext());
    }

    /**
     * Zeroes the intersection counters and lane guidance in memory; preferences are untouched.
     */
    public void clearIntersectionData() {
        // laneGuidanceMode is not touched here, so it keeps its last value.
        interCount = 0;
        staticCount = 0;
        staticRealCount = 0;
        dynamicCount = 0;
        dynamicRealCount = 0;
        maneuverPointCount = 0;
        laneGuidance = 0;
    }

    /**
     * Builds a new map of eight entries with decimal-string values each time. Example: with
     * interCount 2 and laneGuidanceMode 1, the map has "inter_count" → "2" and
     * "lane_guidance_mode" → "1"; changing the map does not change the fields.
     */
    public HashMap<String, String> getInterData() {
        LogM.logWarning(TAG, "getInterData");
        HashMap<String, String> hashMap = new HashMap<>(9);
        hashMap.put("inter_count", interCount + "");
        hashMap.put("inter_static_count", staticCount + "");
        hashMap.put("inter_static_real_count", staticRealCount + "");
        hashMap.put("inter_dynamic_count", dynamicCount + "");
        hashMap.put("inter_dynamic_real_count", dynamicRealCount + "");
        hashMap.put("maneuver_point_count", maneuverPointCount + "");
        hashMap.put("lane_guidance_mode", laneGuidanceMode + "");
        hashMap.put("lane_guidance", laneGuidance + "");
        return hashMap;
    }

    public void resetTimestamp() {
        // Only this method and switchToTextSearch write timestamp.
        timestamp = System.currentTimeMillis();
    }

    /**
     * Each query switch sets queryPageType and routeQueryPageType as a pair; history and category
     * map the route side to "others", while query and text search have route-specific layers.
     */
    public void switchToQuery() {
        queryPageType = QUERY_FRAME_LAYER;
        routeQueryPageType = ROUTES_QUERY_FRAME_LAYER;
    }

    public void switchToTextSearch() {
        queryPageType = TEXT_SEARCH_FRAME_LAYER;
        routeQueryPageType = ROUTES_TEXTSEARCH_FRAME_LAYER;
        // Unlike the other switches, entering text search also restarts the timestamp.
        timestamp = System.currentTimeMillis();
    }

    public void switchToHistory() {
        queryPageType = HISTORY_FRAME_LAYER;
        routeQueryPageType = OTHER_FRAME_LAYER;
    }

    public void switchToCategory() {
        queryPageType = CATEGORY_FRAME_LAYER;
        routeQueryPageType = OTHER_FRAME_LAYER;
    }

    /**
     * Changes pageType only; routePageType keeps whatever an earlier switch set.
     */
    public void switchToOthers() {
        pageType = OTHER_FRAME_LAYER;
    }

    public void switchToPoiSearch() {
        pageType = POI_SEARCH_FRAME_LAYER;
        routePageType = ROUTES_POI_SEARCH_FRAME_LAYER;
    }

    public void switchToPoiHistory() {
        pageType = POI_HISTORY_FRAME_LAYER;
        routePageType = OTHER_FRAME_LAYER;
    }

    public void switchToPoiSuggest() {
        pageType = POI_SUGGEST_FRAME_LAYER;
        routePageType = ROUTES_SUGGESTTION_FRAME_LAYER;
    }

    /**
     * Changes routePageType only, leaving pageType as it was.
     */
    public void switchToRoutesPoiPick() {
        routePageType = ROUTES_POIPICK_FRAME_LAYER;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getRoutePageType() {
        return routePageType;
    }

    public String getPageToken() {
        return pageToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPoiDetailId() {
        return poiDetailId;
    }

    public void setPoiDetailId(String poiDetailId) {
        this.poiDetailId = poiDetailId;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getDefaultPageType() {
        return defaultPageType;
    }

    /**
     * Each call with "home_routes" sends a homepage-routes click report, so setting the same value
     * twice reports twice.
     */
    public void setEntryPoint(final String entryPoint) {
        this.entryPoint = entryPoint;
        if ("home_routes".equals(entryPoint)) {
            RouteBIReportUtil.reportHomepageRoutesClick();
        }
    }

    public void setSearchEntryPoint(final String searchEntryPoint) {
        this.searchEntryPoint = searchEntryPoint;
        // Entering from the home search area sends a basemap search-area click report and clears
        // searchFlag; other values only store the entry point.
        if ("home_search".equals(searchEntryPoint)) {
            SearchBIReportUtil.reportBasemapSearchAreaClick();
            searchFlag = false;
        }
    }

    public void setSearchQuery(final String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchQuery() {
        return this.searchQuery;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getQueryText() {
        return this.queryText;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiCategory(String poiCategory) {
        this.poiCategory = poiCategory;
    }

    public String getPoiCategory() {
        return poiCategory;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public int getResultCount() {
        return resultCount;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public String getNavigationId() {
        return this.navigationId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRoutePosition(int routePosition) {
        this.routePosition = routePosition;
    }

    public int getRoutePosition() {
        return routePosition;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchId() {
        return this.searchId;
    }

    public void setPoiSearchId(String poiSearchId) {
        this.poiSearchId = poiSearchId;
    }

    public String getPoiSearchId() {
        return poiSearchId;
    }

    public void setInterShown(boolean interShown) {
        this.interShown = interShown;
    }

    public boolean isInterShown() {
        return this.interShown;
    }

    /**
     * Clears the per-search values. Dropping networkType makes the next getNetworkType query the
     * system again.
     */
    public void resetSessionState() {
        searchQuery = null;
        queryText = null;
        interShown = false;
        networkType = null;
        searchReported = false;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchReported(boolean searchReported) {
        this.searchReported = searchReported;
    }

    public boolean getSearchReported() {
        return this.searchReported;
    }

    public String getEntryPoint() {
        return entryPoint;
    }

    public String getQueryPageType() {
        return queryPageType;
    }

    public void setQueryPageType(String queryPageType) {
        this.queryPageType = queryPageType;
    }

    public String getLastPage() {
        return lastPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public String getRouteQueryPageType() {
        return routeQueryPageType;
    }
    public void setRouteQueryPageType(String routeQueryPageType) {
        this.routeQueryPageType = routeQueryPageType;
    }

    public String getSearchEntryPoint() {
        return searchEntryPoint;
    }

    public boolean isSearchFlag() {
        return searchFlag;
    }

    public LinkBaseOptions getLinkOptions() {
        return linkOptions;
    }

    public void setLinkOptions(LinkBaseOptions linkOptions) {
        this.linkOptions = linkOptions;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(String searchSource) {
        this.searchSource = searchSource;
    }

    /**
     * The search source of the next search report: how the user reached the site or query that
     * is searched (a result row, the search button, a suggestion, a typed query, a history record,
     * a category).
     */
    public void setResultClickSource() {
        setSearchSource("result_click");
    }

    public void setSearchButtonSource() {
        setSearchSource("search_button");
    }

    public void setAutoCompleteSiteSource() {
        setSearchSource("autocomplete_site");
    }

    public void setQueryClickSource() {
        setSearchSource("autocomplete_query");
    }

    public void setRecordClickSource() {
        setSearchSource("history_record");
    }

    public void setCategorySource() {
        setSearchSource("category");
    }

    /**
     * POI type and position in the result list of the site picked last; null and -1 when none is.
     */
    public String searchPoiType;

    public int resultIndex = -1;

    public void setSearchPoiType(String searchPoiType) {
        this.searchPoiType = searchPoiType;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public String getFlowSource() {
        return flowSource;
    }

    /**
     * 设置信息流来源
     */
    public void setFlowSource(String flowSource) {
        this.flowSource = flowSource;
    }

    /**
     * 数据类型
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setDataType2(int dataType) {
        this.dataType2 = dataType;
    }

    public String getRouteSource() {
        return routeSource;
    }

    public void setRouteSource(String routeSource) {
        this.routeSource = routeSource;
    }

    public String getNetworkType() {
        // Caches the network type as the decimal string of NetworkUtil's int result; an empty
        // cached string counts as missing and is looked up again.
        if (TextUtils.isEmpty(networkType)) {
            this.networkType = String.valueOf(NetworkUtil.getNetworkType(CommonUtil.getContext()));
        }
        return networkType;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public void setSearchRequestId(String searchRequestId) {
        this.searchRequestId = searchRequestId;
    }

    public String getRouteRequestId() {
        return routeRequestId;
    }

    public void setRouteRequestId(String routeRequestId) {
        this.routeRequestId = routeRequestId;
    }

    public String getFlowDupSource() {
        return flowDupSource;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setPageDuration(long pageDuration) {
        this.pageDuration = pageDuration;
    }

    public int getGuideType() {
        return guideType;
    }

    public int getGuideStatus() {
        return guideStatus;
    }

    public int getGuideIndex() {
        return guideIndex;
    }

    public void setGuideIndex(int guideIndex) {
        this.guideIndex = guideIndex;
    }

    /**
     * Scans the guide entries in order and returns true at the first text containing tempKey. An
     * entry with null text ends the scan with false, even if a later entry would match. Example:
     * texts ["abc", null, "key"] with key "key" give false. tempKey must not be null, since
     * String.contains throws on null.
     */
    public boolean hasGuideText(String tempKey) {
        if (ObjectUtil.isNull(guideInfo) || ValidateUtil.isEmptyCollection(guideInfo.getContent())) {
            return false;
        } else {
            for (GuideInfo.GuideBean bean : guideInfo.getContent()) {
                if (ObjectUtil.isNull(bean.getGuideText())) {
                    return false;
                }
                if (bean.getGuideText().contains(tempKey)) {
                    return true;
                }
            }
            return false;
        }
    }

    // 将32位的uuid格式化为8-4-4-4-12的形式，不合法时返回空串
    public String getFormattedUuid() {
        // A null pending setting becomes "", and surrounding spaces are trimmed before the length
        // is checked.
        String uuid = Optional.ofNullable(SettingUtil.getInstance().getPendingSettings()).orElse("").trim();
        // Only an exact 32-character value is split, at offsets 8, 12, 16 and 20, into groups of
        // 8, 4, 4, 4 and 12 joined by four hyphens, giving 36 characters; lengths such as 31 or 33
        // log an error and return "".
        if (!ValidateUtil.isBlank(uuid) && uuid.length() == 32) {
            return SafeString.substring(uuid, 0, 8) + "-" + SafeString.substring(uuid, 8, 12) + "-"
                    + SafeString.substring(uuid, 12, 16) + "-" + SafeString.substring(uuid, 16, 20) + "-"
                    + SafeString.substring(uuid, 20);
        }
        LogM.logError(TAG, "not validate BI uuid.");
        return "";
    }

    public final String getInstallChannel() {
        // Both a missing meta-data value and an empty one yield "001", so this never returns an
        // empty string.
        String channelIdValue = EnvironmentUtil.getMetaData("install_channel", "001");
        if (TextUtils.isEmpty(channelIdValue)) {
            LogM.logWarning(TAG, "parseChannelId id is empty");
            return "001";
        }
        return channelIdValue;
    }

    public final String getOriginalChannel() {
        String channelOriginal;
        // The result is cached in preferences under "sp_channel_original", so the APK lookups run
        // only while that stored value is empty.
        channelOriginal = MapSharedPreUtil.getString("sp_channel_original", "", CommonUtil.getContext());
        if (TextUtils.isEmpty(channelOriginal)) {
            // The four APK paths are tried in order, and the first non-empty version name wins.
            channelOriginal = HwMapUtil.getApkVersionName("/system/app/HwMaps/HwMaps.apk");
            if (TextUtils.isEmpty(channelOriginal)) {
                channelOriginal = HwMapUtil.getApkVersionName(
                        "/data/hw_init/version/region_comm/oversea/app/HwMaps_stub/HwMaps_stub.apk");
            }
            if (TextUtils.isEmpty(channelOriginal)) {
                channelOriginal = HwMapUtil.getApkVersionName("/hw_product/region_comm/oversea/app/HwMaps/HwMaps.apk");
            }
            if (TextUtils.isEmpty(channelOriginal)) {
                channelOriginal = HwMapUtil.getApkVersionName("/system/priv-app/HwMaps/HwMaps.apk");
            }
            if (TextUtils.isEmpty(channelOriginal)) {
                // When no APK yields a version name, the install channel is used, loading it first
                // if it has not been set yet; as getInstallChannel never returns empty, the value
                // stored below is non-empty.
                installChannel = TextUtils.isEmpty(installChannel) ? getInstallChannel() : installChannel;
                channelOriginal = installChannel;
            }
            // Persisting here means later calls, including a repeated initBaseInfo, return the
            // cached value without reading APKs again.
            MapSharedPreUtil.putString("sp_channel_original", channelOriginal, CommonUtil.getContext());
        }
        LogM.logWarning(TAG, "ChannelOriginal is:" + channelOriginal);
        return channelOriginal;
    }

    public void updateResponseIds(ResponseData responseData) {
        // responseData must not be null; both ids are overwritten together, so a response without
        // one clears the previously held value.
        this.layerId = responseData.getLayerId();
        this.flowId = responseData.getFlowId();
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public final String getExtChannel() {
        // Reads the system property through SystemPropUtils, with "UNKNOWN" as the value when it
        // cannot be read.
        return SystemPropUtils.getProperty("get", "ro.build.2b2c.partner.ext_channel", "android.os.SystemProperties",
                "UNKNOWN");
    }

    public String getSessionFlag() {
        return sessionFlag;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the live map rather than a copy, so entries a caller adds or changes show up in
     * every later read until initExtraParams replaces the map.
     */
    public LinkedHashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public String getDeviceChannel() {
        return deviceChannel;
    }

    public String getRegion() {
        return region;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * The returned list is the fixed-size one built in initAllEvents.
     */
    public List<String> getAllEvents() {
        return allEvents;
    }

    public List<String> getPageNames() {
        return pageNames;
    }

    public List<String> getSearchEvents() {
        return searchEvents;
    }

    public List<String> getRoutePlanEvents() {
        return routePlanEvents;
    }

    public boolean getRouteFlag() {
        return routeFlag;
    }

    /**
     * Set by setDataType2, whose int argument is named dataType; it is separate from the String
     * dataType field set by setDataType.
     */
    public int getDataType2() {
        return dataType2;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTargetName() {
        return targetName;
    }
}
