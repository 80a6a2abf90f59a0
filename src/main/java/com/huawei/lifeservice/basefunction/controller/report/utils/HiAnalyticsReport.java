/*
 * Builds analytics payloads from string maps and hands them to the reporting layer. Activity,
 * start-page and fragment lifecycle calls copy chosen keys from the caller's map into a report
 * bean and pass it to PvReport, silently doing nothing without privacy consent. Generic events all
 * funnel into reportEventCached, which tags the map with its event id, adds common parameters and
 * serializes it to JSON. That JSON is cached when consent is missing and sent through EventReport
 * otherwise. App start and exit build a status map, send it both as an event and as a start-up
 * bean, then ask BiCore to report.
 */
package com.huawei.lifeservice.basefunction.controller.report.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.bi.EventReport;
import com.huawei.live.core.bi.PvReport;
import com.huawei.live.core.bi.ReportCommonParams;
import com.huawei.live.core.bi.model.FragLifeCycleReportBean;
import com.huawei.live.core.bi.model.HaSdkReportCache;
import com.huawei.live.core.bi.model.LifeCycleReportBean;
import com.huawei.live.core.bi.model.ReportBeanBase;
import com.huawei.live.core.bi.model.StartLifeCycleReportBean;
import com.huawei.live.core.bi.model.StartUpReportBean;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HiAnalyticsReport {
    public static final String TAG = "HiAnalyticsReport";
    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    public static volatile HiAnalyticsReport instance;

    public static HiAnalyticsReport getInstance() {
        // First check avoids locking once the instance exists; the second check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (HiAnalyticsReport.class) {
                if (instance == null) {
                    instance = new HiAnalyticsReport();
                }
            }
        }
        return instance;
    }

    /**
     * The activity must not be null, because getClass is called on it before the Optional wraps
     * the result.
     */
    public static String getActivityName(Activity activity) {
        return Optional.ofNullable(activity.getClass())
            .map(HiAnalyticsReport::getClassSimpleName)
            .orElse("");
    }

    /**
     * For an anonymous class getSimpleName returns an empty string, so such activities are
     * reported with an empty name.
     */
    public static String getClassSimpleName(Class clazz) {
        return clazz.getSimpleName();

    }

    public final void addCommonParams(LinkedHashMap<String, String> param) {
        if (param == null) {
            param = new LinkedHashMap<>();
        }
        // Collects the values first and writes them afterwards, so the map is only touched after
        // every lookup has returned.
        String appVersion = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
        String romVer = ApInterface.getInstance().getOsVersion();
        String emuiVersion = ApInterface.getInstance().getApiLevel() + "";
        // A fresh UUID is generated on every call, so each event gets its own "sId" and any "sId"
        // already in the map is overwritten.
        String sessionId = UuidUtils.generate();
        String channelId = UiStarter.getInstance().getChannelId();
        String cityLocation = CityUitls.getAutoLocatedCityInfo();
        // A missing or empty located city is normalized to "" so the key is always present with a
        // string value.
        if (StringUtils.isEmpty(cityLocation)) {
            cityLocation = "";
        }
        String uiTransId = getUiTransId();
        param.put("appVer", appVersion);
        param.put("romVer", romVer);
        param.put("emuiVer", emuiVersion);
        param.put("sId", sessionId);
        param.put("cityLocation", cityLocation);
        // Events whose "eventType" is "evtProcStart" get no "channel" key; all others get one,
        // with an empty channel id reported as "0".
        if (!"evtProcStart".equals(param.get("eventType"))) {
            param.put("uiTransId", uiTransId);
            if (TextUtils.isEmpty(channelId)) {
                channelId = "0";
            }
            //加入渠道号 参数
            param.put("channel", channelId);
        }
        // Written unconditionally, so every map carries "uiTransId", including process-start
        // events that skipped the branch above.
        param.put("uiTransId", uiTransId);
    }

    /**
     * Unlike "sId", this value is not regenerated here; it is whatever uuid ReportCommonParams
     * currently holds.
     */
    public String getUiTransId() {
        return ReportCommonParams.getInstance().getUuid();
    }

    /**
     * Maps entity getters onto short keys in a fixed insertion order; null getter results are
     * stored as null values.
     */
    public final LinkedHashMap<String, String> convertEntityToMap(ReportMiddlePlatformEntity entity) {
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("et", entity.getEventType());
        maps.put("tid", entity.getTid());
        maps.put("iid", entity.getInstallId());
        maps.put("pid", entity.getPageId());
        maps.put("cpiid", entity.getContentPlatformId());
        maps.put("sid", entity.getSessionId());
        maps.put("rt", entity.getResourceType());
        maps.put("cid", entity.getContentId());
        maps.put("cver", entity.getClientVersion());
        maps.put("chid", entity.getChannelId());
        maps.put("jt", entity.getJumpType());
        maps.put("st", entity.getStatusType());
        maps.put("src", entity.getSource());
        maps.put("time", entity.getTime());
        // The same entity time is written under both "time" and "eventTime".
        maps.put("eventTime", entity.getTime());
        maps.put("ext", entity.getExtension());
        maps.put("iname", entity.getItemName());
        return maps;
    }

    public void reportPauseLifeCycle(Context context, LinkedHashMap<String, String> map) {
        // Passing false marks this as a pause report; the resume variant below passes true.
        reportLifeCycle(context, map, false);
    }

    public void reportResumeLifeCycle(Context context, LinkedHashMap<String, String> map) {
        reportLifeCycle(context, map, true);
    }

    public void reportPauseStartLifeCycle(Context context, LinkedHashMap<String, String> map) {
        // Start-page variants differ from the plain lifecycle ones only in the bean type and the
        // keys they copy.
        reportStartLifeCycle(context, map, false);
    }

    public void reportResumeStartLifeCycle(Context context, LinkedHashMap<String, String> map) {
        reportStartLifeCycle(context, map, true);
    }

    public final void reportStartLifeCycle(Context context, LinkedHashMap<String, String> map, boolean isResume) {
        // Without privacy consent or with a null map the report is dropped outright; unlike
        // generic events, nothing is cached for later.
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            return;
        }
        if (map == null) {
            return;
        }
        StartLifeCycleReportBean startLifeCycleReportBean = new StartLifeCycleReportBean();
        startLifeCycleReportBean.setContext(context);
        // These fields are copied even when the key is absent, so the bean may receive nulls for
        // them.
        startLifeCycleReportBean.setSid(map.get("sid"));
        startLifeCycleReportBean.setUiTransId(map.get("uiTransId"));
        startLifeCycleReportBean.setChannel(map.get("channel"));
        startLifeCycleReportBean.setPubId(map.get("pubId"));
        startLifeCycleReportBean.setWotaskId(map.get("wotaskId"));
        startLifeCycleReportBean.setDeeplink(map.get("deeplink"));
        startLifeCycleReportBean.setMsgId(map.get("msgId"));
        String retpage = map.get("retpage");
        String classify = map.get("classify");
        String batchMsgId = map.get("batchMsgId");
        String parentMsgId = map.get("parentMsgId");
        // Optional fields are set only when the key is present, leaving the bean's own defaults
        // otherwise; an empty string still counts as present here.
        if (retpage != null) {
            startLifeCycleReportBean.setRetPage(retpage);
        }
        if (classify != null) {
            startLifeCycleReportBean.setClassify(classify);
        }
        if (batchMsgId != null) {
            startLifeCycleReportBean.setBatchMsgId(batchMsgId);
        }
        if (parentMsgId != null) {
            startLifeCycleReportBean.setParentMsgId(parentMsgId);
        }
        PvReport.reportLifeCycle(isResume, startLifeCycleReportBean);
    }

    public final void reportLifeCycle(Context context, LinkedHashMap<String, String> map, boolean isResume) {
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            return;
        }
        if (map == null) {
            return;
        }
        LifeCycleReportBean lifeCycleReportBean = new LifeCycleReportBean();
        lifeCycleReportBean.setContext(context);

        // The map keys are read with their exact spelling, "page_EntryTime" and "page_Leave_Time",
        // which callers must match.
        lifeCycleReportBean.setPageEntryTime(map.get("page_EntryTime"));
        lifeCycleReportBean.setPageLeaveTime(map.get("page_Leave_Time"));
        lifeCycleReportBean.setSid(map.get("sid"));
        lifeCycleReportBean.setUiTransId(map.get("uiTransId"));

        // Here optional fields are skipped when null or empty, a stricter test than the null-only
        // check in reportStartLifeCycle.
        if (!StringUtils.isEmpty(map.get("pubId"))) {
            lifeCycleReportBean.setPubId(map.get("pubId"));
        }
        if (!StringUtils.isEmpty(map.get("protocalType"))) {
            lifeCycleReportBean.setProtocalType(map.get("protocalType"));
        }
        if (!StringUtils.isEmpty(map.get("from"))) {
            lifeCycleReportBean.setFrom(map.get("from"));
        }
        if (!StringUtils.isEmpty(map.get("itemId"))) {
            lifeCycleReportBean.setItemId(map.get("itemId"));
        }
        // Building the debug string is guarded so the string concatenation happens only when debug
        // logging is on.
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "activity "
                + (isResume ? "resume" : "pause") + " state report data: "
                + Optional.of(context).map(Object::toString).orElse("")
                + lifeCycleReportBean.toString() + " eventId:"
                + lifeCycleReportBean.getEventId());
        }
        PvReport.reportLifeCycle(isResume, lifeCycleReportBean);
    }

    public void reportFragmentResume(String eventId, LinkedHashMap<String, String> map) {
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            return;
        }
        if (map == null) {
            return;
        }
        // The caller's event id goes into the bean constructor; the map supplies only session,
        // transaction, activity and fragment names.
        FragLifeCycleReportBean reportBean = new FragLifeCycleReportBean(eventId);
        reportBean.setSid(map.get("sid"));
        reportBean.setUiTransId(map.get("uiTransId"));
        reportBean.setActivity(map.get("activity"));
        reportBean.setFragment(map.get("fragment"));

        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG,
                "fragment resume state report data: " + JSONUtils.toJsonString(reportBean)
                    + "eventId:" + reportBean.getEventId());
        }
        PvReport.reportFragLifeCycle(true, reportBean);
    }

    public void reportFragmentPause(String eventId, LinkedHashMap<String, String> map) {
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            return;
        }
        if (map == null) {
            return;
        }

        // Mirrors reportFragmentResume except for the false flag and logging the bean through
        // toString instead of JSON.
        FragLifeCycleReportBean reportBean = new FragLifeCycleReportBean(eventId);
        reportBean.setSid(map.get("sid"));
        reportBean.setUiTransId(map.get("uiTransId"));
        reportBean.setActivity(map.get("activity"));
        reportBean.setFragment(map.get("fragment"));

        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG,
                "fragment pause state report data: "
                    + reportBean.toString() + "eventId:" + reportBean.getEventId());
        }
        PvReport.reportFragLifeCycle(false, reportBean);
    }

    // type 1 reports the map as given, without the common parameters
    public final void reportEventCached(String eventId, LinkedHashMap<String, String> map, int type) {
        // An empty event id or a null map is logged and dropped without caching.
        if (StringUtils.isEmpty(eventId)) {
            Logger.info(TAG, "onEventNew eventId is null");
            return;
        }
        if (map == null) {
            Logger.info(TAG, "onEventNew map is null");
            return;
        }
        // The caller's map is modified in place, so after the call it also holds "eventId" and the
        // added common parameters.
        map.put("eventId", eventId);
        // ReportBeanBase parameters are added for every type; this class's own common parameters
        // are added for any type other than 1, so types 0 and 2 behave the same.
        ReportBeanBase.addCommonParams(map);
        if (type != 1) {
            addCommonParams(map);
        }

        // Serializing before the consent check means a cached payload already contains the event
        // id and common parameters.
        String reportDataStr = JSONUtils.toJsonString(map);
        // Without consent the JSON is kept by HaSdkReportCache instead of being discarded; clear()
        // removes these entries.
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info(TAG, "onEventNew is not agreePrivacy. and cache");
            HaSdkReportCache.cacheFailedReport(reportDataStr);
            return;
        }
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG,
                "onEventNew report data: " + reportDataStr + " eventId:" + eventId);
        }
        EventReport.reportJson(reportDataStr);
    }

    /**
     * Drops the events kept back until privacy consent (logout).
     */
    public void clear() {
        HaSdkReportCache.clearFailedReports();
    }

    public void reportEventWithCode(String eventId, LinkedHashMap<String, String> map) {
        // Type 2 takes the same path as type 0, since reportEventCached only treats 1 specially.
        reportEventCached(eventId, map, 2);
    }

    public void reportAppStart(Activity activity, String sessionId) {
        // The caller's session id is stored under "sId" and is what reportStartUpEvent later puts
        // into the start-up bean.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("sId", sessionId);
        boolean isPushOpen = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable();
        boolean isShowMsgBox = LivesSpManager.getInstance().isBusinessNotifyEnable();

        // The two flags use opposite encodings: "mktMsgStatus" is "0" when personalized advert
        // notifications are enabled, while "ServiceType" is "1" when business notifications are
        // enabled.
        map.put("mktMsgStatus", isPushOpen ? "0" : "1");
        map.put("ServiceType", isShowMsgBox ? "1" : "0");
        boolean deepLinkFlag = UiStarter.getInstance().checkDeepLink(activity);
        Logger.info(TAG, "isDeeplink:" + deepLinkFlag + ", activity:" + activity);

        // For ExternalActivity a deep link gives "1" and anything else "2"; for other activities a
        // deep link gives "1" and anything else "0".
        if (activity instanceof ExternalActivity) {
            map.put("startype", !deepLinkFlag ? "2" : "1");
        } else {
            map.put("startype", deepLinkFlag ? "1" : "0");
        }
        map.put("channel", UiStarter.getInstance().resolveChannelId(activity));

        // The same map is sent twice: as the "evtProcStart" event data and as the "start_app"
        // start-up bean.
        ReportEventUtil.reportEventData("evtProcStart", null, null, map);
        reportStartUpEvent("start_app", map);

        // Called after both reports have been handed over.
        BiCore.getInstance().onReport();
    }

    public void reportAppExit() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Exit generates its own session id rather than reusing the one passed to reportAppStart.
        String sessionId = UuidUtils.generate();
        map.put("sId", sessionId);
        boolean isPushOpen = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable();
        boolean isShowMsgBox = LivesSpManager.getInstance().isBusinessNotifyEnable();
        map.put("mktMsgStatus", isPushOpen ? "0" : "1");
        map.put("ServiceType", isShowMsgBox ? "1" : "0");
        // Uses the deep link flag stored in UiStarter, so exit only ever reports "1" or "0"; no
        // "2" case and no channel are added.
        map.put("startype",
            UiStarter.getInstance().getDeepLinkFlag() ? "1" : "0");
        ReportEventUtil.reportEventData("evtProcEnd", null, null, map);
        reportStartUpEvent("exit_app", map);

        BiCore.getInstance().onReport();
    }


    public void reportJsonEvent(String eventId, String jsonStr) {
        // Both the event id and the JSON text must be non-empty; otherwise nothing is reported or
        // cached.
        if (StringUtils.isEmpty(eventId) || StringUtils.isEmpty(jsonStr)) {
            Logger.info(TAG, "eventId or jsonStr is null");
            return;
        }
        // The top activity's simple name is used when there is one, and "" otherwise.
        String activityName = Optional.ofNullable(BaseActivity.getTopActivity())
            .map(HiAnalyticsReport::getActivityName)
            .orElse("");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("activity", activityName);
        // Parsed JSON entries are added after "activity", so a JSON key named "activity" replaces
        // the top-activity name.
        map.putAll(JSONUtils.parseMap(jsonStr, String.class, String.class));
        reportEventCached(eventId, map, 0);
    }

    public void reportEvent(String eventId, LinkedHashMap<String, String> map) {
        reportEventCached(eventId, map, 0);
    }

    public void reportMiddlePlatformEntity(ReportMiddlePlatformEntity entity) {
        if (entity == null) {
            return;
        }
        // The entity's event type becomes the event id, so an entity with an empty type is dropped
        // by reportEventCached; type 1 skips this class's common parameters.
        reportEventCached(entity.getEventType(),
            convertEntityToMap(entity), 1);
    }

    public void reportStartUpEvent(String eventTag, LinkedHashMap<String, String> params) {
        // Start-up and exit beans are dropped, not cached, without consent; with consent, params
        // must not be null because "sId" is read from it directly.
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info(TAG, "onEvent is not agreePrivacy.");
            return;
        }
        StartUpReportBean reportBean = new StartUpReportBean(eventTag);
        reportBean.setSid(params.get("sId"));
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG,
                "fragment stat or exet state report data: " + reportBean.toString()
                    + "eventId:" + reportBean.getEventId());
        }
        EventReport.reportAppStartOrExit(reportBean);
    }

    public void reportH5WidgetClick(String fragment, String pageTitle, String itemTitle,
        String url, String updateurl, String stype) {
        // Android's JSONObject.put removes the key for a null value, so null fragment, URL, item
        // title or page type fields are simply left out of the JSON.
        JSONObject infoObj = new JSONObject();
        try {
            infoObj.put("fragment", fragment);
            // A null or empty page title is sent as "" so "pageTitle" is always present.
            infoObj.put("pageTitle",
                StringUtils.isEmpty(pageTitle) ? "" : pageTitle);
            infoObj.put("h5Url", url);
            infoObj.put("clickUrl", updateurl);
            infoObj.put("itemTitle", itemTitle);
            infoObj.put("pagetype", stype);

            // The JSON string is parsed back into a map by reportJsonEvent, which adds the top
            // activity name before reporting.
            reportJsonEvent("evtCpH5WidgetClick", infoObj.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
            // The exception text goes only to the debug log; the error log line carries no detail.
            Logger.debugObject(TAG, "encode catch JSONException:" + e.getMessage());
        }

    }

    public static class AnalyticsKey {

    }

    public interface ReportType {
    }
}
