/*
 * Tracks analytics sessions and turns page, search and navigation state into report events, as a
 * singleton reached through getInstance. startReport runs the start sequence once. initFromPrefs
 * loads the previous process's session ID and call time and registers handleHiCallback.
 * reportFirstStartUp then reports that previous session as killed, restarts the timers and opens a
 * new session. While the app runs, the one-second timer and the callback persist call time and
 * duration to shared preferences, so a killed process leaves values the next start can report.
 * Page and click reports read and clear shared state in MapBIDataHelper, so their results depend
 * on the order of earlier calls.
 */
package com.huawei.maps.businessbase.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.report.util.NavBIReportUtil;
import com.huawei.maps.businessbase.report.util.NaviData;
import com.huawei.maps.businessbase.report.util.PoiBIReportUtil;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;
import com.huawei.maps.businessbase.report.util.SessionIdRecordHelper;
import com.huawei.maps.businessbase.report.util.nav.DriveNavBIReport;
import com.huawei.maps.businessbase.report.util.nav.NavBIReportProxy;
import com.huawei.maps.businessbase.report.util.nav.OperationReport;
import com.huawei.maps.businessbase.report.util.nav.RideNavBIReport;
import com.huawei.maps.businessbase.report.util.nav.WalkNavBIReport;
import com.huawei.maps.businessbase.utils.HwMapUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapBIReport {
    private static final String TAG = "MapBIReport";

    /**
     * Shared-preference keys. clearSessionPrefs removes the session keys. clearNavPrefs removes
     * the navigation keys except KEY_NAV_GPS and KEY_FROM_COUNTRY.
     */
    private static final String KEY_APP_START_TIME = "sp_app_start_time";
    private static final String KEY_SESSION_ID     = "sp_sessionid";
    private static final String KEY_CALL_TIME      = "sp_calltime";
    private static final String KEY_DURATION       = "sp_duration";
    private static final String KEY_NAV_TYPE       = "sp_nav_type";
    private static final String KEY_FROM_COUNTRY   = "sp_from_country";
    private static final String KEY_NAV_GPS        = "sp_nav_gps_navi";
    private static final String KEY_NAV_DEST_TYPE  = "sp_nav_dest_type";
    private static final String KEY_NAV_DRV_DIST   = "sp_nav_driver_total_distance";
    private static final String KEY_NAV_DRV_TIME   = "sp_nav_driver_partial_time";
    private static final String KEY_NAV_DRV_PART   = "sp_nav_driver_partial_distance";
    private static final String KEY_SPEED_LIMIT    = "speed_limit_state";
    private static final String KEY_BLE_STATUS     = "sp_bluetooth_status";
    private static final String KEY_VOLUME         = "sp_volume";
    private static final String KEY_DARK_MODE      = "sp_dark_mode";
    private static final String KEY_VOICE_STATUS   = "sp_voice_status";
    private static final String KEY_TRAFFIC_STATE  = "sp_traffic_switch_state";
    private static final String KEY_SAFE_DRIVE     = "sp_safe_drive_notify_state";
    private static final String KEY_START_DISTANCE = "startDistance";
    private static final String KEY_END_DISTANCE   = "endDistance";

    /**
     * Page names that parsePageSource treats like "navigation page", taking the source from
     * getPoiDetailId and firing reportNavStart.
     */
    private static final String RIDING_PAGE = "cycling_navigation page";
    private static final String WALKING_PAGE = "walking_navigation page";

    /**
     * Set true by the isNightMode branch of handleHiCallback and by resetParam, and cleared by the
     * other branch; reportStartUp acts only while it is true.
     */
    public boolean reported = true;
    /**
     * Lets startReport run its sequence once; resetParam sets it back to true.
     */
    public boolean startReport = true;
    public boolean reporting = false;
    public String pageSource;

    /**
     * Random hex ID replaced by startNewSession; volatile so the timer thread and pool threads see
     * the latest value.
     */
    public volatile String sessionId;

    public int routeCount;
    public Timer timer;
    /**
     * Milliseconds counted by onTimerTick, 1000 per tick; zero means the next tick writes a call
     * time with duration "0".
     */
    public long elapsedMillis;
    public String currentPageId;
    public String detailPageId;
    /**
     * elapsedRealtime at the last isNightMode callback; reportStartUp measures backgroundDuration
     * from it, and getDuration("2") subtracts startUpTime from it.
     */
    public long endTime;
    /**
     * Wall-clock time of that same callback; zero means none since the last reset, which makes
     * reportStartUp return at once.
     */
    public long startTime;
    public String RotationViaBartsPage;
    /**
     * elapsedRealtime when the current session started, the base of every duration derived here.
     */
    public long startUpTime;
    public long backgroundDuration;
    public boolean freshSession = true;

    /**
     * Last session whose per-session reports were flushed, so the same ID is never flushed twice.
     */
    public String lastReportedSessionId;
    /**
     * Last session an exit was reported for, used to drop a repeated exit report that carries no
     * explicit session ID.
     */
    public String lastExitSessionId;
    /**
     * Session ID and call time persisted by the previous process, loaded by initFromPrefs and
     * consumed by reportKilledApp.
     */
    public String lastSavedSessionId;
    public String lastSavedCallTime;
    /**
     * Guards initFromPrefs so the lifecycle callback is registered only once.
     */
    public boolean runOnce;

    public String platformName;

    /**
     * Reads the first entry of the "sites" array and passes it to the listener only if it parses
     * to a Site that has an address; null responses, empty bodies and parse errors end with a log
     * and no callback.
     */
    public static void parseSiteResponse(
            Response<ResponseBody> response, OnQueryResultListener listener) {
        LogM.logDebug(TAG, "dealResponse start.");
        if (response == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return;
        }
        // try-with-resources closes the body on every path, including an early return or an
        // exception.
        try (ResponseBody body = response.getBody()) {
            if (body == null) return;

            String encoding = "UTF-8";
            String contentType =
                    Headers.of(response.getHeaders()).get("Content-Type");
            if (contentType != null) {
                // "charset=" is 8 characters long, so idx + 8 is where the value starts;
                // "application/json; charset=UTF-8" yields "UTF-8". Without the parameter, UTF-8
                // is used.
                int idx = contentType.indexOf("charset=");
                if (idx != -1) {
                    encoding = SafeString.substring(contentType, idx + 8);
                }
            }

            // An unknown charset name throws UnsupportedEncodingException, a subclass of
            // IOException, which the catch below handles.
            String raw = new String(body.bytes(), encoding);
            JSONObject root = new JSONObject(raw);
            // getJSONArray throws JSONException when "sites" is missing, so that case ends in the
            // catch rather than returning quietly.
            JSONArray sites = root.getJSONArray("sites");
            if (sites.length() > 0 && sites.get(0) instanceof JSONObject) {
                Site site = GsonUtil.fromJson(
                        ((JSONObject) sites.get(0)).toString(), Site.class);
                if (site != null && site.getAddress() != null) {
                    listener.onSiteFound(site);
                }
            }
        } catch (JSONException e) {
            LogM.logError(TAG, "JSONException err");
        } catch (IOException e) {
            LogM.logError(TAG, "IOException");
        }
    }

    /**
     * Registered as "hi_callback" in initFromPrefs. Only the first isNightMode call after the
     * other branch records a stop: it stores wall-clock and elapsed times and persists the
     * duration endTime - startUpTime. Both branches then update the timer and the reported flag.
     */
    private void handleHiCallback() {
        if (AppInitConfigUtil.isNightMode()) {
            if (!reported) {
                startTime = System.currentTimeMillis();
                endTime   = SystemClock.elapsedRealtime();
                saveCallTime(String.valueOf(System.currentTimeMillis()),
                        String.valueOf(endTime - startUpTime));
            }
            reported = true;
            cancelTimer();
            MapBIDataHelper.getInstance().setRouteSource(null);
        } else {
            // The timer is restarted only if a stop was recorded; before any recorded stop,
            // startTime is 0 and the timer is left alone.
            if (reported && startTime != 0) {
                initTimer();
            }
            // This must run before reported is cleared, because reportStartUp returns at once
            // unless reported is true.
            reportStartUp();
            reported = false;
        }
    }

    /**
     * Runs on a pool thread for reportNavKillExit. It copies navigation figures persisted in
     * preferences into MapBIDataHelper and reports the status with a distance ratio. It then
     * clears the navigation preferences so the same figures are not reported again.
     */
    private void buildNavKillExit(String type, String duration, String destinationId,
                                  long startLat, long endLat) {
        int driveDistance = MapSharedPreUtil.getInt(
                KEY_NAV_GPS, 0, CommonUtil.getContext());
        MapBIDataHelper.getInstance().setResultCount(driveDistance);

        int travelDist = MapSharedPreUtil.getInt(
                KEY_NAV_DRV_DIST, 0, CommonUtil.getContext());
        int initialDist = MapSharedPreUtil.getInt(
                KEY_NAV_DRV_TIME, 0, CommonUtil.getContext());
        int currentDist = MapSharedPreUtil.getInt(
                KEY_NAV_DRV_PART, 0, CommonUtil.getContext());

        MapBIDataHelper.getInstance().setDataType2(travelDist);
        MapBIDataHelper.getInstance().setRouteCount(initialDist);
        MapBIDataHelper.getInstance().setRoutePosition(currentDist);

        LogM.logError(TAG, "MapHiAnalytics ->buildNavKillExit --> get driverTotalDistance" +
                ":" + travelDist + ",driverPartialTime:" + initialDist +
                ",driverPartialDistance:" + currentDist);
        String destType = MapSharedPreUtil.getString(
                KEY_FROM_COUNTRY, "", CommonUtil.getContext());

        int startDist = MapSharedPreUtil.getInt(
                KEY_START_DISTANCE, 0, CommonUtil.getContext());
        // The ratio is travelled distance over start distance, clamped to 0..1. A start distance
        // of 10000 and a travelled distance of 2500 give 0.25, formatted below as "0.25".
        double ratio = calcDistanceRatio(startDist, travelDist);

        loadNavPreferences();
        MapBIDataHelper.getInstance().initInterData();

        NavBIReportUtil.reportNaviStatus(type,
                String.format(Locale.ENGLISH, "%.2f", ratio),
                duration, destinationId, destType, startLat, endLat);
        // The speed-limit state is reported only for this type, with "2" as the default when
        // nothing was stored.
        if ("navigation_navigate_kill_exit".equals(type)) {
            NavBIReportUtil.reportSpeedLimitState(
                    MapSharedPreUtil.getString(KEY_SPEED_LIMIT, "2",
                            CommonUtil.getContext()));
        }
        clearNavPrefs();
    }


    /**
     * exitSource selects the duration in getDuration and the cleanup afterwards: "2" comes from
     * reportStartUp, "5" from reportKilledApp, and "1", "3" and "4" reset all session state.
     */
    public void reportExitApp(String exitSource, String sessionId, String timestamp) {
        if (TextUtils.isEmpty(exitSource)) {
            LogM.logError(TAG, "reportExitApp type is null");
            return;
        }

        // With no explicit ID, the current session is used, and the report is dropped if it is
        // null or was already exited. A second call of this kind for the same session therefore
        // reports nothing.
        if (TextUtils.isEmpty(sessionId)) {
            if (this.sessionId == null || this.sessionId.equals(lastExitSessionId)) {
                LogM.logError(TAG, "reportExitApp sessionID is same");
                return;
            }
            sessionId = this.sessionId;
        }

        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
        }

        CommonBIReportUtil.reportCommonExitApp(sessionId,
                exitSource, getDuration(exitSource), timestamp);
        lastExitSessionId = TextUtils.isEmpty(sessionId) ? this.sessionId : sessionId;
        // Flushes queued analytics after the exit event, then stamps the end time on the current
        // session. This can differ from the session ID that was reported.
        MapHiAnalytics.getInstance().reportAll();
        SessionIdRecordHelper.getInstance().recordSessionIdEndTime(
                this.sessionId, System.currentTimeMillis());

        switch (exitSource) {
            case "1":
            case "3":
            case "4":
                resetParam();
                break;
            // A kill-exit clears the saved values so a later start cannot report the same dead
            // session again.
            case "5":
                lastSavedCallTime = null;
                lastSavedSessionId = null;
                break;
            default:
                break;
        }
    }


    /**
     * Order matters. reportKilledApp reads the duration still persisted under KEY_DURATION, and
     * startNewSession overwrites that key with "0". The new session's per-session reports are
     * flushed only when its ID differs from the last flushed one.
     */
    public void reportFirstStartUp() {
        LogM.logWarning(TAG, "reportFirstStartUp");
        reportKilledApp();
        resetSessionTimers();
        startNewSession();
        LogM.logDebug(TAG, "reportFirstStartUp memorySize="
                + HwMapUtil.getMemSizeByType(CommonUtil.getContext(), "MemTotal"));
        if (sessionId != null && !sessionId.equals(lastReportedSessionId)) {
            lastReportedSessionId = sessionId;
            PerSessionReportHelper.getInstance().flushReports();
        } else {
            LogM.logError(TAG, "reportFirstStartUp sessionId is same");
        }
    }

    // Reports the previous session that ended with the process being killed.
    public final void reportKilledApp() {
        // No saved session means there is nothing to report: a first run, or a run after
        // clearSessionPrefs removed the key.
        if (TextUtils.isEmpty(lastSavedSessionId)) {
            return;
        }

        if (NaviData.getInstance().isReportable()) {
            LogM.logWarning(TAG, "report kill navi info");
            // A navType of 1 selects walking and 2 selects riding; any other value, including the
            // default 0, selects driving.
            int navType = MapSharedPreUtil.getInt(
                    KEY_NAV_TYPE, 0, CommonUtil.getContext());
            if (navType == 1) {
                NavBIReportProxy.getInstance().setDelegate(new WalkNavBIReport());
            } else if (navType == 2) {
                NavBIReportProxy.getInstance().setDelegate(new RideNavBIReport());
            } else {
                NavBIReportProxy.getInstance().setDelegate(new DriveNavBIReport());
            }
            long endTime = NaviData.getInstance().getEndTime();
            NavBIReportProxy.getInstance().reportKillExit(
                    lastSavedSessionId,
                    NaviData.getInstance().getStartTime(),
                    endTime);
            OperationReport.getInstance().reportKillExitFlow(
                    endTime + "", navType + "");
        }
        LogM.logWarning(TAG, "reportKillExitApp");
        // The exit is reported only if the previous process persisted a call time, which is then
        // used as the exit timestamp.
        if (!TextUtils.isEmpty(lastSavedCallTime)) {
            LogM.logWarning(TAG, "report kill exit app info");
            // reportExitApp clears the saved values, so keep them for the record below
            String killedSessionId = lastSavedSessionId;
            String killedCallTime = lastSavedCallTime;
            reportExitApp("5", killedSessionId, killedCallTime);
            // The stored call time is text, so a non-numeric value is logged and its end-time
            // record is skipped.
            try {
                SessionIdRecordHelper.getInstance().recordSessionIdEndTime(
                        killedSessionId, Long.parseLong(killedCallTime));
            } catch (NumberFormatException e) {
                LogM.logError(TAG, "reportHistoryRecords catch NumberFormatException!");
            }
        }
    }


    public void reportNavKillExit(String navigationId, String destinationId,
                                  long reportStartTime, long reportEndTime) {
        // The duration is read on the caller's thread before the work moves to the pool, fixing
        // its value at the time of the call.
        String duration = NaviData.getInstance().getDuration() + "";
        ThreadPoolManager.getInstance().execute(() ->
                buildNavKillExit(navigationId, duration, destinationId,
                        reportStartTime, reportEndTime));
    }


    /**
     * Only "start" and "deeplink" produce events; the duration is the time since the helper's
     * timestamp, capped at 10000 ms by formatDuration.
     */
    public void reportNavStart(String pageType) {
        String duration = formatDuration(
                System.currentTimeMillis() - MapBIDataHelper.getInstance().getTimestamp());
        if ("start".equals(pageType)) {
            NavBIReportProxy.getInstance().reportNavigateClickStart(duration);
        }
        if ("deeplink".equals(pageType)) {
            NavBIReportProxy.getInstance().reportNavigateClickDeeplink(duration);
        }
    }


    public void reportPageShow(String fragmentName) {
        if (TextUtils.isEmpty(fragmentName)) {
            LogM.logError(TAG, "reportPageShow pageId is empty");
            return;
        }
        // Records the active top-level page in the helper's poiId. The mapping of poi_detail and
        // search_result further down, and the later click reports, depend on that value.
        switch (fragmentName) {
            case "routes-homepage":
                MapBIDataHelper.getInstance().setPoiId("route_page");
                break;
            case "homepage":
                MapBIDataHelper.getInstance().setPoiId("search_page");
                break;
            case "mine page":
                MapBIDataHelper.getInstance().setPoiId("mine_page");
                break;
            default:
                break;
        }
        if (shouldSkipPage(fragmentName)) {
            return;
        }
        // currentPageId keeps the raw name, even when the page turns out not to be reportable.
        currentPageId = fragmentName;
        // Only names in the helper's page-name set are reported. For poi_detail or search_result,
        // a null result from the mapping suppresses the event.
        if (MapBIDataHelper.getInstance().getPageNames().contains(fragmentName)) {
            if (fragmentName.equals("poi_detail")) {
                fragmentName = resolvePoiDetailPage();
                detailPageId = fragmentName;
            } else if (fragmentName.equals("search_result")) {
                if ("search_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
                    fragmentName = "search-search result page";
                } else if ("route_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
                    fragmentName = "routes-search result page";
                } else {
                    fragmentName = null;
                }
            }
            if (!TextUtils.isEmpty(fragmentName)) {
                CommonBIReportUtil.reportCommonPageShowWithSource(fragmentName,
                        parsePageSource(fragmentName));
            }
        }
    }


    /**
     * Only the search and route top-level pages produce a POI click event; any other poiId does
     * nothing.
     */
    public void reportPoiClick() {
        String poiId = MapBIDataHelper.getInstance().getPoiId();
        if (TextUtils.isEmpty(poiId)) {
            LogM.logError(TAG, "reportPoiClick currentFragment is empty");
            return;
        }
        switch (poiId) {
            case "search_page":
                MapBIDataHelper.getInstance().switchToOthers();
                PoiBIReportUtil.reportPageEvent(
                        "homepage_basemap_click_poi");
                break;
            case "route_page":
                MapBIDataHelper.getInstance().switchToRoutesPoiPick();
                PoiBIReportUtil.reportPageEvent(
                        "routes_search_click_poi");
                break;
        }
    }


    public void reportSearchResultsShow() {
        MapBIReportClient.newBuilder("search_results_show_list")
                .setDuration(formatDuration(System.currentTimeMillis() - MapBIDataHelper.getInstance().getTimestamp()))
                .build().reportEvent();
    }


    /**
     * The position and the timestamp reset happen before the type check, so even an empty type
     * restarts the timer that later durations measure from.
     */
    public void reportResultItemClick(String resultType, String poiId, int position) {
        MapBIDataHelper.getInstance().setSearchType(position);
        MapBIDataHelper.getInstance().resetTimestamp();
        this.RotationViaBartsPage = poiId;
        if (TextUtils.isEmpty(resultType)) {
            LogM.logError(TAG, "reportResultItemClick resultItemType is empty");
            return;
        }
        switch (resultType) {
            case "poi": {
                break;
            }
            case "nav": {
                if ("route_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
                    SearchBIReportUtil.reportEventWithValue(
                            "routes_searchresults_click_add", String.valueOf(position));
                } else if ("search_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
                    MapBIDataHelper.getInstance().setLastPage(
                            "search_searchresults");
                }
                break;
            }
        }
    }


    public void reportTextSearchClick(String eventName) {
        SearchBIReportUtil.reportDeeplinkClick(eventName,
                formatDuration(System.currentTimeMillis() - MapBIDataHelper.getInstance().getTimestamp()));
    }


    public void reportAutocompleteClick(String eventName) {
        SearchBIReportUtil.reportSearchEventDetail(eventName,
                String.valueOf(MapBIDataHelper.getInstance().getClickCount()),
                formatDuration(System.currentTimeMillis() - MapBIDataHelper.getInstance().getTimestamp()));
    }


    /**
     * Uses the pending route query type: a text search reports the click and the results list, a
     * query reports an autocomplete click, and anything else does nothing.
     */
    public final void reportRouteSearchClick() {
        String routeQueryType = MapBIDataHelper.getInstance().getRouteQueryPageType();
        if (TextUtils.isEmpty(routeQueryType)) {
            return;
        }
        switch (routeQueryType) {
            case "routes_textsearch":
                reportTextSearchClick("routes_textsearch_click_searchbutton");
                reportSearchResultsShow();
                break;
            case "routes_query":
                reportAutocompleteClick("routes_autocomplete_click_query");
                break;
        }
    }


    /**
     * Reports a search action according to the active top-level page and the recorded search
     * source. It then clears both pending query page types so the next search starts without them.
     */
    public void reportShowResultCostTime(String category, String categoryId, String poiId,
                                         int indexInList, String pageType) {
        if ("search_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
            String searchType = MapBIConstants.SearchResultSource.sourceId;
            if (TextUtils.isEmpty(searchType)) {
                LogM.logError(TAG, "reportShowResultCostTime searchSource is empty");
                // This early return skips the clearing of the query page types at the end of the
                // method.
                return;
            }
            switch (searchType) {
                case "query":
                    // An autocomplete query is reported only when no search, routing, navigation
                    // or POI search is in progress; the POI-search flag is then cleared either
                    // way.
                    if (!SearchDataController.isSearchShowing() &&
                            !SearchDataController.isRouting() &&
                            !SearchDataController.isNavigationMode() &&
                            !SearchDataController.isPoiSearching()) {
                        reportAutocompleteClick(
                                "search_autocomplete_click_query");
                    }
                    SearchDataController.setPoiSearching(false);
                    break;
                case "history":
                    reportTextSearchClick("search_history_click_query");
                    break;
                case "textsearch":
                    // The correction flag is "1" only when categoryId is non-empty and the helper
                    // has guide text for it.
                    String correctionFlag = !TextUtils.isEmpty(categoryId) &&
                            MapBIDataHelper.getInstance().hasGuideText(categoryId) ? "1" : "0";
                    SearchBIReportUtil.reportSearchButtonClick(category, correctionFlag);
                    reportSearchResultsShow();
                    break;
                case "deeplink":
                    reportTextSearchClick("search_results_click_deeplink");
                    break;
            }
            SearchBIReportUtil.reportTextSearchContentClick(
                    categoryId, poiId, indexInList, pageType);
        } else if ("route_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
            reportRouteSearchClick();
        }
        MapBIDataHelper.getInstance().setRouteQueryPageType(null);
        MapBIDataHelper.getInstance().setQueryPageType(null);
    }


    // Starts a new session when the app returns after 30 s or more in the background.
    public final void reportStartUp() {
        LogM.logWarning(TAG, "reportStartUp");
        // The method acts only after a recorded stop, meaning startTime is set and reported is
        // true.
        if (startTime == 0 || !reported) {
            return;
        }
        // With endTime 100000 and elapsedRealtime 140000, backgroundDuration is 40000. That
        // reaches 30000, so a new session starts unless navigation is running. A gap of 25000
        // starts one only when the route source is "3".
        backgroundDuration = SystemClock.elapsedRealtime() - endTime;
        String source = TextUtils.isEmpty(MapBIDataHelper.getInstance().getRouteSource())
                ? "2" : MapBIDataHelper.getInstance().getRouteSource();
        if ("3".equals(source) || (backgroundDuration >= 30000L
                && !NaviStateManager.isNaviStarted())) {
            // The old session exits with type "2", so its duration is endTime - startUpTime, the
            // time before the stop, stamped with the stop's wall-clock time.
            reportExitApp("2", null, String.valueOf(startTime));
            startNewSession();
            // Resetting the counter makes the next timer tick persist a fresh call time with
            // duration "0" for the new session.
            elapsedMillis = 0;
            if (sessionId == null || sessionId.equals(lastReportedSessionId)) {
                LogM.logError(TAG, "reportFirstStartUp sessionId is same");
                return;
            }
            // The homepage is reported again only when the source is not "3", the search page is
            // active and ScrollHelper reports isExit.
            if (!"3".equals(source)
                    && "search_page".equals(MapBIDataHelper.getInstance().getPoiId())
                    && ScrollHelper.getInstance().isExit()) {
                reportPageShow("homepage");
            }
            lastReportedSessionId = sessionId;
            MapBIDataHelper.getInstance().setRouteSource(null);
            PerSessionReportHelper.getInstance().flushReports();
            AbstractMapUIController.getInstance().setSearchKeyword("001002");
        }
    }


    /**
     * Returns the state to a fresh install: the cleared preferences mean the next start's
     * reportKilledApp finds no saved session, and startReport can run again.
     */
    public void resetParam() {
        LogM.logWarning(TAG, "resetParam");
        startTime = 0;
        endTime = 0;
        reported = true;
        freshSession = true;
        startReport = true;
        clearSessionPrefs();
        cancelTimer();
        MapBIDataHelper.getInstance().resetSessionState();
    }


    /**
     * The outgoing session's end time is recorded before sessionId is replaced; on the first call
     * the ID passed is whatever sessionId held, possibly null.
     */
    public void startNewSession() {
        long timestamp = System.currentTimeMillis();
        SessionIdRecordHelper.getInstance().recordSessionIdEndTime(this.sessionId, timestamp);
        sessionId = StringUtil.generateRandomHex();
        startUpTime = SystemClock.elapsedRealtime();
        // Persisting the new ID with duration "0" lets a later process report this session if the
        // app is killed.
        MapSharedPreUtil.putString(KEY_SESSION_ID, this.sessionId, CommonUtil.getContext());
        MapSharedPreUtil.putString(KEY_DURATION, "0", CommonUtil.getContext());
        MapBIDataHelper.getInstance().addClickCount(0);
        PerSessionReportHelper.getInstance().updateSessionCount(0);
        SessionIdRecordHelper.getInstance().recordSessionIdStartTime(this.sessionId, timestamp);
    }


    public void startReport() {
        LogM.logWarning(TAG, "startReport");
        // initFromPrefs must come before reportFirstStartUp, because the kill report reads the
        // saved values it loads.
        if (startReport) {
            initFromPrefs();
            reportFirstStartUp();
            MapHiAnalytics.getInstance().reportAll();
            startReport = false;
        }
    }

    public final void initTimer() {
        // Any earlier timer is cancelled first, so at most one timer held here is ticking.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            timer = new Timer();
            // The first tick comes after 1 s and then every second, on the Timer's own background
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onTimerTick();
                }
            }, 1000L, 1000L);
        } catch (IllegalArgumentException | IllegalStateException e) {
            LogM.logError(TAG, "initTimer failed");
            MapOpeReportUtil.reportCatchExp(e, false);
        }
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    // Runs every second; persists call time and session duration every 30 s.
    public void onTimerTick() {
        // On the first tick, elapsedMillis goes from 0 to 1000 after a call time with duration "0"
        // is written. On the 30th tick it reaches 30000: the live session duration is persisted
        // and 30 is added to the login time. The same happens at 60000, 90000 and so on.
        if (elapsedMillis == 0) {
            saveCallTime(String.valueOf(System.currentTimeMillis()), "0");
        }
        elapsedMillis += 1000L;
        if (elapsedMillis >= 30000L
                && elapsedMillis % 30000L == 0) {
            saveCallTime(String.valueOf(System.currentTimeMillis()),
                    (SystemClock.elapsedRealtime() - startUpTime) + "");
            LoginTimeUtil.saveCurrentLoginTime(30L);
        }
    }

    /**
     * These two keys are what reportKilledApp and getDuration("5") read after the process dies.
     */
    public final void saveCallTime(String timestamp, String duration) {
        MapSharedPreUtil.putString(KEY_CALL_TIME, timestamp, CommonUtil.getContext());
        MapSharedPreUtil.putString(KEY_DURATION, duration, CommonUtil.getContext());
    }

    /**
     * If startDistance is 0 the result is 0. A driveDistance above startDistance clamps to 1, so
     * 12000 over 10000 gives 1.0.
     */
    public double calcDistanceRatio(int startDistance, int driveDistance) {
        return Math.min(1d, Math.max(0, 0 != startDistance ? (driveDistance * 1d / startDistance) : 0d));
    }

    /**
     * Returns null for an empty type. For "2", startUpTime 5000 and endTime 65000 give "60000",
     * and a result of zero or below gives "0". "5" reads the persisted duration, and other types
     * measure from startUpTime to now.
     */
    public final String getDuration(String exitType) {
        String duration;
        if (TextUtils.isEmpty(exitType)) {
            LogM.logError(TAG, "getDuration type is empty");
            return null;
        }
        switch (exitType) {
            case "5":
                duration = MapSharedPreUtil.getString(KEY_DURATION, "0",
                        CommonUtil.getContext());
                break;
            case "2":
                duration = endTime - startUpTime > 0
                        ? (endTime - startUpTime) + "" : 0 + "";
                break;
            default:
                duration = (SystemClock.elapsedRealtime() - startUpTime) + "";
                break;
        }
        return duration;
    }


    /**
     * Runs once per process; a second call would register the lifecycle callback again.
     */
    public void initFromPrefs() {
        if (runOnce) {
            return;
        }
        lastSavedSessionId = MapSharedPreUtil.getString(
                KEY_SESSION_ID, "", CommonUtil.getContext());
        lastSavedCallTime = MapSharedPreUtil.getString(
                KEY_CALL_TIME, "", CommonUtil.getContext());
        AppInitConfigUtil.getLifecycle()
                .addCallback("hi_callback", this::handleHiCallback);
        runOnce = true;
    }

    /**
     * Clearing endTime and backgroundDuration leaves no stale stop from a previous session before
     * the timer restarts.
     */
    public final void resetSessionTimers() {
        elapsedMillis = 0;
        endTime = 0;
        backgroundDuration = 0;
        initTimer();
    }

    /**
     * routes-homepage is skipped only when no entry point was recorded; that entry point becomes
     * its source in parsePageSource.
     */
    public final boolean shouldSkipPage(String fragmentName) {
        if ("routes-homepage".equals(fragmentName)) {
            return TextUtils.isEmpty(MapBIDataHelper.getInstance().getEntryPoint());
        }
        return false;
    }

    /**
     * Returns the source attached to a page-show event. Several cases clear the helper value after
     * reading it, so that source goes with one event only; search-hompage resets its entry point
     * to "others" instead.
     */
    public final String parsePageSource(String fragmentName) {
        if (TextUtils.isEmpty(fragmentName)) {
            LogM.logWarning(TAG, "parsePageSource pageId is empty");
            return null;
        }
        String source = null;
        switch (fragmentName) {
            case "search-POI details page":
                if (MapBIDataHelper.getInstance().getRouteFlag()) {
                    source = MapBIDataHelper.getInstance().getDefaultPageType();
                } else {
                    source = MapBIDataHelper.getInstance().getPageType();
                }
                break;
            case "search-search result page":
                source = MapBIDataHelper.getInstance().getQueryPageType();
                break;
            case "routes-search result page":
                source = MapBIDataHelper.getInstance().getRouteQueryPageType();
                break;
            case "navigation page":
            case RIDING_PAGE:
            case WALKING_PAGE:
                source = MapBIDataHelper.getInstance().getPoiDetailId();
                reportNavStart(source);
                break;
            case "routes-homepage":
                source = MapBIDataHelper.getInstance().getEntryPoint();
                MapBIDataHelper.getInstance().setEntryPoint(null);
                break;
            case "search-hompage":
                source = MapBIDataHelper.getInstance().getSearchEntryPoint();
                MapBIDataHelper.getInstance().setSearchEntryPoint("others");
                break;
            case "routes-POI details page":
                source = MapBIDataHelper.getInstance().getRoutePageType();
                break;
            case "route-transit result page":
            case "routes-result page":
                source = MapBIDataHelper.getInstance().getLastPage();
                break;
            case "clouddisk_synchronize":
                source = MapBIDataHelper.getInstance().getSourceName();
                MapBIDataHelper.getInstance().setSourceName(null);
                break;
            case "clouddisk_select":
                source = MapBIDataHelper.getInstance().getTargetName();
                MapBIDataHelper.getInstance().setTargetName(null);
                break;
            case "routes-editing page":
                source = MapBIDataHelper.getInstance().getSearchId();
                MapBIDataHelper.getInstance().setSearchId(null);
                break;
            default:
                break;
        }
        return source;
    }

    /**
     * Names the POI details page from the active top-level page; any page other than search or
     * route gives null, which suppresses the event.
     */
    public final String resolvePoiDetailPage() {
        String previousPage = MapBIDataHelper.getInstance().getPoiId();
        if ("search_page".equals(previousPage)) {
            if (MapBIDataHelper.getInstance().isSearchFlag()) {
                return "homepage-POI details page";
            }
            return "search-POI details page";
        }
        return "route_page".equals(previousPage)
                ? "routes-POI details page" : null;
    }

    /**
     * Copies navigation settings persisted for the killed run into the helper, using the default
     * string shown for each key that was never written.
     */
    public final void loadNavPreferences() {
        MapBIDataHelper.getInstance().setPoiCategory(
                MapSharedPreUtil.getString(KEY_NAV_DEST_TYPE, "3",
                        CommonUtil.getContext()));
        MapBIDataHelper.getInstance().setPageToken(
                MapSharedPreUtil.getString(KEY_BLE_STATUS, "1",
                        CommonUtil.getContext()));
        MapBIDataHelper.getInstance().setNavigationId(
                MapSharedPreUtil.getString(KEY_VOLUME, "2",
                        CommonUtil.getContext()));
        MapBIDataHelper.getInstance().setSessionId(
                MapSharedPreUtil.getString(KEY_DARK_MODE, "0",
                        CommonUtil.getContext()));
        MapBIDataHelper.getInstance().setVoiceStatus(
                MapSharedPreUtil.getString(KEY_VOICE_STATUS, "1",
                        CommonUtil.getContext()));
        MapBIDataHelper.getInstance().setSearchKeyword(
                MapSharedPreUtil.getString(KEY_TRAFFIC_STATE, "1",
                        CommonUtil.getContext()));
        MapBIDataHelper.getInstance().setRouteRequestId(
                MapSharedPreUtil.getString(KEY_SAFE_DRIVE, "1",
                        CommonUtil.getContext()));
    }

    /**
     * Removing these keys is what makes reportKilledApp skip the next start.
     */
    public void clearSessionPrefs() {
        MapSharedPreUtil.remove(KEY_SESSION_ID, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_CALL_TIME, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_APP_START_TIME, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_DURATION, CommonUtil.getContext());
    }

    public void clearNavPrefs() {
        MapSharedPreUtil.remove(KEY_START_DISTANCE, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_END_DISTANCE, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_NAV_DRV_DIST, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_NAV_DRV_TIME, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_NAV_DRV_PART, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_SPEED_LIMIT, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_NAV_DEST_TYPE, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_NAV_TYPE, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_BLE_STATUS, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_VOLUME, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_DARK_MODE, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_VOICE_STATUS, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_TRAFFIC_STATE, CommonUtil.getContext());
        MapSharedPreUtil.remove(KEY_SAFE_DRIVE, CommonUtil.getContext());
        MapSharedPreUtil.remove("nav_view_state",
                CommonUtil.getContext());
    }

    /**
     * Returns true for "query", for "nav" on the route page and for "pen" on the search or route
     * page, and false otherwise, including for an empty type. On the search page, "pen" returns
     * true even when its event is suppressed because a search, route or navigation is active.
     */
    public boolean reportAutoItemClick(String autoItemType, int resultPosition) {
        MapBIDataHelper.getInstance().setSearchType(resultPosition);
        MapBIDataHelper.getInstance().resetTimestamp();
        if (TextUtils.isEmpty(autoItemType)) {
            LogM.logError(TAG, "reportAutoItemClick autoItemType is empty");
            return false;
        }
        switch (autoItemType) {
            case "poi":
                break;
            case "nav":
                if ("route_page".equals(
                        MapBIDataHelper.getInstance().getPoiId())) {
                    SearchBIReportUtil.reportEventWithValue(
                            "routes_autocomplete_click_add",
                            String.valueOf(resultPosition));
                    return true;
                }
                break;
            case "query":
                return true;
            case "pen":
                if ("search_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
                    if (!SearchDataController.isSearchShowing() &&
                            !SearchDataController.isRouting() &&
                            !SearchDataController.isNavigationMode()) {
                        SearchBIReportUtil.reportEventWithValue(
                                "search_autocomplete_click_penfill",
                                String.valueOf(resultPosition));
                    }
                    return true;
                } else if ("route_page".equals(
                        MapBIDataHelper.getInstance().getPoiId())) {
                    SearchBIReportUtil.reportEventWithValue(
                            "routes_autocomplete_click_penfill",
                            String.valueOf(resultPosition));
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private MapBIReport() {
    }

    /**
     * Called from the site-query network callback; it passes the response straight to
     * parseSiteResponse.
     */
    public static void onSiteResponse(
            Response response, OnQueryResultListener listener) {
        parseSiteResponse(response, listener);
    }


    /**
     * Clamps a duration to 0..10000 ms: -5 gives "0", 3200 gives "3200", and 12500 gives "10000".
     */
    public String formatDuration(long elapsedTime) {
        if (elapsedTime < 0) {
            return "0";
        }
        return String.valueOf(Math.min(elapsedTime, 10000L));
    }

    public interface OnQueryResultListener {
        void onSiteFound(Site site);
    }

    /**
     * Holder for the singleton; JVM class initialization creates INSTANCE once, when the holder is
     * first used.
     */
    public static final class MapBIReportInstance {
        public static final MapBIReport INSTANCE = new MapBIReport();

        public static MapBIReport getInstance() {
            return INSTANCE;
        }
    }

    public static MapBIReport getInstance() {
        return MapBIReportInstance.getInstance();
    }

    public void reportCacheClick(String eventName) {
        SearchBIReportUtil.reportSearchEvent("search_autocomplete_click_cache", eventName);
    }


    public void setMarkerClickSource(String markerClickSource) {
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }


    public String getPlatformName() {
        return platformName;
    }


    /**
     * Read from shared preferences, with 0 when no count was stored.
     */
    public int getRouteChangeTimes() {
        return MapSharedPreUtil.getInt(
                "route_change_times", 0, CommonUtil.getContext());
    }


    public int getRouteCount() {
        return routeCount;
    }


    public String getPageSource() {
        return pageSource;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isReporting() {
        return reporting;
    }

}
