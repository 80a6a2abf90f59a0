/*
 * Owns the analytics SDK instances the app reports through and decides whether each event may be
 * sent. init() reads the collect URL, refreshes two tagged instances, marks itself initialized and
 * reads the upload switches; until then every gate returns false. Callers pick a gate by event
 * kind: onBIEvent and onStreamBIEvent check isBIAllowed, and the two onDevOpsEvent methods check
 * isDevOpsAllowed. An instance code then chooses the tag, and the matching report method looks the
 * instance up by tag, sends the event and passes the map to removeSensitiveParams.
 * hasInitAnalytics is volatile, so the flag set inside the synchronized init() is seen by other
 * threads.
 */
package com.huawei.maps.businessbase.report;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.properties.MapSystemProperties;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.grs.Config;

import java.util.LinkedHashMap;

/**
 * 北向数据上报类
 *
 */
public class MapHiAnalytics {

    private static final String TAG = "MapHiAnalytics";

    /**
     * Tags naming SDK instances inside HiAnalyticsManager. The report methods look instances up by
     * these strings, so the strings must match the tags refreshInstance was called with.
     */
    private static final String INSTANCE_TAG_NO_UDID = "hianalytics_no_udid";

    private static final String INSTANCE_TAG_NO_UUID = "hianalytics_no_uuid";

    private static final String INSTANCE_TAG_INIT_UUID = "hianalytics_init_uuid";

    /**
     * Holder for the lazy singleton; it is volatile so the unlocked read in getInstance never sees
     * a partly built object.
     */
    public static volatile MapHiAnalytics sInstance;

    /**
     * Set only at the end of a successful init(). Every permission gate requires it, so events
     * sent before init are refused.
     */
    public volatile boolean hasInitAnalytics = false;

    /**
     * Computed by initSwitches and only exposed through isAnalyticsEnabled; none of the gates in
     * this class read it.
     */
    public boolean analyticsSwitch;

    /**
     * bidataSwitch and devopsSwitch are read from the same system property. bidataSwitch gates BI
     * and statistics events; devopsSwitch gates devops events.
     */
    public boolean bidataSwitch;

    public boolean devopsSwitch;

    /**
     * Collect URL from MapHttpClient, read in init(); refreshInstance only sets it on the config
     * when it is non-empty.
     */
    public String hiAnalyticsUrl;

    public String primaryTag;

    public String secondaryTag;

    public String serviceTag;

    /**
     * singleton
     *
     * @return MapHiAnalytics
     */
    public static MapHiAnalytics getInstance() {
        // Double-checked locking: the unlocked check keeps later calls lock-free, and the second
        // check inside the lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (MapHiAnalytics.class) {
                if (sInstance == null) {
                    sInstance = new MapHiAnalytics();
                }
            }
        }
        return sInstance;
    }

    /**
     * Routes a stream event by instance code: 1 goes to the INSTANCE_TAG_NO_UDID instance and 2 to
     * INSTANCE_TAG_NO_UUID, while any other code is dropped without a log. It does no permission
     * check itself; onStreamBIEvent does that first.
     */
    public void dispatchStreamBIEvent(int instanceCode, String event,
                                      LinkedHashMap<String, String> cause) {
        if (cause != null) {
            switch (instanceCode) {
                case 1:
                    reportNoUdidStream(event, cause);
                    break;
                case 2:
                    reportNoUuidStream(event, cause);
                    break;
                default:
                    break;
            }
        } else {
            LogM.logWarning(TAG, "onStreamBIEventUnlimited Fail, cause param is null");
        }
    }

    /**
     * Runs after each send and edits the caller's map. It acts only when the map and event are
     * non-empty, night mode is off, and the channel id is _test or mirror in any case. It then
     * deletes user_id, uuid and session_id and logs what is left. On every other channel the map
     * is left as is.
     */
    public final void removeSensitiveParams(String event, LinkedHashMap<String, String> cause) {
        if (ValidateUtil.isEmptyMap(cause)) {
            return;
        }
        if (AppInitConfigUtil.isNightModeActive()) {
            return;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if ("_test".equalsIgnoreCase(AppInitConfigUtil.getChannelId())
                || "mirror".equalsIgnoreCase(AppInitConfigUtil.getChannelId())) {
            cause.remove("user_id");
            cause.remove("uuid");
            cause.remove("session_id");
            LogM.logWarning(TAG, "eventId:mapoper " + event + "  param" + ":" + cause);
        }
    }

    /**
     * Asks the instance under the tag to report both types, 0 and 1, the two types the onEvent
     * calls here use; an empty tag or a missing instance does nothing.
     */
    public final void reportInstance(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(tag);
        if (instance != null) {
            instance.onReport(0);
            instance.onReport(1);
        }
    }

    /**
     * Falls back to "self" when the tag is null or empty, so callers never get an empty tag;
     * getSecondaryTag does the same.
     */
    public String getPrimaryTag() {
        if (TextUtils.isEmpty(primaryTag)) {
            return "self";
        }
        return primaryTag;
    }

    public String getSecondaryTag() {
        if (TextUtils.isEmpty(secondaryTag)) {
            return "self";
        }
        return secondaryTag;
    }

    /**
     * 初始化外部数据上报
     */
    public synchronized void init() {
        // A second call only logs. An empty URL returns before hasInitAnalytics is set, so init()
        // can be tried again later once a URL is available.
        if (hasInitAnalytics) {
            LogM.logWarning(TAG, "MapHiAnalytics has init");
            return;
        } else {
            hiAnalyticsUrl = MapHttpClient.getHiAnalyticsUrl();
            if (TextUtils.isEmpty(hiAnalyticsUrl)) {
                LogM.logError(TAG, "initHiAnalytics  hiAnalyticsUrl is empty.");
                return;
            }
        }
        // Both instances must exist before the flag goes true, because the gates open on that flag
        // and the report methods expect to find the instances by tag. The NO_UDID tag is built
        // with UUID enabled and the NO_UUID tag with it disabled.
        refreshInstance(true, INSTANCE_TAG_NO_UDID);
        refreshInstance(false, INSTANCE_TAG_NO_UUID);
        hasInitAnalytics = true;
        LogM.logWarning(TAG, "init done");
        // Switches are read after the flag is set, so until this returns both upload switches
        // still hold their defaults and events are still refused.
        initSwitches();
        // The startup event, tagged with the current search source under startTAG, goes to
        // dispatchReport, whose default branch routes it to reportStatistics.
        MapDevOpsReport.newBuilder(MapDevOpsReport.EventID.SYSTEM_COMMON_STARTUP_APP_LOG)
                .putDescriptionField(MapDevOpsReport.ParamsKey.START_TAG,
                        MapBIDataHelper.getInstance().getSearchSource())
                .build().dispatchReport();
        MapBIReport.getInstance().startReport();
    }

    public final void initSwitches() {
        String eebProcIdName = EnvironmentUtil.getEnvironmentName();
        // No collection in mirror environments or non-commercial builds
        analyticsSwitch = eebProcIdName != null && !eebProcIdName.contains("mirror")
                && Config.commercialVersion;
        // One property, APP_DEVOPS_BI_DATA_UPLOAD with default false, drives both switches, so BI
        // and devops uploads are always on or off together.
        bidataSwitch = devopsSwitch = MapSystemProperties.getInstance().getBoolean(
                "APP_DEVOPS_BI_DATA_UPLOAD", false);
    }

    /**
     * Registers or refreshes the SDK instance under tag. One config builder, carrying the collect
     * URL when known and the UUID setting from udid, is built twice for the operation and
     * maintenance settings. The method is synchronized, so concurrent refreshes on this object
     * never run at the same time.
     */
    public final synchronized void refreshInstance(boolean udid, String tag) {
        Context context = CommonUtil.getContext();
        HiAnalyticsInstance.Builder builder = new HiAnalyticsInstance.Builder(context);
        HiAnalyticsConfig.Builder configBuilder = new HiAnalyticsConfig.Builder();
        if (!TextUtils.isEmpty(hiAnalyticsUrl)) {
            configBuilder.setCollectURL(hiAnalyticsUrl);
        }
        configBuilder.setEnableUUID(udid);
        builder.setOperConf(configBuilder.build());
        builder.setMaintConf(configBuilder.build());
        builder.refresh(tag);
    }

    /**
     * Builds a dedicated instance with UUID enabled, reads its type 0 UUID and stores it through
     * SettingUtil.setPendingSettings. A missing instance or an empty UUID is only logged, and the
     * setting is not written.
     */
    public void initUUID() {
        LogM.logWarning(TAG, "initUUID: start");
        refreshInstance(true, INSTANCE_TAG_INIT_UUID);
        HiAnalyticsInstance instance =
                HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_INIT_UUID);
        if (instance != null) {
            String uuid = instance.getUUID(0);
            if (!TextUtils.isEmpty(uuid)) {
                SettingUtil.getInstance().setPendingSettings(uuid);
                LogM.logWarning(TAG, "initUUID: end");
            } else {
                LogM.logError(TAG, "initUUID: result is empty");
            }
        } else {
            LogM.logError(TAG, "initUUID: get haInstance failed");
        }
    }

    /**
     * is allowed to devops data
     *
     * @param event
     * @return isAllow
     */
    public final boolean isDevOpsAllowed(String event) {
        // app_request_response_msg skips the privacy check, and the two startup events are judged
        // by the statistics rules instead. Every other event needs the devops switch, init, the
        // privacy notice read, and traceless mode off.
        boolean userAgreement = ServicePermission.isPrivacyRead();
        if ("app_request_response_msg".equals(event)) {
            userAgreement = true;
        }
        if ("hilive_system_common_startup".equals(event) ||
                "system_common_startup_app_log".equals(event)) {
            return isStatisticsAllowed(event);
        }
        return devopsSwitch && hasInitAnalytics && userAgreement && !TracelessModeHelper.getInstance().isEnabled();
    }

    /**
     * is allowed to statistic data
     *
     * @param event
     * @return isAllow
     */
    public final boolean isStatisticsAllowed(String event) {
        // These five events may be sent before the privacy notice is read, but they still need the
        // switch and init. Any other event also needs ServicePermission.isPrivacyRead().
        if ("hilive_system_common_startup".equals(event)
                || "system_common_startup_app_log".equals(event)
                || "hilive_agreement_page_enter".equals(event)
                || "hilive_agreement_click".equals(event)
                || "home_launchscreen_first_run".equals(event)) {
            return bidataSwitch && hasInitAnalytics;
        }
        return bidataSwitch && hasInitAnalytics && ServicePermission.isPrivacyRead();
    }

    /**
     * is allowed to bi data
     *
     * @param event
     * @return isAllow
     */
    public final boolean isBIAllowed(String event) {
        boolean isAllow = false;
        // Traceless mode blocks every BI event first, even ones the statistics rules would allow.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return isAllow;
        }

        // The two listed events skip the user experience plan setting; all others need it enabled
        // on top of the statistics rules.
        if ("hilive_system_common_startup".equals(event)
                || "home_launchscreen_first_run".equals(event)) {
            isAllow = isStatisticsAllowed(event);
        } else {
            isAllow = SettingUtil.getInstance().isUserExpPlanEnabled()
                    && isStatisticsAllowed(event);
        }
        return isAllow;

    }

    /**
     * Routes code 1 to the NO_UDID instance and code 2 to the NO_UUID instance, both with onEvent
     * type 0. Other codes fall through silently, while a closed gate or a null map is logged.
     */
    public void onBIEvent(int instanceCode,
                          String event, LinkedHashMap<String, String> cause) {
        if (isBIAllowed(event) && cause != null) {
            switch (instanceCode) {
                case 1:
                    reportEventNoUdid(event, cause);
                    break;
                case 2:
                    reportNoUuidEvent(event, cause);
                    break;
                default:
                    break;
            }
        } else {
            LogM.logWarning(TAG, "onBIEvent Fail, cause Switch is closed");
        }
    }

    /**
     * Only instance code 1 is supported. log_type is forced to "2" in the caller's map before the
     * event goes out with type 1 on the NO_UDID instance.
     */
    public void onDevOpsEventForIssue(int instanceCode,
                                      String event, LinkedHashMap<String, String> cause) {
        if ((isDevOpsAllowed(event) && cause != null)) {
            cause.put("log_type", "2");
            if (1 == instanceCode) {
                reportEventNoUdidLocal(event, cause);
            } else {
                LogM.logError(TAG, "onDevOpsEventForIssue: no such instanceType");
            }
        } else {
            LogM.logWarning(TAG, "onDevOpsEventForIssue Fail, cause Switch is closed " +
                    "or not hasInitAnalytics");
        }
    }

    /**
     * Sets log_type "1" and logs the whole map as key:value pairs at debug level. Code 1 events
     * then go out with type 1 on the NO_UDID instance.
     */
    public void onDevOpsEventForStatistics(int instanceCode,
                                           String event, LinkedHashMap<String, String> cause) {
        StringBuilder deverrorcode = new StringBuilder();
        if ((isDevOpsAllowed(event) && cause != null)) {
            cause.put("log_type", "1");
            cause.forEach((key, value) -> {
                appendParam(deverrorcode, key, value);
            });
            // The map holds at least log_type by now, so the text is non-empty and dropping the
            // last character only removes the trailing comma: {a=1, log_type=1} logs
            // a:1,log_type:1.
            LogM.logDebug(TAG, deverrorcode.substring(0, deverrorcode.length() - 1));
            if (1 == instanceCode) {
                reportStatisticsEvent(event, cause);
            } else {
                LogM.logError(TAG, "onDevOpsEventForStatistics: no such instanceType");
            }
        } else {
            LogM.logWarning(TAG, "onDevOpsEventForStatistics Fail, cause Switch is closed " +
                    "or not hasInitAnalytics");
        }
    }

    /**
     * The event senders differ by tag and type: this one sends type 0, while the Local and
     * Statistics variants below send type 1 on the same NO_UDID instance. Each skips quietly when
     * the instance is not found.
     */
    public final void reportEventNoUdid(String event, LinkedHashMap<String, String> cause) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_NO_UDID);
        if (instance != null && cause != null) {
            instance.onEvent(0, event, cause);
            removeSensitiveParams(event, cause);
        }
    }

    public final void reportEventNoUdidLocal(String event, LinkedHashMap<String, String> cause) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_NO_UDID);
        if (instance != null) {
            instance.onEvent(1, event, cause);
            removeSensitiveParams(event, cause);
        }
    }

    public final void reportStatisticsEvent(String event, LinkedHashMap<String, String> cause) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_NO_UDID);
        if (instance != null) {
            instance.onEvent(1, event, cause);
            removeSensitiveParams(event, cause);
        }
    }

    /**
     * The stream variants call onStreamEvent with type 0 instead of onEvent.
     */
    public final void reportNoUdidStream(String eventName, LinkedHashMap<String, String> params) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_NO_UDID);
        if (instance != null && params != null) {
            instance.onStreamEvent(0, eventName, params);
            removeSensitiveParams(eventName, params);
        }
    }

    public final void reportNoUuidEvent(String eventName, LinkedHashMap<String, String> params) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_NO_UUID);
        if (instance != null && params != null) {
            instance.onEvent(0, eventName, params);
            removeSensitiveParams(eventName, params);
        }
    }

    public final void reportNoUuidStream(String eventName, LinkedHashMap<String, String> params) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(INSTANCE_TAG_NO_UUID);
        if (instance != null && params != null) {
            instance.onStreamEvent(0, eventName, params);
            removeSensitiveParams(eventName, params);
        }
    }

    /**
     * Flushes both tagged instances only after init and once the privacy notice is read; otherwise
     * it just logs.
     */
    public void reportAll() {
        if (!hasInitAnalytics || !ServicePermission.isPrivacyRead()) {
            LogM.logWarning(TAG, "onReport Fail, cause Switch is closed " +
                    "or not hasInitAnalytics");
            return;
        }
        reportInstance(INSTANCE_TAG_NO_UDID);
        reportInstance(INSTANCE_TAG_NO_UUID);
        LogM.logWarning(TAG, "onReport SUCCESS");
    }

    /**
     * The gate runs first; dispatchStreamBIEvent then handles a null map with its own log line.
     */
    public void onStreamBIEvent(int instanceCode,
                                String event, LinkedHashMap<String, String> cause) {
        if (isBIAllowed(event)) {
            dispatchStreamBIEvent(instanceCode, event, cause);
        } else {
            LogM.logWarning(TAG, "onStreamBIEvent Fail, cause Switch is closed");
        }
    }

    public void setPrimaryTag(String tag) {
        this.primaryTag = tag;
    }

    public void setSecondaryTag(String tag) {
        this.secondaryTag = tag;
    }

    public void setServiceTag(String tag) {
        this.serviceTag = tag;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public boolean isInitialized() {
        return hasInitAnalytics;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsSwitch;
    }

    /**
     * Appends key:value followed by a comma, so key a with value 1 adds a:1, and a null value is
     * written as the text null.
     */
    public static void appendParam(StringBuilder builder,String key, String value){
        builder.append(key).append(":").append(value).append(",");
    }
}
