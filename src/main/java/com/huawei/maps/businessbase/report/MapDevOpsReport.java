/*
 * Builds and sends operations events. A ReportBuilder collects fields either into a JSON
 * description object or straight into a flat string map. build() serializes the description into
 * that map, adds a conversation id, a timestamp and shared extra params, and wraps the map in a
 * MapDevOpsReport. dispatchReport then routes the event by id to the issue path, which attaches
 * the in-memory log buffer, or to the statistics path, and both hand the map to the MapHiAnalytics
 * singleton. Only event ids starting with the hilive prefix are forwarded; others stop silently.
 * The same map object passes from builder to report to the analytics call, and each stage adds
 * keys to it.
 */
package com.huawei.maps.businessbase.report;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.DateUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.applog.log.AppLogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * for report
 *
 */
public class MapDevOpsReport {
    /**
     * Keys that identify the user or the device.
     */
    public static final String[] DEVICE_ID_KEYS = {"uid", "uuid", "imei", "udid"};

    /**
     * Source-retention marker annotation with no members; it is dropped at compile time and has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SDKCode {
    }

    public static class ReportSdkCatchCode {}


    /**
     * Event id; it decides both the routing in dispatchReport and, through isHiliveEvent, whether
     * anything is sent at all.
     */
    public String eventId;
    /**
     * Flat key-value payload handed to MapHiAnalytics; the report methods add log and log_type
     * entries to it in place before sending.
     */
    public LinkedHashMap<String, String> params;

    /**
     * Keeps the given map itself, not a copy, so a report made by ReportBuilder shares one map
     * with its builder.
     */
    public MapDevOpsReport(String eventId, LinkedHashMap<String, String> params) {
        this.eventId = eventId;
        this.params = params;
    }

    /**
     * Case-sensitive prefix test on the id: "hilive_crash" gives true, "app_grs_fail" gives false,
     * and a null or empty id gives false without reaching startsWith.
     */
    public final boolean isHiliveEvent() {
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }
        if (eventId.startsWith(EventID.HILIVE)) {
            return true;
        }
        return false;
    }

    /**
     * Issue path. Ids without the hilive prefix return here before the log buffer is read, so it
     * is only captured for events that will be forwarded. log_type "2" marks the issue kind, and
     * instance code 1 is the only code onDevOpsEventForIssue accepts.
     */
    public void reportDevOpsIssue() {
        if (!isHiliveEvent()) {
            return;
        }
        // Overwrites any log value set earlier through ReportBuilder.setLog with the current app
        // log buffer.
        params.put(ParamsKey.LOG, AppLogUtil.getBufferString());
        params.put(ParamsKey.LOG_TYPE, "2");
        MapHiAnalytics.getInstance().onDevOpsEventForIssue(1, eventId, params);
    }

    /**
     * The six listed ids take the issue path with the log attached; every other id, including the
     * startup event sent from MapHiAnalytics.init, goes to reportStatistics. eventId must be
     * non-null here, because a switch on a null String throws NullPointerException.
     */
    public void dispatchReport() {
        switch (eventId) {
            case EventID.APP_SEARCH_SERVICE_FAIL:
            case EventID.APP_LOCATION_SERVICE_FAIL:
            case EventID.HILIVE_CRASH:
            case EventID.APP_CATCH_EXCEPTION:
            case EventID.APP_TRAFFIC_SERVICE:
            case EventID.APP_GRS_FAIL:
                reportDevOpsIssue();
                break;
            default:
                reportStatistics();
        }
    }

    /**
     * Statistics path: the same hilive prefix gate, then log_type "1" with no log buffer, sent
     * with instance code 1, the only code onDevOpsEventForStatistics forwards.
     */
    public void reportStatistics() {
        if (!isHiliveEvent()) {
            return;
        }
        params.put(ParamsKey.LOG_TYPE, "1");
        MapHiAnalytics.getInstance().onDevOpsEventForStatistics(1, eventId, params);
    }

    /**
     * Entry point for building a report: fields are set on the returned builder, and build()
     * produces the report to dispatch.
     */
    public static ReportBuilder newBuilder(String eventId) {
        return new ReportBuilder(eventId);
    }

    /**
     * Key names used by the builder setters. Setters that call putDescriptionField nest their
     * value inside the JSON stored under description. The other setters put their value as its own
     * top-level entry of the params map.
     */
    public static class ParamsKey {

        public static final String SPLASH_INIT_COST = "splashInitCost";

        public static final String APPLICATION_INIT_COST = "applicationInitCost";

        public static final String APP_STARTUP_TOTAL_COST = "appStartUpTotalCost";

        public static final String PETAL_MAPS_ON_CREATE_COST = "petalMapsOnCreateCost";

        public static final String PETAL_MAPS_ON_MAP_READY_COST = "petalMapsOnMapReadyCost";

        public static final String PETAL_MAPS_ON_RESUME_COST = "petalMapsOnResumeCost";

        public static final String PETAL_MAPS_APPLICATION_ATTACH_COST = "petalMapsApplicationAttachCost";

        public static final String LAUNCH_TYPE = "launchType";

        public static final String APP_READY_COST = "appReadyCost";

        public static final String MAP_READY_COST = "mapReadyCost";

        public static final String MAP_LOADED_COST = "mapLoadedCost";

        public static final String DEVICE_MEMORY_SIZE = "device_memory_size";

        public static final String APP_VERSION = "app_version";

        public static final String LOG = "log";

        public static final String LOG_TYPE = "log_type";

        public static final String ERROR_CODE = "errorcode";

        public static final String ERROR_MSG = "errmsg";

        public static final String PROVIDER = "provider";

        public static final String CP_TRANS_ID = "cpTransId";

        public static final String URL = "url";

        public static final String IS_AUTH_EMPTY = "is_auth_empty";

        public static final String QUERY_APPLICATION_AT_FAIL_MSG = "query_application_at_fail_msg";

        public static final String MYLOCATION_POINT_STATUS = "mylocation_point_status";

        public static final String HIGH_ACC_COUNT = "high_Acc_count";

        public static final String MIDDLE_ACC_COUNT = "middle_Acc_count";

        public static final String LOW_ACC_COUNT = "low_Acc_count";

        public static final String AVERAGE_ACC = "average_acc";

        public static final String UCS_SIGNATURE_FAIL_CODE = "ucs_signature_fail_code";

        public static final String UCS_SIGNATURE_FAIL_TYPE = "ucs_signature_fail_type";

        public static final String UCS_SIGNATURE_FAIL_DETAIL = "ucs_signature_fail_detail";

        public static final String IS_SIGNATURE_UCS_RETRY = "is_signature_ucs_retry";

        public static final String NET_WORK_TYPE = "net_work_type";

        public static final String CUR_DB_VERSION = "cur_db_version";

        public static final String LAST_DB_VERSION = "last_db_version";

        public static final String DB_UPGRADE_STR = "db_upgrade_str";

        public static final String APP_CLOUD_DATA_TYPE = "app_cloud_data_type";

        public static final String SEARCH_REQUEST_LIST = "searchRequestList";

        public static final String ERRCODE = "errcode";

        public static final String DESCRIPTION_OFFLINE_MAP_SWITCH = "description_offline_map_switch";

        public static final String SERVICE_PERMISSION_REQUEST_TIME = "servicepermission_request_time";

        public static final String OFFLINE_DOWN_FILE_ID = "offline_down_file_id";

        public static final String OFFLINE_DOWN_REQIEST_ID = "offline_down_request_id";

        public static final String OFFLINE_DOWN_ERROR_MSG = "offline_down_error_msg";

        public static final String OFFLINE_DOWN_TYPE = "offline_down_type";

        public static final String DELAY = "delay";

        public static final String INTERFACE_NAME = "interface_name";

        public static final String SUB_ERROR_CODE = "suberrorcode";

        public static final String DESCRIPTION = "description";

        public static final String ERROR_TYPE = "error_type";

        public static final String CDN_DOMAIN = "cdn_domain";

        public static final String CDN_IP = "cdn_ip";

        public static final String CDN_FACILITATOR = "cdn_facilitator";

        public static final String EXCEPTION_TYPE = "exception_type";

        public static final String EVENT_HAPPEN_TIME_KEY = "event_happened_time";

        public static final String DESCRIPTION_EVENT = "description_event";

        public static final String DESCRIPTION_IS_NAVI = "description_is_navi";

        public static final String APP_STARTUP_ACTIVITY = "activity";

        public static final String APP_STARTUP_FRAGMENT = "fragment";

        public static final String FAILED_NUMBER_DESCRIPTION = "failed_number_desc";

        public static final String DETAIL_TRACE = "detail_trace";

        public static final String EVENT_RESULT = "event_result";

        public static final String STATUS = "status";

        public static final String ALL_CNT = "all_cnt";

        public static final String REQUEST_ID = "requestId";

        public static final String RESPONSE_BODY = "response_body";

        public static final String CACHE_HIT = "cache_hit";

        public static final String START_TAG = "startTAG";
    }

    /**
     * Event id values. HILIVE is not an event itself but the prefix isHiliveEvent tests. The other
     * ids are the ones dispatchReport names or the one MapHiAnalytics.init sends at startup.
     */
    public static class EventID {

        public static final String SYSTEM_COMMON_STARTUP_APP_LOG = "system_common_startup_app_log";

        public static final String HILIVE_CRASH="hilive_crash";

        public static final String APP_TRAFFIC_SERVICE = "app_traffic_service";

        public static final String APP_GRS_FAIL = "app_grs_fail";

        public static final String APP_CATCH_EXCEPTION = "app_catch_exception";

        public static final String APP_LOCATION_SERVICE_FAIL = "app_location_service_fail";

        public static final String APP_SEARCH_SERVICE_FAIL = "app_search_service_fail";

        public static final String HILIVE = "hilive";
    }

    /**
     * Collects report fields in two stores. description is a JSON object serialized once, at build
     * time, into the description param. params is the flat map the report is sent with. Both
     * fields are public, so callers can also write to them directly.
     */
    public static class ReportBuilder {
        public String eventId;
        public LinkedHashMap<String, String> params;
        public JSONObject description;

        /**
         * Starts with an empty map and an empty JSON object; nothing common is added until
         * build().
         */
        public ReportBuilder(String eventId) {
            params = new LinkedHashMap<>();
            description = new JSONObject();
            this.eventId = eventId;
        }

        /**
         * Order matters here. The conversation id goes into the JSON before it is serialized, so
         * description fields added after this call are not in the report. The timestamp is only
         * filled when setEventHappenedTime did not set one. The shared extra params are merged
         * last, so any key they share with the builder's map, even description or
         * event_happened_time, takes the extra value.
         */
        public final void fillCommonParams() {
            try {
                // A JSONException here is logged and the report still goes out, just without the
                // conversation id.
                description.put("conversationId", ConversationIDHolder.getConversationId());
            }catch (JSONException e){
                LogM.logError("MapDevOpsReport", e.getMessage());
            }
            params.put(ParamsKey.DESCRIPTION, description.toString());
            if (!params.containsKey(ParamsKey.EVENT_HAPPEN_TIME_KEY)) {
                // The time is taken when build() runs and formatted with the pattern yyyy-MM-dd
                // HH:mm:ss.
                params.put(ParamsKey.EVENT_HAPPEN_TIME_KEY,
                        DateUtil.formatDateEnglish("yyyy-MM-dd HH:mm:ss"));
            }
            params.putAll(MapBIDataHelper.getInstance().getExtraParams());
        }

        /**
         * Writes into the JSON description, not the params map. A JSONException, for example from
         * a null key, is logged and swallowed, so the chain continues and the field is simply
         * missing.
         */
        public ReportBuilder putDescriptionField(String key, String value) {
            try {
                description.put(key, value);
            } catch (JSONException e) {
                LogM.logError("MapDevOpsReport", e.getMessage());
            }
            return this;
        }

        /**
         * Each entry is passed to putDescriptionField, so the whole map lands inside the
         * description JSON rather than as top-level params. A null map throws NullPointerException
         * on forEach.
         */
        public ReportBuilder putAllParams(HashMap<String, String> hashMap) {
            hashMap.forEach(this::putDescriptionField);
            return this;
        }

        /**
         * Fills the common params and wraps the builder's own map. Calling build() again on the
         * same builder refills that shared map, so both reports see the later values.
         */
        public MapDevOpsReport build() {
            fillCommonParams();
            return new MapDevOpsReport(eventId, params);
        }

        public ReportBuilder setSplashInitCost(String splashInitCost) {
            putDescriptionField(ParamsKey.SPLASH_INIT_COST, splashInitCost);
            return this;
        }

        public ReportBuilder setUrl(String url) {
            putDescriptionField(ParamsKey.URL, url);
            return this;
        }

        public ReportBuilder setActivity(String activity) {
            putDescriptionField(ParamsKey.APP_STARTUP_ACTIVITY, activity);
            return this;
        }


        public ReportBuilder setApplicationInitCost(String applicationInitCost) {
            putDescriptionField(ParamsKey.APPLICATION_INIT_COST, applicationInitCost);
            return this;
        }

        public ReportBuilder setAppStartUpTotalCost(String appStartUpTotalCost) {
            putDescriptionField(ParamsKey.APP_STARTUP_TOTAL_COST, appStartUpTotalCost);
            return this;
        }

        public ReportBuilder setPetalMapsOnCreateCost(String petalMapsOnCreateCost) {
            putDescriptionField(ParamsKey.PETAL_MAPS_ON_CREATE_COST, petalMapsOnCreateCost);
            return this;
        }

        public ReportBuilder setPetalMapsOnMapReadyCost(String petalMapsOnMapReadyCost) {
            putDescriptionField(ParamsKey.PETAL_MAPS_ON_MAP_READY_COST, petalMapsOnMapReadyCost);
            return this;
        }

        public ReportBuilder setPetalMapsOnResumeCost(String petalMapsOnResumeCost) {
            putDescriptionField(ParamsKey.PETAL_MAPS_ON_RESUME_COST, petalMapsOnResumeCost);
            return this;
        }

        public ReportBuilder setPetalMapsApplicationAttachCost(String petalMapsApplicationAttachCost) {
            putDescriptionField(ParamsKey.PETAL_MAPS_APPLICATION_ATTACH_COST, petalMapsApplicationAttachCost);
            return this;
        }

        public ReportBuilder setLaunchType(String launchType) {
            putDescriptionField(ParamsKey.LAUNCH_TYPE, launchType);
            return this;
        }

        public ReportBuilder setAppReadyCost(String appReadyCost) {
            putDescriptionField(ParamsKey.APP_READY_COST, appReadyCost);
            return this;
        }

        public ReportBuilder setMapReadyCost(String mapReadyCost) {
            putDescriptionField(ParamsKey.MAP_READY_COST, mapReadyCost);
            return this;
        }

        public ReportBuilder setMapLoadedCost(String mapLoadedCost) {
            putDescriptionField(ParamsKey.MAP_LOADED_COST, mapLoadedCost);
            return this;
        }

        public ReportBuilder setDeviceMemorySize(String deviceMemorySize) {
            putDescriptionField(ParamsKey.DEVICE_MEMORY_SIZE, deviceMemorySize);
            return this;
        }

        public ReportBuilder setAppVersion(String appVersion) {
            putDescriptionField(ParamsKey.APP_VERSION, appVersion);
            return this;
        }

        public ReportBuilder setFragment(String fragment) {
            putDescriptionField(ParamsKey.APP_STARTUP_FRAGMENT, fragment);
            return this;
        }

        public ReportBuilder setProvider(String provider) {
            putDescriptionField(ParamsKey.PROVIDER, provider);
            return this;
        }

        /**
         * Unboxes the Boolean, so a null argument throws NullPointerException; true and false
         * become the lowercase strings "true" and "false".
         */
        public ReportBuilder setAuthEmpty(Boolean isAuthEmpty) {
            putDescriptionField(ParamsKey.IS_AUTH_EMPTY, isAuthEmpty ? "true" : "false");
            return this;
        }

        public ReportBuilder setQueryApplicationAtFailMsg(String failMsg) {
            putDescriptionField(ParamsKey.QUERY_APPLICATION_AT_FAIL_MSG, failMsg);
            return this;
        }

        public ReportBuilder setOfflineMapSwitch(boolean status) {
            putDescriptionField(ParamsKey.DESCRIPTION_OFFLINE_MAP_SWITCH, status ? "true" : "false");
            return this;
        }

        public ReportBuilder setSearchRequestList(String searchList) {
            putDescriptionField(ParamsKey.SEARCH_REQUEST_LIST, searchList);
            return this;
        }

        /**
         * The accuracy setters take already formatted strings and nest them in the description
         * JSON under their own keys.
         */
        public ReportBuilder setAverageAcc(String description) {
            putDescriptionField(ParamsKey.AVERAGE_ACC, description);
            return this;
        }

        public ReportBuilder setHighAccCount(String description) {
            putDescriptionField(ParamsKey.HIGH_ACC_COUNT, description);
            return this;
        }

        public ReportBuilder setLowAccCount(String description) {
            putDescriptionField(ParamsKey.LOW_ACC_COUNT, description);
            return this;
        }

        public ReportBuilder setMiddleAccCount(String description) {
            putDescriptionField(ParamsKey.MIDDLE_ACC_COUNT, description);
            return this;
        }

        /**
         * String concatenation turns the int into its decimal text, so status 3 is stored as "3".
         */
        public ReportBuilder setMylocationPointStatus(int status) {
            putDescriptionField(ParamsKey.MYLOCATION_POINT_STATUS, "" + status);
            return this;
        }

        public ReportBuilder setDescriptionIsNavi(boolean isNavi) {
            putDescriptionField(ParamsKey.DESCRIPTION_IS_NAVI, isNavi ? "true" : "false");
            return this;
        }

        /**
         * Writes a top-level params entry rather than a description JSON field.
         */
        public ReportBuilder setDescriptionEvent(String event) {
            params.put(ParamsKey.DESCRIPTION_EVENT, event);
            return this;
        }

        public ReportBuilder setServicePermissionRequestTime(String time) {
            putDescriptionField(ParamsKey.SERVICE_PERMISSION_REQUEST_TIME, time);
            return this;
        }

        /**
         * Top-level param under the key errmsg, not a description field.
         */
        public ReportBuilder setErrorMsg(String msg) {
            params.put(ParamsKey.ERROR_MSG, msg);
            return this;
        }

        public ReportBuilder setErrorType(String errorType) {
            putDescriptionField(ParamsKey.ERROR_TYPE, errorType);
            return this;
        }

        public ReportBuilder setUcsSignatureFailCode(String signatureFailCode) {
            putDescriptionField(ParamsKey.UCS_SIGNATURE_FAIL_CODE, signatureFailCode);
            return this;
        }

        public ReportBuilder setUcsSignatureFailType(String failType) {
            putDescriptionField(ParamsKey.UCS_SIGNATURE_FAIL_TYPE, failType);
            return this;
        }

        public ReportBuilder setUcsSignatureFailDetail(String detailMsg) {
            putDescriptionField(ParamsKey.UCS_SIGNATURE_FAIL_DETAIL, detailMsg);
            return this;
        }

        /**
         * Stores the uppercase strings "TRUE" or "FALSE", unlike the lowercase values the other
         * boolean setters write, so readers of this field have to match that case.
         */
        public ReportBuilder setSignatureUcsRetry(boolean isRetry) {
            putDescriptionField(ParamsKey.IS_SIGNATURE_UCS_RETRY, isRetry ? "TRUE" : "FALSE");
            return this;
        }

        public ReportBuilder setNetWorkType(String netWorkType) {
            putDescriptionField(ParamsKey.NET_WORK_TYPE, netWorkType);
            return this;
        }

        public ReportBuilder setAppCloudDataType(String cloudDataType) {
            putDescriptionField(ParamsKey.APP_CLOUD_DATA_TYPE, cloudDataType);

            return this;
        }

        public ReportBuilder setCurDbVersion(String curDbVersion) {
            putDescriptionField(ParamsKey.CUR_DB_VERSION, curDbVersion);
            return this;
        }

        public ReportBuilder setLastDbVersion(String lastDbVersion) {
            putDescriptionField(ParamsKey.LAST_DB_VERSION, lastDbVersion);
            return this;
        }

        public ReportBuilder setDbUpgradeStr(String dbUpgradeStr) {
            putDescriptionField(ParamsKey.DB_UPGRADE_STR, dbUpgradeStr);
            return this;
        }

        /**
         * Request id, sub error code, response body, interface name, exception type and errcode
         * all go straight into params as top-level entries.
         */
        public ReportBuilder setRequestId(String requestId) {
            params.put(ParamsKey.REQUEST_ID, requestId);
            return this;
        }

        public ReportBuilder setCpTransId(String cpTransId) {
            putDescriptionField(ParamsKey.CP_TRANS_ID, cpTransId);
            return this;
        }

        public ReportBuilder setSubErrorCode(String subErrorCode) {
            params.put(ParamsKey.SUB_ERROR_CODE, subErrorCode);
            return this;
        }

        public ReportBuilder setResponseBody(String responseBody) {
            params.put(ParamsKey.RESPONSE_BODY, responseBody);
            return this;
        }

        public ReportBuilder setInterfaceName(String interfaceName) {
            params.put(ParamsKey.INTERFACE_NAME, interfaceName);
            return this;
        }

        public ReportBuilder setExceptionType(String exceptionType) {
            params.put(ParamsKey.EXCEPTION_TYPE, exceptionType);
            return this;
        }

        public ReportBuilder setErrcode(String errcode) {
            params.put(ParamsKey.ERRCODE, errcode);
            return this;
        }

        /**
         * A null code is ignored rather than written, so any value set earlier on this builder
         * stays in place.
         */
        public ReportBuilder setErrorCode(String errorCode) {
            if (errorCode == null) {
                return this;
            }
            putDescriptionField(ParamsKey.ERROR_CODE, errorCode);
            return this;
        }

        /**
         * The CDN fields are top-level params entries, stored as given with no check.
         */
        public ReportBuilder setCdnDomain(String cdnDomain) {
            params.put(ParamsKey.CDN_DOMAIN, cdnDomain);
            return this;
        }

        public ReportBuilder setCdnIp(String cdnIp) {
            params.put(ParamsKey.CDN_IP, cdnIp);
            return this;
        }

        public ReportBuilder setCdnFacilitator(String cdnFacilitator) {
            params.put(ParamsKey.CDN_FACILITATOR, cdnFacilitator);
            return this;
        }

        public ReportBuilder setFailedNumberDesc(String description) {
            putDescriptionField(ParamsKey.FAILED_NUMBER_DESCRIPTION, description);
            return this;
        }

        public ReportBuilder setDetailTrace(String detailTrace) {
            params.put(ParamsKey.DETAIL_TRACE, detailTrace);
            return this;
        }

        public ReportBuilder setEventResult(String eventResult) {
            params.put(ParamsKey.EVENT_RESULT, eventResult);
            return this;
        }

        public ReportBuilder setStatus(String status) {
            putDescriptionField(ParamsKey.STATUS, status);
            return this;
        }

        /**
         * String.valueOf gives the decimal text, so 12 becomes "12"; setDelay below works the same
         * way.
         */
        public ReportBuilder setAllCnt(int allCnt) {
            params.put(ParamsKey.ALL_CNT, String.valueOf(allCnt));
            return this;
        }

        public ReportBuilder setDelay(int delay) {
            params.put(ParamsKey.DELAY, String.valueOf(delay));
            return this;
        }

        public ReportBuilder setCacheHit(String cacheHit) {
            params.put(ParamsKey.CACHE_HIT, cacheHit);
            return this;
        }

        public ReportBuilder setOfflineDownType(String offlineDownType) {
            putDescriptionField(ParamsKey.OFFLINE_DOWN_TYPE, offlineDownType);
            return this;
        }

        public ReportBuilder setOfflineDownFileId(String offlineDownFileId) {
            putDescriptionField(ParamsKey.OFFLINE_DOWN_FILE_ID, offlineDownFileId);
            return this;
        }

        public ReportBuilder setOfflineDownRequestId(String offlineDownRequestId) {
            putDescriptionField(ParamsKey.OFFLINE_DOWN_REQIEST_ID, offlineDownRequestId);
            return this;
        }

        public ReportBuilder setOfflineDownErrorMsg(String offlineDownErrorMsg) {
            putDescriptionField(ParamsKey.OFFLINE_DOWN_ERROR_MSG, offlineDownErrorMsg);
            return this;
        }

        /**
         * Setting this before build() stops fillCommonParams from stamping the build time; the
         * value is used as given, with no format check.
         */
        public ReportBuilder setEventHappenedTime(String eventHappenedTime) {
            params.put(ParamsKey.EVENT_HAPPEN_TIME_KEY, eventHappenedTime);
            return this;
        }

        /**
         * On the issue path reportDevOpsIssue replaces this value with the app log buffer, so a
         * value set here only survives on the statistics path.
         */
        public ReportBuilder setLog(String log) {
            params.put(ParamsKey.LOG, log);
            return this;
        }
    }
}
