/*
 * Turns page, ad, widget and monitor data into analytics events and hands them to report backends.
 * Most entry points build a LinkedHashMap with eventType, activity and fragment keys and pass it
 * to reportEventDataAsync. That method drops the map when the visit state is 1; otherwise it runs
 * reportLifeServiceEvent on ReportExecutor, which sends a copy to HiAnalyticsReport and a body
 * entity to report type 1. Distribution-platform events take a monitor URL or a parameter map and
 * become ReportMiddlePlatformEntity objects sent to report type 0. Member-center events go to
 * report type 2, and widget maps are filled asynchronously through a Promise on GlobalExecutor.
 */
package com.huawei.lifeservice.basefunction.controller.report.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.LifeServiceBodyGenerateHelper;
import com.huawei.lifeservice.basefunction.controller.report.ReportEventType;
import com.huawei.lifeservice.basefunction.controller.report.ReportFactory;
import com.huawei.lifeservice.basefunction.controller.report.ReportMemberCenterEventMgr;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformMgr;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.live.core.bi.model.FnLog;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Monitor;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity;
import com.huawei.live.core.room.entity.ReportMemberCenterEntity;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.secure.android.common.intent.SafeUri;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ReportExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 埋点上报工具类
 *
 */
public final class ReportEventUtil {
    private static final String TAG = "ReportEventUtil";

    /**
     * 上报错误数据埋点
     *
     * @param eventType          事件类型
     * @param activityName       当前上报数据的ActivityName
     * @param fragmentName       当前上报数据的fragmentName
     * @param linkedHashMap      上报数据（每一项Item的数据就是每个Map数据）
     */
    public static void reportEventData(String eventType, String activityName, String fragmentName,
                                       LinkedHashMap linkedHashMap) {
        // A null or empty event type ends the call here, so nothing is queued and the caller's map
        // is not copied.
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        // The base keys go in first and the caller's map is merged after them, so a caller entry
        // named eventType, activity or fragment replaces the base value. A null activity or
        // fragment becomes "" so the later rewrite in reportLifeServiceEvent gets a String.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("eventType", eventType);
        map.put("activity", activityName == null ? "" : activityName);
        map.put("fragment", fragmentName == null ? "" : fragmentName);
        if (linkedHashMap != null) {
            map.putAll(linkedHashMap);
        }
        reportEventDataAsync(map);
    }

    /**
     * 上报Activity页级别埋点
     *
     * @param eventType         事件类型
     * @param activity          当前上报数据的Activity
     * @param currentTime       进入或离开页面的时间
     */
    public static void reportActivityPage(String eventType, Activity activity, String currentTime) {
        // Unlike the sibling methods, eventType is not checked here; a null or empty type still
        // queues a map, and reportLifeServiceEvent discards it before any reporting.
        if (activity == null) {
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Only pDisplay adds an entry time and only pHidden adds a leave time; any other event
        // type gets neither key.
        map.put("eventType", eventType);
        if ("pDisplay".equals(eventType)) {
            map.put("page_Entry_Time", currentTime);
        } else if ("pHidden".equals(eventType)) {
            map.put("page_Leave_Time", currentTime);
        }
        // The full class name is stored here and reduced to its last segment later in
        // reportLifeServiceEvent, which matters for the pHidden real-time page check there.
        map.put("activity", activity.getClass().getName());
        // Activities that are not BaseActivityEx get a null cast result and are reported without
        // common parameters. These parameters are merged last, so any key they share with the
        // entries above, including activity, overwrites it.
        BaseActivityEx baseActivity = ClassCastUtils.cast(activity, BaseActivityEx.class);
        if (baseActivity != null) {
            map.putAll(baseActivity.getCommonReportParams());
        }
        reportEventDataAsync(map);
    }

    /**
     * 上报HomePageActivity tab栏切换事件埋点
     *
     * @param eventType         事件类型
     */
    public static void reportEventWithTab(String eventType, String activityName, String fragmentName,
        LinkedHashMap linkedHashMap, String eventTab) {
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        LinkedHashMap<String, String> tabMap = new LinkedHashMap<>();
        tabMap.put("eventType", eventType);
        tabMap.put("activity", activityName == null ? "" : activityName);
        tabMap.put("fragment", fragmentName == null ? "" : fragmentName);
        // tabType is added only for a non-empty tab; a tabType key in the caller's map, merged
        // next, replaces it.
        if (!TextUtils.isEmpty(eventTab)) {
            tabMap.put("tabType", eventTab);
        }
        if (linkedHashMap != null) {
            tabMap.putAll(linkedHashMap);
        }
        reportEventDataAsync(tabMap);
    }

    /**
     * 上报Activity，Fragment的生命周期（可见与不可见）
     *
     * @param eventType          事件类型
     * @param activityName       当前上报数据的ActivityName
     * @param fragmentName       当前上报数据的fragmentName
     */
    public static void reportPageEvent(String eventType, String activityName, String fragmentName) {
        // Same shape as reportEventData but with no extra parameters, for plain visibility
        // changes.
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("eventType", eventType);
        map.put("activity", activityName == null ? "" : activityName);
        map.put("fragment", fragmentName == null ? "" : fragmentName);
        reportEventDataAsync(map);
    }

    /**
     * 上报数据（异步上报）
     *
     * @param linkedHashMap Map类型数据
     */
    public static void reportEventDataAsync(LinkedHashMap<String, String> linkedHashMap) {
        // This is the shared gate for every life-service event built in this class.
        if (linkedHashMap == null) {
            Logger.info(TAG, "reportEventData linkedHashMap is null.");
            return;
        }
        // While the visit state is 1, all life-service events are discarded before they reach the
        // executor, so nothing is stored or sent for them.
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            Logger.info(TAG, "reportEventData basic ignore.");
            return;
        }
        // The map instance itself is captured, not copied, and reportLifeServiceEvent rewrites its
        // activity and fragment entries on the executor thread, so callers should not reuse or
        // modify the map after this call.
        ReportExecutor.getInstance().submit(() -> reportLifeServiceEvent(linkedHashMap));
    }

    /**
     * 插屏投放点位
     *
     * @param eventType          事件类型
     * @param activityName       当前上报数据的ActivityName
     * @param fragmentName       当前上报数据的fragmentName
     * @param advertSubContent   投放内容
     */
    public static void reportAdvertSubContent(String eventType, String activityName, String fragmentName,
                                              AdvertSubContent advertSubContent) {
        // Source 1 skips both Fn checks below because of the short-circuit on getSource() != 1;
        // for any other source the parsed Fn and its params must both be present or the placement
        // is not reported.
        if (advertSubContent == null) {
            Logger.debug(TAG, "advertSubContent is null");
            return;
        }
        // The Fn is parsed only for this validation; the map sent below does not contain it, only
        // the JSON of the Fn list.
        Fn fn = JSONUtils.parseObject(advertSubContent.getFn(), Fn.class);
        if (advertSubContent.getSource() != 1 && fn == null) {
            Logger.debug(TAG, "fn is null");
            return;
        }
        if (advertSubContent.getSource() != 1 && fn.getParams() == null) {
            Logger.debug(TAG, "fnParams is null");
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The trimmed fields become "" when absent, while advertId and tacticsid are stored as
        // returned.
        map.put("advertId", advertSubContent.getAdvertId());
        map.put("title", StringUtils.trimToEmpty(advertSubContent.getTitle()));
        map.put("extendName", StringUtils.trimToEmpty(advertSubContent.getExtendName()));
        map.put("fnListLog", StringUtils.trimToEmpty(JSONUtils.toJsonString(advertSubContent.getFnList())));
        map.put("strateid", StringUtils.trimToEmpty(advertSubContent.getPpsAdid()));
        map.put("tacticsid", advertSubContent.getStrategy().getId());
        // The event is forwarded with the caller's event type, so it passes through the empty-type
        // check and the visit-state gate of reportEventDataAsync.
        reportEventData(eventType, activityName == null ? "" : activityName,
            fragmentName == null ? "" : fragmentName, map);
    }

    /**
     * 上报开屏广告展示点位
     *
     * @param activityName      当前上报数据的ActivityName
     * @param advertSubContent  投放内容
     * @param ppsAdItemInfo     运营位返回的参数
     */
    public static void reportWelcomeAdDisplay(String activityName, AdvertSubContent advertSubContent,
        String ppsAdItemInfo) {
        // Applies the same source and Fn validation as reportAdvertSubContent; only the event
        // name, the empty fragment and the optional ppsad entry differ.
        if (advertSubContent == null) {
            Logger.debug(TAG, "advertSubContent is null");
            return;
        }
        Fn fn = JSONUtils.parseObject(advertSubContent.getFn(), Fn.class);
        if (advertSubContent.getSource() != 1 && fn == null) {
            Logger.debug(TAG, "fn is null");
            return;
        }
        if (advertSubContent.getSource() != 1 && fn.getParams() == null) {
            Logger.debug(TAG, "fnParams is null");
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("advertId", advertSubContent.getAdvertId());
        map.put("title", StringUtils.trimToEmpty(advertSubContent.getTitle()));
        map.put("extendName", StringUtils.trimToEmpty(advertSubContent.getExtendName()));
        map.put("fnListLog", StringUtils.trimToEmpty(JSONUtils.toJsonString(advertSubContent.getFnList())));
        // The ppsad entry is present only when the item info is non-empty, so consumers must treat
        // it as optional.
        if (!StringUtils.isEmpty(ppsAdItemInfo)) {
            map.put("ppsad", ppsAdItemInfo);
        }
        map.put("strateid", StringUtils.trimToEmpty(advertSubContent.getPpsAdid()));
        map.put("tacticsid", advertSubContent.getStrategy().getId());
        // The fragment is always "" for this event, whatever page shows the splash ad.
        reportEventData("evtWelcomeDisplay",
            activityName == null ? "" : activityName,
            "",
            map);
    }


    /**
     * 运营位点击事件上报
     *
     * @param content            运营位信息
     * @param map                附带参数
     */
    public static void reportPpsAdClick(WidgetContent content,
                                        LinkedHashMap<String, String> map) {
        // A null or empty parameter map suppresses the event, so an event carrying only the three
        // base keys is never sent from here.
        if (map == null || map.isEmpty()) {
            return;
        }
        // Without a WidgetContent, activity and fragment are reported as "".
        if (content != null) {
            reportEventData("ppsAdClick", content.getActivity(), content.getFragment(), map);
        } else {
            reportEventData("ppsAdClick", "", "", map);
        }
    }

    /**
     * 上报运营位曝光事件
     *
     * @param content            运营位信息
     * @param map                附带参数
     */
    public static void reportPpsAdExpo(WidgetContent content, LinkedHashMap<String, String> map) {
        // Same rules as reportPpsAdClick, only the event name differs.
        if (map == null || map.isEmpty()) {
            return;
        }
        if (content != null) {
            reportEventData("ppsAdExpo", content.getActivity(), content.getFragment(), map);
        } else {
            reportEventData("ppsAdExpo", "", "", map);
        }
    }


    /**
     * 上报运营位反馈事件
     *
     * @param content       运营位信息
     * @param map           附带参数
     */
    public static void reportPpsAdFeedback(WidgetContent content,
                                           LinkedHashMap<String, String> map) {
        // Same rules as reportPpsAdClick, only the event name differs.
        if (map == null || map.isEmpty()) {
            return;
        }
        if (content != null) {
            reportEventData("ppsAdFeedback", content.getActivity(), content.getFragment(), map);
        } else {
            reportEventData("ppsAdFeedback", "", "", map);
        }
    }


    /**
     * 悬浮窗投放点位
     *
     * @param activityName       当前上报数据的ActivityName
     * @param advertSubContent   投放内容
     * @param ppsAdItemInfo      运营位返回的参数
     */
    public static void reportFloatAdDisplay(String activityName, AdvertSubContent advertSubContent,
                                            String ppsAdItemInfo) {
        // Validation and map layout match reportWelcomeAdDisplay; only the event name differs.
        if (advertSubContent == null) {
            Logger.debug(TAG, "advertSubContent is null");
            return;
        }
        Fn fn = JSONUtils.parseObject(advertSubContent.getFn(), Fn.class);
        if (advertSubContent.getSource() != 1 && fn == null) {
            Logger.debug(TAG, "fn is null");
            return;
        }
        if (advertSubContent.getSource() != 1 && fn.getParams() == null) {
            Logger.debug(TAG, "fnParams is null");
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("advertId", advertSubContent.getAdvertId());
        map.put("title", StringUtils.trimToEmpty(advertSubContent.getTitle()));
        map.put("extendName", StringUtils.trimToEmpty(advertSubContent.getExtendName()));
        map.put("fnListLog", StringUtils.trimToEmpty(JSONUtils.toJsonString(advertSubContent.getFnList())));
        if (!StringUtils.isEmpty(ppsAdItemInfo)) {
            map.put("ppsad", ppsAdItemInfo);
        }
        map.put("strateid", StringUtils.trimToEmpty(advertSubContent.getPpsAdid()));
        map.put("tacticsid", advertSubContent.getStrategy().getId());
        // As with the splash ad, the fragment is always "".
        reportEventData("evtFloatAdvDisplay",
            activityName == null ? "" : activityName,
            "",
            map);
    }

    /**
     * 上报分发中台点位
     *
     * @param st            受投套餐
     * @param monitors      监控信息
     * @param jumpType      跳转类型
     * @param statusParams  状态参数
     * @param reportSource  上报来源
     * @param extendInfo    扩展信息
     */
    public static void reportMiddlePlatformEventData(final String st, final List<Monitor> monitors,
                                                     final String jumpType, final String statusParams,
                                                     final String reportSource, final ReportMiddlePlatformEntity.External extendInfo) {
        // Both the event type and at least one monitor are required; the checks and the URL lookup
        // run on the caller's thread, and only entity building and reporting are queued.
        if (StringUtils.isEmpty(st) || ArrayUtils.isNullOrEmpty(monitors)) {
            Logger.warn(TAG, "reportMiddlePlatformEventData: in args is invalid");
            return;
        }
        // getMonitorUrl returns "" for event types outside its click and exposure lists, so those
        // types end here with a warning.
        String url = getMonitorUrl(st, monitors);
        if (StringUtils.isEmpty(url)) {
            Logger.warn(TAG, "reportMiddlePlatformEventData: url is empty");
            return;
        }
        final Uri uri = Uri.parse(url);
        // A monitor URL without a non-empty tid query parameter is not reported; the remaining
        // parameters are read later and may be absent.
        String tid = SafeUri.getQueryParameter(uri, "tid");
        if (StringUtils.isEmpty(tid)) {
            Logger.warn(TAG, "reportMiddlePlatformEventData: tid is empty");
            return;
        }
        // The parsed Uri is passed along so the executor task reads the other query parameters
        // from it without parsing the URL again.
        ReportExecutor.getInstance().submit(() -> reportMiddlePlatformFromUri(st, tid, uri, jumpType, statusParams, reportSource, extendInfo));
    }

    /**
     * 上报分发中台事件数据
     *
     * @param st            受投套餐
     * @param mapData 上报的参数
     * @param extendInfo    扩展信息
     */
    public static void reportMiddlePlatformEventData(final String st, final Map<String, String> mapData
            , final ReportMiddlePlatformEntity.External extendInfo) {
        // Here the fields come from a map the caller built rather than from a monitor URL, so no
        // URL lookup or tid check is done; the map is read later on the executor thread.
        if (StringUtils.isEmpty(st) || mapData == null || mapData.isEmpty()) {
            Logger.warn(TAG, "reportMiddlePlatformEventData: in args is invalid");
            return;
        }

        // 耗时操作放到异步执行
        ReportExecutor.getInstance().submit(() -> reportMiddlePlatformFromMap(st, mapData, extendInfo));
    }


    /**
     * 上报分发中台事件数据
     *
     * @param st 受投套餐
     * @param url 监控信息
     * @param jumpType      跳转类型
     * @param extendInfo    扩展信息
     */
    public static void reportMiddlePlatformEventData(final String st, final List<Monitor> url, final String jumpType,
                                                     final ReportMiddlePlatformEntity.External extendInfo) {

        // Delegates with null status parameters and null report source, so entities from this
        // overload carry no status type or source.
        reportMiddlePlatformEventData(st, url, jumpType, null, null, extendInfo);
    }

    /**
     * 立即上报分发中台统计数据
     */
    public static void reportMiddlePlatformEventDataImmediately() {
        Logger.debug(TAG, "reportMiddlePlatformEventDataImmediately");
        // Initializes the manager with the application instance, then starts its report timer with
        // a 0L argument.
        ReportMiddlePlatformMgr.getInstance().init(AppApplication.getInstance()).startReportTimer(0L);
    }

    /**
     * 异步上报分发中台实体
     *
     * @param entity 分发中台上报实体
     */
    public static void reportMiddlePlatformEntity(ReportMiddlePlatformEntity entity) {
        // The entity is not validated beyond null before it is queued.
        if (entity == null) {
            Logger.info(TAG, "entity is null");
            return;
        }
        // entity.toString() is evaluated only when Logger.isDebugSupported() returns true.
        if (Logger.isDebugSupported()) {
            Logger.debug(TAG, "reportMiddlePlatformEventData entity:  " + entity.toString());
        }
        // The entity is reported on ReportExecutor through addMiddlePlatformEntity, the same
        // report type 0 call used by the URI and map paths.
        ReportExecutor.getInstance().submit(() -> addMiddlePlatformEntity(entity));
    }

    /**
     * Reports on the caller's thread with false as the second argument, the same value the other
     * type 0 paths pass.
     */
    public static void addMiddlePlatformEntity(ReportMiddlePlatformEntity entity) {
        ReportFactory.createReport(0).report(entity, false);
    }

    /**
     * 上报会员中心事件数据
     *
     * @param map 事件参数
     */
    public static void reportMemberCenterData(LinkedHashMap<String, String> map) {
        // Runs on the caller's thread and reads four known keys; a missing key leaves that field
        // null. The account comes from UserInfoManager at call time, not from the map.
        ReportMemberCenterEntity entity = new ReportMemberCenterEntity();
        entity.setAccount(UserInfoManager.getAccount());
        entity.setEventLogId(map.get("eventLogId"));
        entity.setEventType(map.get("eventType"));
        entity.setEventLogTime(map.get("eventLogTime"));
        entity.setExtensionInfo(map.get("extensionInfo"));
        Logger.debug(TAG, "entity==" + entity.toString());
        // Member-center entities are reported with true as the second argument, unlike the false
        // used for type 0 entities.
        ReportFactory.createReport(2).report(entity, true);
    }

    /**
     * 上报会员中心事件（首页曝光或关注）
     *
     * @param pubId           关注对象id
     * @param isHomePageExpo  是否为首页曝光事件
     */
    public static void reportMemberCenterEvent(String pubId, boolean isHomePageExpo) {
        // Both the app login and the HW login must hold; either missing ends the call without
        // reporting.
        if (!HmsManager.isAppLogin()) {
            Logger.debug(TAG, "not login");
            return;
        }
        if (!HmsManager.isHwLoggedIn()) {
            Logger.debug(TAG, "hw not login");
            return;
        }
        // Oversea and child accounts are excluded; only accounts that are neither reach the
        // reporting branch.
        if (!LivesSpManager.getInstance().isOverseaAccount() && !LivesSpManager.getInstance().isChildAccount()) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("eventLogId", UuidUtils.generate());
            map.put("eventLogTime", TimeCalculateUtils.formatTimestamp(System.currentTimeMillis()));
            // A home page exposure carries an empty JSON object as extension info, while a follow
            // event carries the pubId, which may be null if the caller passes null.
            if (isHomePageExpo) {
                map.put("eventType", "HOMEPAGE_EXP");
                map.put("extensionInfo", JSONUtils.toJsonString(new HashMap<>()));
            } else {
                map.put("eventType", "PUB_FOLLOW");
                HashMap<String, String> extensionInfo = new HashMap<>();
                extensionInfo.put("pubId", pubId);
                map.put("extensionInfo", JSONUtils.toJsonString(extensionInfo));
            }
            // Each call gets a new UUID as its event log id, so repeated calls are reported as
            // separate events.
            reportMemberCenterData(map);
            Logger.debug(TAG, "report member center event success");
            return;
        }
        Logger.debug(TAG, "is child or oversea account");
    }

    /**
     * 立即上报会员中心事件数据
     */
    public static void reportMemberCenterEventImmediately() {
        Logger.debug(TAG, "reportMemberCenterEventImmediately");
        // Only the app login is checked here; unlike reportMemberCenterEvent, the HW login is not
        // required before the timer starts.
        if (!HmsManager.isAppLogin()) {
            Logger.debug(TAG, "not login");
            return;
        }
        // Account checks match reportMemberCenterEvent, so excluded accounts never start the
        // member-center timer.
        if (!LivesSpManager.getInstance().isOverseaAccount() && !LivesSpManager.getInstance().isChildAccount()) {
            ReportMemberCenterEventMgr.getInstance().init(AppApplication.getInstance()).startReportTimer(0L);
            return;
        }
        Logger.debug(TAG, "is child or oversea account");
    }

    /**
     * 上报生活服务平台埋点数据
     *
     * @param linkedHashMap 上报数据
     */
    public static void reportLifeServiceEvent(LinkedHashMap linkedHashMap) {
        // Runs on ReportExecutor when queued through reportEventDataAsync, and can also be called
        // directly. The map is raw, so the eventType, activity and fragment values must be Strings
        // for the casts below.
        ReportLifeServicePlatformEntity entity = new ReportLifeServicePlatformEntity();
        entity.setDataVersion("3");
        // One timestamp is taken and used for both the entity time and the eventTime sent to
        // HiAnalytics, so the two reports share the same millisecond value.
        long eventTime = System.currentTimeMillis();
        entity.setEventTime(eventTime + "");
        // 只有包含eventType才表示数据正确
        if (!linkedHashMap.containsKey("eventType") ||
            TextUtils.isEmpty((CharSequence) linkedHashMap.get("eventType"))) {
            // The check must come before the rewrites below, because a rejected map is left
            // unchanged and no report of either kind is made.
            Logger.info(TAG, "reportEventData linkedHashMap is not containsKey eventType.");
            return;
        }
        // Both names are rewritten in the caller's map with StringUtils.getLastSegment using the
        // regex "\\." (a literal dot); the pHidden page check below compares against this
        // rewritten activity.
        linkedHashMap.put("activity", StringUtils.getLastSegment((String) linkedHashMap.get("activity"),
            "\\."));
        linkedHashMap.put("fragment", StringUtils.getLastSegment((String) linkedHashMap.get("fragment"),
            "\\."));

        entity.setEventType((String) linkedHashMap.get("eventType"));
        // The copy is taken after the rewrite, so HiAnalytics gets the shortened names plus
        // eventTime, while the body built next comes from the original map, which has no eventTime
        // key.
        LinkedHashMap<String, String> biLinkedHashMap = (LinkedHashMap) (linkedHashMap.clone());
        biLinkedHashMap.put("eventTime", String.valueOf(eventTime));
        HiAnalyticsReport.getInstance().reportEvent((String) linkedHashMap.get("eventType"), biLinkedHashMap);
        // The body JSON is produced from the whole map, including any extra keys callers merged
        // in.
        LifeServiceBodyGenerateHelper helper = new LifeServiceBodyGenerateHelper.Builder().setParams(linkedHashMap).build();
        entity.setBody(helper.buildBodyJson());
        Logger.debug(TAG, " reportEventData entity: " + entity.toString());
        // 界面隐藏事件仅对指定页面实时上报
        boolean isNeedRealReport = false;
        // Every event type other than pHidden is sent in real time. pHidden is sent in real time
        // only when the rewritten activity value appears in ReportEventType.getPageClassNames().
        if (!StringUtils.equalsSafe(entity.getEventType(), "pHidden")
            || ReportEventType.getPageClassNames().contains(linkedHashMap.get("activity"))) {
            Logger.debug(TAG, "report immediately");
            isNeedRealReport = true;
        }
        // Report type 1 is used for every life-service event; only the second argument changes
        // with the pHidden rule above.
        ReportFactory.createReport(1).report(entity, isNeedRealReport);
    }

    /**
     * Builds one entity from a monitor URL whose tid was already checked by the caller. Every
     * other query parameter is copied as SafeUri returns it, so absent parameters are not filled
     * with defaults.
     */
    public static void reportMiddlePlatformFromUri(final String st,
       final String tid,
       final Uri uri,
       final String jumpType,
       final String statusParams,
       final String reportSource,
       final ReportMiddlePlatformEntity.External extendInfo) {
        ReportMiddlePlatformEntity entity = new ReportMiddlePlatformEntity();
        entity.setEventType(st);
        entity.setTid(tid);
        entity.setInstallId(SafeUri.getQueryParameter(uri, "iid"));
        entity.setPageId(SafeUri.getQueryParameter(uri, "pid"));
        entity.setContentPlatformId(SafeUri.getQueryParameter(uri, "cpiid"));
        entity.setSessionId(SafeUri.getQueryParameter(uri, "sid"));
        entity.setResourceType(SafeUri.getQueryParameter(uri, "rt"));
        entity.setContentId(SafeUri.getQueryParameter(uri, "cid"));
        entity.setClientVersion(SafeUri.getQueryParameter(uri, "cver"));
        entity.setChannelId(SafeUri.getQueryParameter(uri, "chid"));
        // These three values come from the caller, not the URL; the three-argument overload leaves
        // status and source null.
        entity.setJumpType(jumpType);
        entity.setStatusType(statusParams);
        entity.setSource(reportSource);
        entity.setTime(String.valueOf(System.currentTimeMillis()));
        // The extension is the JSON form of the External object, whatever fields it has set.
        entity.setExtension(JSONUtils.toJsonString(extendInfo));
        if (Logger.isDebugSupported()) {
            Logger.debug(TAG, "reportMiddlePlatformEventData entity:  " + entity.toString());
        }

        // Runs on whatever thread calls it; the public overloads queue it on ReportExecutor.
        ReportFactory.createReport(0).report(entity, false);
    }

    /**
     * Despite its name, extendInfo holds the entity fields under short keys, and external becomes
     * the extension JSON. tid is taken from the map without the emptiness check the URI path does.
     */
    public static void reportMiddlePlatformFromMap(final String st,
                                                     final Map<String, String> extendInfo,
                                                     final ReportMiddlePlatformEntity.External external) {
        ReportMiddlePlatformEntity entity = new ReportMiddlePlatformEntity();
        entity.setEventType(st);
        entity.setContentId(extendInfo.get("cid"));
        entity.setChannelId(extendInfo.get("chid"));
        entity.setContentPlatformId(extendInfo.get("cpiid"));
        entity.setInstallId(extendInfo.get("iid"));
        // The jump type comes from the "jt" key here; status type and source are never set on this
        // path.
        entity.setJumpType(extendInfo.get("jt"));
        entity.setPageId(extendInfo.get("pid"));
        entity.setResourceType(extendInfo.get("rt"));
        entity.setSessionId(extendInfo.get("sid"));
        entity.setTid(extendInfo.get("tid"));
        entity.setClientVersion(extendInfo.get("cver"));
        // The time is taken when the task runs, not when the caller queued it.
        entity.setTime(String.valueOf(System.currentTimeMillis()));
        entity.setExtension(JSONUtils.toJsonString(external));
        if (Logger.isDebugSupported()) {
            Logger.debug(TAG, "reportMiddlePlatformEventData entity:  " + entity.toString());
        }

        ReportFactory.createReport(0).report(entity, false);
    }

    /**
     * 上报HiAnalytics事件
     *
     * @param eventType    事件类型
     * @param activityName 当前上报数据的ActivityName
     * @param fragment     当前上报数据的fragmentName
     * @param map          附带参数
     */
    public static void reportHiAnalyticsEvent(String eventType, String activityName, String fragment,
        LinkedHashMap<String, String> map) {
        // The caller's map is modified in place: eventType, activity and fragment are overwritten.
        // No visit-state check is applied on this path, unlike reportEventDataAsync.
        if (map == null) {
            Logger.info(TAG, "repHiAnalyticsData linkedHashMap is null.");
            return;
        }
        // eventType is not validated here; sendHiAnalyticsEvent drops the map later if it is null
        // or empty.
        map.put("eventType", eventType);
        map.put("activity", StringUtils.getLastSegment(activityName, "\\."));
        map.put("fragment", StringUtils.getLastSegment(fragment, "\\."));
        reportHiAnalyticsData(map);
    }

    /**
     * 异步上报HiAnalytics数据
     *
     * @param map          上报数据
     */
    public static void reportHiAnalyticsData(LinkedHashMap<String, String> map) {
        // The map is captured without copying and gains an eventTime entry when the task runs, so
        // the caller should not reuse it.
        if (map == null) {
            Logger.info(TAG, "repHiAnalyticsData linkedHashMap is null.");
            return;
        }
        ReportExecutor.getInstance().submit(() -> sendHiAnalyticsEvent(map));
    }

    /**
     * 上报数据到HiAnalytics
     *
     * @param linkedHashMap 参数
     */
    public static void sendHiAnalyticsEvent(LinkedHashMap linkedHashMap) {
        // Sends only to HiAnalytics; no life-service entity is built. The timestamp is taken
        // before validation but used only for maps that pass it.
        long eventTime = System.currentTimeMillis();
        // 只有包含eventType才表示数据正确
        if (!linkedHashMap.containsKey("eventType") ||
                TextUtils.isEmpty((CharSequence) linkedHashMap.get("eventType"))) {
            Logger.info(TAG, "reportEventData linkedHashMap is not containsKey eventType.");
            return;
        }
        // eventTime is stored in the same map that is sent, along with the last-segment activity
        // and fragment.
        linkedHashMap.put("eventTime", String.valueOf(eventTime));
        linkedHashMap.put("activity", StringUtils.getLastSegment((String) linkedHashMap.get("activity"),
            "\\."));
        linkedHashMap.put("fragment", StringUtils.getLastSegment((String) linkedHashMap.get("fragment"),
            "\\."));
        linkedHashMap.put("eventTime", String.valueOf(eventTime));
        HiAnalyticsReport.getInstance().reportEvent((String) linkedHashMap.get("eventType"), linkedHashMap);
    }

    /**
     * 异步上报运营位返回数据各项内容
     *
     * @param contentList  运营位列表
     */
    public static void reportBannerDataAsync(List<WidgetContent> contentList) {
        // The list is captured as passed; it is filtered by the caller, for example in
        // reportWidgetContentRsp.
        ReportExecutor.getInstance().submit(() -> reportBannerDataList(contentList));
    }

    /**
     * 上报运营位返回数据各项内容
     *
     * @param contentList  运营位列表
     */
    public static void reportBannerDataList(List<WidgetContent> contentList) {
        // A null or empty list is a no-op; each remaining content is expected to have a non-null
        // data list.
        if (ArrayUtils.sizeOrZero(contentList) <= 0) {
            return;
        }
        for (WidgetContent widgetData : contentList) {
            List<WidgetData> dataList = widgetData.getDataList();
            if (dataList.size() <= 0) {
                continue;
            }
            // One event is sent per data item, so a widget with five items yields five
            // evrReportBannerData events.
            for (int i = 0; i < dataList.size(); i++) {
                // The loop index is the item position; for the third item itemIndex is "2".
                final LinkedHashMap<String, String> map = buildBannerItemMap(widgetData, dataList.get(i), i);
                // Tab and page names are added only when non-null, after the item fields, so they
                // appear last in the map's order.
                Optional.ofNullable(widgetData.getTabName()).ifPresent((tabName) -> {
                    putBannerTabName(map, tabName);
                });
                Optional.ofNullable(widgetData.getPageName()).ifPresent((pageName) -> {
                    putBannerPageName(map, pageName);
                });
                // Each banner event passes through reportEventData, so the visit-state gate
                // applies to each item separately.
                reportEventData("evrReportBannerData", widgetData.getActivity(),
                    widgetData.getFragment(), map);
            }
        }
    }

    /**
     * Returns an empty map, rather than null, when either argument is null; otherwise all fields
     * plus the current time as reportTime.
     */
    public static LinkedHashMap<String, String> buildBannerItemMap(WidgetContent widgetContent,
        WidgetData widgetData, int pos) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (widgetContent != null && widgetData != null) {
            map.put("widgetId", String.valueOf(widgetContent.getId()));
            map.put("dataId", widgetData.getId());
            map.put("itemTitle", widgetData.getTitle());
            map.put("itemIndex", String.valueOf(pos));
            map.put("itemImg", widgetData.getImg());
            map.put("itemSubTitle", widgetData.getMinTitle());
            map.put("reportTime", String.valueOf(System.currentTimeMillis()));
        }
        return map;
    }

    public static void reportWidgetContentRsp(WidgetContentRsp contentRsp) {
        // The response code is compared as the string "200"; any other code, or a null response,
        // reports nothing.
        if (contentRsp == null || !"200".equals(contentRsp.getCode())) {
            return;
        }
        Logger.info("ReportEventUtil", "contentRsp is not null.");
        ReportEventUtil.reportBannerDataAsync(ReportEventUtil.filterWidgetContents(
            contentRsp.getContentList()));
    }

    /**
     * Always returns a new list, empty for null or empty input. Matching contents keep their input
     * order, and only the two listed widget ids pass.
     */
    public static List<WidgetContent> filterWidgetContents(List<WidgetContent> contentList) {
        List<WidgetContent> list = new ArrayList<>();
        if (ArrayUtils.sizeOrZero(contentList) <= 0) {
            return list;
        }
        for (WidgetContent widgetData : contentList) {
            if (200 == widgetData.getId() ||
                719 == widgetData.getId()) {
                list.add(widgetData);
            }
        }
        return list;
    }

    /**
     * Returns the map it built so callers can reuse the same parameters, for example for click
     * events.
     */
    public static LinkedHashMap reportWidgetItemExpo(WidgetContent widgetContent, WidgetData widgetData, int pos) {
        final LinkedHashMap<String, String> map = buildWidgetItemExpoMap(widgetContent, widgetData, pos);
        // An empty map means the content or data was null; it is returned unreported.
        if (map.size() == 0) {
            return map;
        }
        // Each key below is added only if absent, so values already placed by
        // buildWidgetItemExpoMap are kept. tabType is not set there, so it always comes from the
        // content here.
        if (widgetContent != null) {
            if (!map.containsKey("tabType")) {
                map.put("tabType", widgetContent.getTabType());
            }
            if (!map.containsKey("strateid")) {
                map.put("strateid", widgetData.getId());
            }
            if (!map.containsKey("tacticsid")) {
                map.put("tacticsid", widgetData.getStrategy().getId());
            }

            // tabName and pageName are added only when the content provides non-null values.
            if (!map.containsKey("tabName")) {
                Optional.ofNullable(widgetContent.getTabName()).ifPresent((tabName) -> {
                    putWidgetTabName(map, tabName);
                });
            }

            if (!map.containsKey("pageName")) {
                Optional.ofNullable(widgetContent.getPageName()).ifPresent((pageName) -> {
                    putPageName(map, pageName);
                });
            }
            reportEventData("evtWidgetItemExpo", widgetContent.getActivity(), widgetContent.getFragment(),
                map);
        } else {
            reportEventData("evtWidgetItemExpo", "", "", map);
        }
        return map;
    }

    /**
     * Unlike reportWidgetItemExpo, the adType entry makes the map non-empty, so an event is sent
     * even when the content or data is null. tabType, tabName and pageName are not added on this
     * path.
     */
    public static LinkedHashMap reportWidgetItemExpoWithAdType(WidgetContent widgetContent,
        WidgetData widgetData, int pos, String adType) {
        final LinkedHashMap<String, String> map = buildWidgetItemExpoMap(widgetContent, widgetData, pos);
        map.put("adType", adType);
        if (widgetContent != null) {
            reportEventData("evtWidgetItemExpo", widgetContent.getActivity(), widgetContent.getFragment(),
                map);
        } else {
            reportEventData("evtWidgetItemExpo", "", "", map);
        }
        return map;
    }

    /**
     * A new empty map is filled, so every optional key in fillWidgetMap takes its default from the
     * content.
     */
    public static Promise<LinkedHashMap<String, String>> buildWidgetMapPromise(WidgetContent widgetContent, int pos,
        String pid, String... bannerItem) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return buildWidgetMapPromiseWithMap(map, widgetContent, pos, pid, bannerItem);
    }

    /**
     * Passes "" as the pid and no banner items; an empty varargs array is not null, so bannerItem
     * is stored as JSON rather than "".
     */
    public static Promise<LinkedHashMap<String, String>> buildWidgetMapPromiseDefault(WidgetContent widgetContent,
        int pos) {
        return buildWidgetMapPromise(widgetContent, pos, "");
    }

    /**
     * The map is filled on GlobalExecutor and resolved through the Promise; the caller's map is
     * mutated by that task, so it should be read only after the Promise completes.
     */
    public static Promise<LinkedHashMap<String, String>> buildWidgetMapPromiseWithMap(LinkedHashMap<String, String> map,
        WidgetContent widgetContent, int pos, String pid, String... bannerItem) {
        return Promise.submit(() -> fillWidgetMap(widgetContent, pid, map, pos, bannerItem), GlobalExecutor.getInstance());
    }

    /**
     * Mutates and returns the given map. A null content leaves it unchanged, and existing tabType,
     * strateid, tacticsid, tabName and pageName entries in it are preserved.
     */
    public static LinkedHashMap fillWidgetMap(WidgetContent widgetContent, String dataId,
        LinkedHashMap<String, String> map,
        int pos, String[] bannerItem) throws Exception {
        if (widgetContent != null) {
            // Each right-skip Fn becomes an FnLog; each Fn is expected to have params, since their
            // fields are read directly.
            List<FnLog> rightSkipFnList = new ArrayList<>();
            List<Fn> rFnList = widgetContent.getRightSkipFnList();
            if (!ArrayUtils.isNullOrEmpty(rFnList)) {
                for (Fn fn : rFnList) {
                    FnParams params = fn.getParams();
                    FnLog fnLog = new FnLog();
                    fnLog.setFnId(fn.getId());
                    fnLog.setFnLinktype(fn.getType());
                    fnLog.setFnModuleId(params.getModuleId());
                    fnLog.setFnUrl(params.getDownloadUrl());
                    fnLog.setFnAppPackage(params.getAppPackage());
                    fnLog.setFnAppTitle(params.getAppTitle());
                    // Every log entry carries the pid passed in as its parent id, not the Fn's own
                    // data.
                    fnLog.setFnPId(dataId);
                    rightSkipFnList.add(fnLog);
                }
            }
            map.put("widgetId", String.valueOf(widgetContent.getId()));
            map.put("pos", String.valueOf(pos));
            map.put("widgetTitle", widgetContent.getTitle() == null ? "" : widgetContent.getTitle());
            map.put("widgetSubHead", widgetContent.getSubHead() == null ? "" : widgetContent.getSubHead());
            map.put("widgetImg", widgetContent.getWidgetImg() == null ? "" : widgetContent.getWidgetImg());
            // The flag is "1" when the right-skip value is non-empty and "0" otherwise,
            // independent of whether rightSkipFnList has entries.
            map.put("isRightSkipfn", StringUtils.isEmpty(widgetContent.getRightSkip()) ?
                "0" :
                "1");
            map.put("rightskipFnList", JSONUtils.toJsonString(rightSkipFnList));
            // A null array gives "", while an empty array is serialized as JSON.
            map.put("bannerItem", bannerItem != null ? JSONUtils.toJsonString(bannerItem) : "");

            // Keys a caller set in advance win over the defaults below; when unset, strateid
            // defaults to the widget id as a string.
            if (!map.containsKey("tabType")) {
                map.put("tabType", widgetContent.getTabType());
            }
            if (!map.containsKey("strateid")) {
                map.put("strateid", String.valueOf(widgetContent.getId()));
            }
            if (!map.containsKey("tacticsid")) {
                map.put("tacticsid", widgetContent.getStrategy().getId());
            }
            if (!map.containsKey("tabName")) {
                Optional.ofNullable(widgetContent.getTabName()).ifPresent((tabName) -> {
                    putContentTabName(map, tabName);
                });
            }
            if (!map.containsKey("pageName")) {
                Optional.ofNullable(widgetContent.getPageName()).ifPresent((pageName) -> {
                    putContentPageName(map, pageName);
                });
            }
        }
        // The same map instance is returned, so the Promise result and the caller's map are one
        // object.
        return map;
    }

    /**
     * Returns an empty map when either argument is null, which callers use as the signal to skip
     * or special-case the report.
     */
    public static LinkedHashMap<String, String> buildWidgetItemExpoMap(WidgetContent widgetContent,
        WidgetData widgetData, int pos) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (widgetContent == null || widgetData == null) {
            Logger.info(TAG, "getEvtWidgetItemExpoMap WidgetContent or widgetData is null.");
            return map;
        }
        // itemIndex comes from the data's own Fn position, while pos is the position passed in by
        // the caller; the two can differ.
        map.put("itemIndex", String.valueOf(widgetData.getFnPos()));
        map.put("widgetId", String.valueOf(widgetContent.getId()));
        map.put("pos", String.valueOf(pos));
        map.put("widgetTitle", widgetContent.getTitle());
        map.put("widgetSubHead", widgetContent.getSubHead());
        map.put("widgetImg", widgetContent.getWidgetImg());
        map.put("dataId", widgetData.getId());
        map.put("itemTitle", widgetData.getTitle());
        map.put("itemSubTitle", widgetData.getMinTitle());
        map.put("itemImg", widgetData.getImg());
        map.put("fnListLog", JSONUtils.toJsonString(widgetData.getFnList()));
        // strateid is the data id here, not the widget id used by fillWidgetMap; tacticsid is read
        // from the data's strategy, which must be present.
        map.put("strateid", widgetData.getId());
        map.put("tacticsid", widgetData.getStrategy().getId());
        return map;
    }

    /**
     * These put helpers are the targets of the Optional callbacks above; each writes one key and
     * replaces any existing value.
     */
    public static void putWidgetTabName(LinkedHashMap<String, String> map, String tabName) {
        map.put("tabName", tabName);
    }

    public static void putPageName(LinkedHashMap<String, String> map, String pageName) {
        map.put("pageName", pageName);
    }

    public static void putContentTabName(LinkedHashMap<String, String> map, String tabName) {
        map.put("tabName", tabName);
    }

    public static void putContentPageName(LinkedHashMap<String, String> map, String pageName) {
        map.put("pageName", pageName);
    }

    public static void putBannerTabName(LinkedHashMap<String, String> map, String tabName) {
        map.put("tabName", tabName);
    }

    public static void putBannerPageName(LinkedHashMap<String, String> map, String pageName) {
        map.put("pageName", pageName);
    }

    /**
     * Returns "" for an empty type, a null material, or any type other than "1" and "3".
     */
    public static String getMaterialItemId(String type, Material material) {
        if (StringUtils.isEmpty(type) || material == null) {
            Logger.debug(TAG, "st or material is null");
            return "";
        }
        // Type "1" returns the string item id as stored; type "3" returns the numeric item id in
        // decimal, for example 42 becomes "42".
        switch (type) {
            case "1":
                return material.getItemId();
            case "3":
                return Long.toString(material.getNitemId());
            default:
                return "";
        }
    }

    /**
     * Maps the event type to a monitor event kind, then returns the first URL of the first monitor
     * of that kind that has a non-empty URL array.
     */
    public static String getMonitorUrl(String eventType, List<Monitor> monitors) {
        if (ArrayUtils.isNullOrEmpty(monitors)) {
            Logger.warn(TAG, "getUrl: monitors is empty");
            return "";
        }
        // Both detail and non-detail variants map to one monitor kind: the click list to "click",
        // the exposure list to "imp".
        final List<String> clickEvents = Collections.unmodifiableList(
            Arrays.asList("APSItemDetailClick"
                , "APSItemClick"));
        final List<String> expoEvents = Collections.unmodifiableList(Arrays.asList("APSItemExpo"
            , "APSItemDetailExpo"));
        String monitorEventType;
        Logger.debug(TAG, " eventType: " + eventType);
        // Any other event type returns "" before the monitors are scanned.
        if (clickEvents.contains(eventType)) {
            monitorEventType = "click";
        } else if (expoEvents.contains(eventType)) {
            monitorEventType = "imp";
        } else {
            return "";
        }
        for (Monitor monitor : monitors) {
            // Null monitors and monitors of another kind are skipped, so list order decides which
            // matching monitor is used.
            if (monitor == null || !StringUtils.equalsSafe(monitor.getEventType(), monitorEventType)) {
                continue;
            }
            String[] urls = monitor.getUrl();
            if (ArrayUtils.isEmptyStringArray(urls)) {
                Logger.warn(TAG, "getUrl: urls is empty");
                continue;
            }
            // Only the first URL is used; for a monitor with URLs {a, b}, a is returned and b is
            // ignored.
            return urls[0];
        }
        // Reached when no monitor of the matching kind has a usable URL.
        return "";
    }
}
