/*
 * Collects key-value parameters for one analytics event through a fluent builder and hands them to
 * MapHiAnalytics. The Builder constructor pre-fills shared fields: UTM tags, app id, service, city
 * code and network state. Chained calls then add or overwrite entries in one insertion-ordered
 * map, and build() wraps that same map, the event name and the report type in a client.
 * reportEvent() drops events whose name is empty or lacks the "hilive" prefix, and adjusts a few
 * fields for event groups known to MapBIDataHelper. It then picks report mode 2 or 1, and
 * reportWithMode() routes by report type to one of three MapHiAnalytics calls. Because the client
 * holds the builder's own map, edits made while reporting are also visible through the builder.
 */
package com.huawei.maps.businessbase.report;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.bean.HAGRequestBIReport;
import com.huawei.maps.businessbase.bean.TracelessModeRequestBIReport;
import com.huawei.maps.businessbase.manager.location.AbstractLocationHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.utils.SettingUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * BI report client
 */
public class MapBIReportClient {

    /**
     * eventName
     */
    public final String eventName;

    /**
     * params
     */
    public final LinkedHashMap<String, String> params;

    /**
     * Chooses the MapHiAnalytics entry point in reportWithMode: 1 goes to onStreamBIEvent, 3 to
     * dispatchStreamBIEvent, and any other value, including the builder's default of 2, to
     * onBIEvent.
     */
    public final int reportType;

    /**
     * Takes references through the Builder's static getters. params is the builder's own map
     * object, not a copy, so later builder calls, or reporting through another client built from
     * the same builder, change what this client sends.
     */
    public MapBIReportClient(Builder builder) {
        this.eventName = Builder.getEventName(builder);
        this.params = Builder.getParams(builder);
        this.reportType = Builder.getReportType(builder);
    }

    /**
     * The returned builder has already run its constructor, so every chain starts with the default
     * fields in place and later setters can overwrite them.
     */
    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    /**
     * Mutates params in place before dispatch, so calling it twice stamps callTime again and sends
     * the event a second time.
     */
    public void reportEvent() {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Only names with the "hilive" prefix get past this point; any other name is silently
        // ignored, with no log entry.
        if (!eventName.startsWith("hilive")) {
            return;
        }

        // Stamps the current epoch milliseconds as callTime, replacing any value from setCallTime.
        // The three listed names are exempt and keep whatever callTime the caller set, or have
        // none.
        if (!"search_results_show_list".equals(eventName) && !"search_results_show_detail".equals(eventName)
            && !"system_common_exit_app".equals(eventName)) {
            params.put("callTime", String.valueOf(System.currentTimeMillis()));
        }

        // Route plan events are tagged with callpath "1". This check and the search check below
        // are independent, so an event in both sets gets callpath and also loses channelid.
        if (MapBIDataHelper.getInstance().getRoutePlanEvents().contains(eventName)) {
            params.put("callpath", "1");
        }

        // search events are reported without channelid
        if (MapBIDataHelper.getInstance().getSearchEvents().contains(eventName)) {
            params.remove("channelid");
        }

        // Membership in getAllEvents selects mode 2, and every other event gets mode 1. The mode
        // is passed unchanged to whichever analytics method reportType picks.
        if (MapBIDataHelper.getInstance().getAllEvents().contains(eventName)) {
            reportWithMode(2);
        } else {
            reportWithMode(1);
        }
    }

    /**
     * When called directly, it skips reportEvent's prefix check and field edits and sends params
     * exactly as they stand.
     */
    public final void reportWithMode(int reportMode) {
        try {
            if (this.reportType == 1) {
                MapHiAnalytics.getInstance().onStreamBIEvent(reportMode, eventName, params);
            } else if (this.reportType == 3) {
                MapHiAnalytics.getInstance().dispatchStreamBIEvent(reportMode, eventName, params);
            } else {
                MapHiAnalytics.getInstance().onBIEvent(reportMode, eventName, params);
            }
        } catch (Exception e) {
            LogM.logError("MapBIReportClient", "reportByHA failed:" + e.getMessage());
        }
    }

    /**
     * Every setter writes into one unsynchronized LinkedHashMap and returns this for chaining. A
     * key written twice keeps its first position in iteration order but takes the latest value.
     */
    public static final class Builder {

        public final String eventName;

        public final LinkedHashMap<String, String> params;

        /**
         * Left non-final so setReportType can change it after construction; the value is read
         * once, when build() runs.
         */
        public int reportType;

        public Builder(String eventName) {
            this.eventName = eventName;
            // Default 2 matches neither 1 nor 3, so builders that never call setReportType report
            // through onBIEvent.
            this.reportType = 2;
            params = new LinkedHashMap<>();

            // Runs first, so utm_source and utm_campaign are the first keys in iteration order. A
            // later addUtmFromOptions replaces their values without moving them.
            this.addUtmDefaults();
            params.put("appid", MapBIDataHelper.getInstance().getAppId());
            params.put("_app_ver", MapBIDataHelper.getInstance().getDeviceId());
            params.put("service", "hilive");
            // LiveData.getValue returns null when nothing has been posted yet, so citycode can be
            // null as well as empty here.
            String citycode = LocationSourceHandler.getInstance().getCityCodeLiveData().getValue();
            if (TextUtils.isEmpty(citycode)) {
                try {
                    // An empty city code becomes "no_loc_permission" only when the location status
                    // is ERROR, DEFAULT or DEFAULT_HIGHLIGHT. Any other status keeps the null or
                    // empty value.
                    boolean isLocationFailed = AbstractLocationHelper.getInstance().getLocationStatus() == MapLocationStatus.ERROR
                            || AbstractLocationHelper.getInstance().getLocationStatus() == MapLocationStatus.DEFAULT
                            || AbstractLocationHelper.getInstance().getLocationStatus() == MapLocationStatus.DEFAULT_HIGHLIGHT;
                    if (isLocationFailed) {
                        citycode = "no_loc_permission";
                    }
                } catch (RuntimeException e) {
                    // On a RuntimeException from the location helper, construction still finishes,
                    // and citycode keeps its unresolved value.
                    LogM.logError("MapBIReportClient", "no_loc_permission failed:" + e.getMessage());
                }
            }
            // The value may still be null; LinkedHashMap accepts null values, so the citycode key
            // is present either way.
            params.put("citycode", citycode);
            params.put("network_state", MapBIDataHelper.getInstance().getNetworkType());
        }

        public Builder addSessionInfo() {
            // Writes session_id, user_id and uuid. The uuid comes from the same source addUuid
            // uses, so calling both only rewrites the same value.
            params.put("session_id", MapBIReport.getInstance().getSessionId());
            params.put("user_id", MapHiAnalytics.getInstance().getServiceTag());
            params.put("uuid", SettingUtil.getInstance().getPendingSettings());
            return this;
        }

        public Builder addUuid() {
            params.put("uuid", SettingUtil.getInstance().getPendingSettings());
            return this;
        }

        public Builder addDeviceInfo() {
            params.put("city", LocationSourceHandler.getInstance().getCityName());
            params.put("country", MapBIDataHelper.getInstance().getCountryCode());
            // Uses the default locale's language name written in English; for example, a default
            // locale of de_DE gives "German" whatever the device's UI language is.
            params.put("language_name_en", Locale.getDefault().getDisplayLanguage(Locale.ENGLISH));
            // city and country above can be replaced by a later setCity or setCountry, and this
            // method in turn replaces values those setters wrote earlier.
            params.put("package", CommonUtil.getContext().getPackageName());
            params.put("emui_ver", MapBIDataHelper.getInstance().getVersionNumber());
            params.put("device_name", MapBIDataHelper.getInstance().getRomVersion());
            params.put("android_version", MapBIDataHelper.getInstance().getAndroidVersion());
            return this;
        }

        /**
         * Stores the argument as given, null included; no check is made on its content.
         */
        public Builder setLimitState(String isNormal) {
            params.put("limit_state", isNormal);
            return this;
        }

        public Builder setReportType(int reportType) {
            // Only 1 and 3 have dedicated paths in reportWithMode; every other value falls through
            // to onBIEvent.
            this.reportType = reportType;
            return this;
        }

        //Utm 
        public Builder addUtmDefaults() {
            params.put("utm_source", MapHiAnalytics.getInstance().getSecondaryTag());
            params.put("utm_campaign", MapHiAnalytics.getInstance().getPrimaryTag());
            return this;
        }

        public Builder addUtmFromOptions() {
            // With no link options the method returns unchanged, so the constructor's UTM defaults
            // stay.
            LinkBaseOptions options = MapBIDataHelper.getInstance().getLinkOptions();
            if (options == null) {
                return this;
            }
            // utm_source is always rewritten once options exist, using the region when the options
            // carry no source. The other four keys are written only when non-null. For example,
            // options with a null source and campaign "x" give utm_source set to the region and
            // utm_campaign "x", while utm_campaign keeps its default when the campaign is null,
            // and utm_medium stays absent.
            if (options.getUtmSource() != null) {
                params.put("utm_source", options.getUtmSource());
            } else {
                params.put("utm_source", MapBIDataHelper.getInstance().getRegion());
            }
            if (options.getUtmMedium() != null) {
                params.put("utm_medium", options.getUtmMedium());
            }
            if (options.getUtmCampaign() != null) {
                params.put("utm_campaign", options.getUtmCampaign());
            }
            if (options.getUtmTerm() != null) {
                params.put("utm_term", options.getUtmTerm());
            }
            if (options.getUtmContent() != null) {
                params.put("utm_content", options.getUtmContent());
            }
            return this;
        }

        //HAG
        public Builder addHagReport(HAGRequestBIReport hagReport) {
            // Copies nine fields from the report, with the service result stored under "code". A
            // null report throws NullPointerException before any key is written.
            params.put("service_type", hagReport.getServiceType());
            params.put("device_type", hagReport.getDeviceType());
            params.put("product_model", hagReport.getProductModel());
            params.put("ability_id", hagReport.getAbilityId());
            params.put("event_id", hagReport.getEventId());
            params.put("trace_id", hagReport.getTraceId());
            params.put("service_delay", hagReport.getServiceDelay());
            params.put("code", hagReport.getServiceResult());
            params.put("data_code", hagReport.getDataCode());
            return this;
        }

        /**
         * Stores both values as returned; a null report throws NullPointerException.
         */
        public Builder addTracelessMode(TracelessModeRequestBIReport tracelessModeRequestBIReport) {
            params.put("enable", tracelessModeRequestBIReport.getEnable());
            params.put("timeSecond", tracelessModeRequestBIReport.getTimeSecond());
            return this;
        }

        public Builder putParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Removing an absent key is a no-op. A key removed here can be added back by reportEvent
         * (callTime, callpath) if the event qualifies.
         */
        public Builder removeParam(String key) {
            params.remove(key);
            return this;
        }

        public Builder addLinkedParams(LinkedHashMap<String, String> linkedHashMap) {
            // Incoming entries overwrite keys already present, and new keys go to the end of the
            // order. A null argument throws NullPointerException.
            params.putAll(linkedHashMap);
            return this;
        }

        /**
         * Target of the method reference in addHashMapParams; it writes into the builder's field,
         * never into the argument map.
         */
        private void putEntry(String key, String value) {
            params.put(key, value);
        }

        public Builder addHashMapParams(HashMap<String, String> params) {
            // The parameter named params shadows the field: forEach walks the argument map, while
            // putEntry writes into the builder's own map. Renaming either one changes which map is
            // read or written.
            params.forEach(this::putEntry);
            return this;
        }

        public Builder setDistance(String distance) {
            params.put("distance", distance);
            return this;
        }

        public Builder setDuration(String duration) {
            params.put("duration", duration);
            return this;
        }

        public Builder setLocation(String location) {
            params.put("location", location);
            return this;
        }

        public Builder setKeyword(String keyword) {
            params.put("keyword", keyword);
            return this;
        }

        public Builder setPoiType(String poiType) {
            params.put("poitype", poiType);
            return this;
        }

        public Builder setPoiLocation(String poiLocation) {
            params.put("poilocation", poiLocation);
            return this;
        }

        public Builder setCount(String count) {
            params.put("count", count);
            return this;
        }

        public Builder setPoiId(String poiId) {
            params.put("poiid", poiId);
            return this;
        }

        public Builder setPageName(String pageName) {
            params.put("pageName", pageName);
            return this;
        }

        public Builder setPoiName(String poiName) {
            params.put("poiname", poiName);
            return this;
        }

        public Builder setPoiList(String poiList) {
            params.put("poiList", poiList);
            return this;
        }

        public Builder setVisionCode(String visionCode) {
            params.put("vision_code", visionCode);
            return this;
        }

        public Builder setSourceName(String sourceName) {
            params.put("source_name", sourceName);
            return this;
        }

        public Builder setSource(String source) {
            params.put("source", source);
            return this;
        }

        public Builder setTileId(String tileId) {
            params.put("tileId", tileId);
            return this;
        }

        public Builder setLayerId(String layerId) {
            params.put("layerId", layerId);
            return this;
        }

        public Builder setZoom(String zoom) {
            params.put("zoom", zoom);
            return this;
        }

        public Builder setUserInput(String userInput) {
            params.put("userinput", userInput);
            return this;
        }

        public Builder setPoiCountry(String poiCountry) {
            params.put("poicountry", poiCountry);
            return this;
        }

        public Builder setFileName(String fileName) {
            params.put("fileName", fileName);
            return this;
        }

        public Builder setIsSameCode(String isSameCode) {
            params.put("is_same_code", isSameCode);
            return this;
        }

        public Builder setType(String type) {
            params.put("type", type);
            return this;
        }

        public Builder setTsDetailType(String tsDetailType) {
            // This setter and the other ts_, multi_search, select, ac_, bounding and single_result
            // setters skip null or empty input, leaving any earlier value for the key in place.
            // Setters without this check store null as the value.
            if (!TextUtils.isEmpty(tsDetailType)) {
                params.put("ts_detail_type", tsDetailType);
            }
            return this;
        }

        public Builder setTsDetailInput(String tsDetailInput) {
            if (!TextUtils.isEmpty(tsDetailInput)) {
                params.put("ts_detail_input", tsDetailInput);
            }
            return this;
        }

        public Builder setTsDetailId(String tsDetailId) {
            if (!TextUtils.isEmpty(tsDetailId)) {
                params.put("ts_detail_id", tsDetailId);
            }
            return this;
        }

        public Builder setTsDetailFloor(String tsDetailFloor) {
            if (!TextUtils.isEmpty(tsDetailFloor)) {
                params.put("ts_detail_floor", tsDetailFloor);
            }
            return this;
        }

        public Builder setTsDetailContent(String tsDetailContent) {
            if (!TextUtils.isEmpty(tsDetailContent)) {
                params.put("ts_detail_content", tsDetailContent);
            }
            return this;
        }

        public Builder setTsDetailIsSub(String tsDetailIsSub) {
            if (!TextUtils.isEmpty(tsDetailIsSub)) {
                params.put("ts_detail_issub", tsDetailIsSub);
            }
            return this;
        }

        public Builder setTsInput(String tsInput) {
            if (!TextUtils.isEmpty(tsInput)) {
                params.put("ts_input", tsInput);
            }
            return this;
        }

        //multi_search_content
        public Builder setMultiSearchContent(String multiSearchContent) {
            // An empty string is skipped as well as null, so a cleared search box adds no
            // multi_search_content key.
            if (!TextUtils.isEmpty(multiSearchContent)) {
                params.put("multi_search_content", multiSearchContent);
            }
            return this;
        }

        public Builder setMultiSearchType(String multiSearchType) {
            if (!TextUtils.isEmpty(multiSearchType)) {
                params.put("multi_search_type", multiSearchType);
            }
            return this;
        }

        public Builder setSelectId(String selectId) {
            if (!TextUtils.isEmpty(selectId)) {
                params.put("selectid", selectId);
            }
            return this;
        }

        public Builder setSelectType(String selectType) {
            if (!TextUtils.isEmpty(selectType)) {
                params.put("selecttype", selectType);
            }
            return this;
        }

        // dark mode
        public Builder setDark(boolean dark) {
            // Encodes the flag as "1" for true and "0" for false.
            params.put("isDark", dark ? "1" : "0");
            return this;
        }

        public Builder setDarkMode(String darkMode) {
            params.put("dark_mode", darkMode);
            return this;
        }

        public Builder setVoiceStatus(String status) {
            params.put("voice_status", status);
            return this;
        }

        public Builder setBluetoothStatus(String status) {
            params.put("bluetooth_status", status);
            return this;
        }

        public Builder setLocationStatus(String status) {
            params.put("location_status", status);
            return this;
        }

        //ac
        public Builder setAcClickXInput(String clickXInput) {
            if (!TextUtils.isEmpty(clickXInput)) {
                params.put("ac_click_x_input", clickXInput);
            }
            return this;
        }

        public Builder setAcNoResultInput(String noResultInput) {
            if (!TextUtils.isEmpty(noResultInput)) {
                params.put("ac_no_result_input", noResultInput);
            }
            return this;
        }

        public Builder setAcDetailRoutesId(String detailRoutesId) {
            if (!TextUtils.isEmpty(detailRoutesId)) {
                params.put("ac_detail_routes_id", detailRoutesId);
            }
            return this;
        }

        public Builder setAcDetailRoutesType(String detailRoutesType) {
            if (!TextUtils.isEmpty(detailRoutesType)) {
                params.put("ac_detail_routes_type", detailRoutesType);
            }
            return this;
        }

        public Builder setAcDetailRoutesInput(String detailRoutesInput) {
            if (!TextUtils.isEmpty(detailRoutesInput)) {
                params.put("ac_detail_routes_input", detailRoutesInput);
            }
            return this;
        }

        public Builder setAcDetailRoutesIsSub(String detailRoutesIsSub) {
            if (!TextUtils.isEmpty(detailRoutesIsSub)) {
                params.put("ac_detail_routes_issub", detailRoutesIsSub);
            }
            return this;
        }

        public Builder setAcDetailRoutesContent(String detailRoutesContent) {
            if (!TextUtils.isEmpty(detailRoutesContent)) {
                params.put("ac_detail_routes_content", detailRoutesContent);
            }
            return this;
        }

        public Builder setExitPath(String exitPath) {
            // Stored unfiltered, so a null argument puts a null exitpath value into the map.
            params.put("exitpath", exitPath);
            return this;
        }

        public Builder setNaviDestType(String action) {
            params.put("navi_dest_type", action);
            return this;
        }

        public Builder setNaviType(String type) {
            params.put("navi_type", type);
            return this;
        }

        public Builder setLanguageNameEn(String languageName) {
            // Replaces the English language name from addDeviceInfo if called after it; calling
            // addDeviceInfo afterwards resets it to the default locale's name.
            params.put("language_name_en", languageName);
            return this;
        }

        public Builder setVolume(String volume) {
            params.put("volume", volume);
            return this;
        }

        public Builder setSessionId(String sessionId) {
            // Shares the session_id key with addSessionInfo, and whichever of the two runs last
            // decides the value.
            params.put("session_id", sessionId);
            return this;
        }

        public Builder setAccountCountryCode(String countryCode) {
            params.put("account_country_code", countryCode);
            return this;
        }

        public Builder setServiceCountryCode(String serviceCountryCode) {
            params.put("service_country_code", serviceCountryCode);
            return this;
        }

        public Builder setTotalDistance(String totalDistance) {
            params.put("totaldistance", totalDistance);
            return this;
        }

        public Builder setPartialDistance(String partialDistance) {
            params.put("partialdistance", partialDistance);
            return this;
        }

        public Builder setPartialTime(String partialTime) {
            params.put("partialtime", partialTime);
            return this;
        }

        public Builder setGpsNavi(String gpsNavi) {
            params.put("gps_navi", gpsNavi);
            return this;
        }

        public Builder setStopNum(String stopNum) {
            params.put("stop_num", stopNum);
            return this;
        }

        public Builder setStopNumBegin(String mapStopNumBegin) {
            params.put("stop_num_begin", mapStopNumBegin);
            return this;
        }

        public Builder setStopNumEnd(String mapStopNumEnd) {
            params.put("stop_num_end", mapStopNumEnd);
            return this;
        }

        public Builder setStopNumDifference(String mapStopNumDifference) {
            params.put("stop_num_difference", mapStopNumDifference);
            return this;
        }

        public Builder setTypeCode(String type) {
            // Writes the same "type" key as setType and setPreviousAction, so whichever of the
            // three runs last wins.
            params.put("type", type);
            return this;
        }

        public Builder setResult(String result) {
            params.put("result", result);
            return this;
        }

        public Builder setSafeDriveNotifyState(String status) {
            params.put("safe_drive_notify_state", status);
            return this;
        }

        public Builder setAction(String action) {
            params.put("action", action);
            return this;
        }

        public Builder setLaneGuidance(int laneGuidance) {
            // Concatenation turns the int into its decimal text, for example 2 becomes "2" and -1
            // becomes "-1".
            params.put("lane_guidance", laneGuidance + "");
            return this;
        }

        public Builder setMode(String mode) {
            params.put("mode", mode);
            return this;
        }

        public Builder setFlowId(String flowId) {
            params.put("flowId", flowId);
            return this;
        }

        /**
         * The session and device fields most events carry.
         */
        public Builder addCommonParams() {
            // Session fields are written before device fields. Both groups overwrite earlier
            // values, so for example a setCity call made before this one is replaced by the
            // located city name.
            return addSessionInfo().addDeviceInfo();
        }

        /**
         * The search flow id and the source of the flow.
         */
        public Builder addFlowParams() {
            // Both values come from MapBIDataHelper at call time. A setFlowId call made after this
            // one replaces flowId, and one made before it is overwritten.
            params.put("flowId", MapBIDataHelper.getInstance().getFlowId());
            params.put("flow_source", MapBIDataHelper.getInstance().getFlowSource());
            return this;
        }

        public Builder setRouteId(String routeId) {
            params.put("route_id", routeId);
            return this;
        }

        public Builder setPageSource(String pageSource) {
            params.put("page_source", pageSource);
            return this;
        }

        public Builder setSimulationType(String simulationType) {
            params.put("simulation_type", simulationType);
            return this;
        }

        public Builder setEntryTime(String entryTime) {
            params.put("entryTime", entryTime);
            return this;
        }

        public Builder setSimulationCompleted(String simulationCompleted) {
            params.put("simulation_completed_or_not", simulationCompleted);
            return this;
        }

        public Builder setCostTime(String costTime) {
            params.put("costTime", costTime);
            return this;
        }

        public Builder setSimulationResult(String simulationResult) {
            params.put("simulation_success_or_failure", simulationResult);
            return this;
        }

        public Builder setOfflineType(String offlineType) {
            params.put("offlineType", offlineType);
            return this;
        }

        public Builder setState(String state) {
            params.put("state", state);
            return this;
        }

        public Builder setStatus(String status) {
            params.put("status", status);
            return this;
        }

        public Builder setTime(String time) {
            params.put("time", time);
            return this;
        }

        public Builder setContent(String content) {
            params.put("content", content);
            return this;
        }

        public Builder setStartCountry(String startCountry) {
            params.put("startCountry", startCountry);
            return this;
        }

        public Builder setProvider(String provider) {
            params.put("provider", provider);
            return this;
        }

        public Builder setPercent(String percent) {
            params.put("percent", percent);
            return this;
        }

        public Builder setUgcFeedbackSource(String ugcFeedbackSource) {
            // A String argument resolves to String.valueOf(Object), so null is stored as the text
            // "null" rather than a null value, unlike the other setters.
            params.put("ugc_feedback_source", String.valueOf(ugcFeedbackSource));
            return this;
        }

        public Builder setRouteIncludeSmoothRoad(boolean routeIncludeSmoothRoad) {
            // Encodes the flag as "1" for true and "0" for false under the mixed-case key shown.
            params.put("route_Include_extremely_smooth_road", routeIncludeSmoothRoad ? "1" : "0");
            return this;
        }

        public Builder setRouteChangeTimes(String changeTimes) {
            params.put("route_change_times", changeTimes);
            return this;
        }

        public Builder setTsLanguageName(String ttsLanguageName) {
            params.put("tts_language_name", ttsLanguageName);
            return this;
        }

        public Builder setCurrentCountryCode(String currentCountryCode) {
            params.put("current_country_code", currentCountryCode);
            return this;
        }

        public Builder setPushType(String pushType) {
            params.put("push_type", pushType);
            return this;
        }

        public Builder setCarLogo(String carLogo) {
            params.put("car_logo", carLogo);
            return this;
        }

        public Builder setNumOfResultDisplayed(String numOfResultDisplayed) {
            params.put("numOfResultDisplayed", numOfResultDisplayed);
            return this;
        }

        public Builder setStartPath(String startPath) {
            params.put("startpath", startPath);
            return this;
        }

        public Builder setTrafficSwitchState(String trafficSwitchState) {
            params.put("traffic_switch_state", trafficSwitchState);
            return this;
        }

        public Builder setRouteNo(String routeNo) {
            params.put("routeno", routeNo);
            return this;
        }

        public Builder setCharNum(String charNum) {
            params.put("charnum", charNum);
            return this;
        }

        public Builder setEtaTime(String etaTime) {
            params.put("etatime", etaTime);
            return this;
        }

        public Builder setX(String x) {
            params.put("x", x);
            return this;
        }

        public Builder setCallTime(String callTime) {
            // reportEvent overwrites this with the current time unless the event is one of its
            // three exempt names, so the value set here survives only for those.
            params.put("callTime", callTime);
            return this;
        }

        public Builder setY(String y) {
            params.put("y", y);
            return this;
        }

        public Builder setPreviousPage(String previousPage) {
            params.put("previousPage", previousPage);
            return this;
        }

        public Builder setClickType(String clickType) {
            params.put("clicktype", clickType);
            return this;
        }

        public Builder setPageId(String pageId) {
            params.put("pageId", pageId);
            return this;
        }

        public Builder setEntrance(String entrance) {
            params.put("entrance", entrance);
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            params.put("error_code", errorCode);
            return this;
        }

        public Builder setOrderNo(String orderNo) {
            params.put("orderno", orderNo);
            return this;
        }

        public Builder setFirstStartupTaxi(String firstStartupTaxi) {
            params.put("firstStartuptaxi", firstStartupTaxi);
            return this;
        }

        public Builder setOperateType(String operateType) {
            params.put("operate_type", operateType);
            return this;
        }

        public Builder setInfoType(String infoType) {
            params.put("infotype", infoType);
            return this;
        }

        public Builder setFloor(String floor) {
            params.put("floor", floor);
            return this;
        }

        public Builder setCountry(String country) {
            // Replaces the country code from addDeviceInfo only if called after it.
            params.put("country", country);
            return this;
        }

        public Builder setCity(String city) {
            params.put("city", city);
            return this;
        }

        public Builder setExternalCardSize(String externalCardSize) {
            params.put("externalCardSize", externalCardSize);
            return this;
        }

        public Builder setSelectContent(String selectContent) {
            params.put("selectcontent", selectContent);
            return this;
        }

        public Builder setListSize(String listSize) {
            params.put("list_size", listSize);
            return this;
        }

        public Builder setMatch(String match) {
            params.put("match", match);
            return this;
        }

        public Builder setPreviousAction(String previousAction, String type) {
            // Writes two keys at once; the type written here replaces any value from setType or
            // setTypeCode made earlier.
            params.put("type", type);
            params.put("previous_action", previousAction);
            return this;
        }

        // bounding box
        public Builder setBoundingSouthWest(String boundingSouthWest) {
            // The box is stored as two separate keys, each only when non-empty, so one corner can
            // be present without the other.
            if (!TextUtils.isEmpty(boundingSouthWest)) {
                params.put("bounding_south_west", boundingSouthWest);
            }
            return this;
        }

        public Builder setBoundingNorthEast(String boundingNorthEast) {
            if (!TextUtils.isEmpty(boundingNorthEast)) {
                params.put("bounding_north_east", boundingNorthEast);
            }
            return this;
        }

        public Builder setBoundingSearchQuery(String boundingSearchQuery) {
            if (!TextUtils.isEmpty(boundingSearchQuery)) {
                params.put("bounding_search_query", boundingSearchQuery);
            }
            return this;
        }

        public Builder setSingleResultType(String singleResultType) {
            if (!TextUtils.isEmpty(singleResultType)) {
                params.put("single_result_type", singleResultType);
            }
            return this;
        }

        public Builder setSingleResultInput(String singleResultInput) {
            if (!TextUtils.isEmpty(singleResultInput)) {
                params.put("single_result_input", singleResultInput);
            }
            return this;
        }

        public Builder setSingleResultId(String singleResultId) {
            if (!TextUtils.isEmpty(singleResultId)) {
                params.put("single_result_id", singleResultId);
            }
            return this;
        }

        /**
         * build
         */
        public MapBIReportClient build() {
            // The new client shares this builder's map, so builder calls made after build() still
            // change what that client reports.
            return new MapBIReportClient(this);
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static LinkedHashMap getParams(Builder builder) {
            // Returns the live map as a raw LinkedHashMap, which the client's constructor assigns
            // without copying.
            return builder.params;
        }

        public static int getReportType(Builder builder) {
            // Returns the value at the moment of the call; setReportType after build() does not
            // affect a client already built.
            return builder.reportType;
        }
    }
}
