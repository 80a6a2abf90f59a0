/*
 * Sends analytics events to the HiAnalytics SDK from a background HandlerThread. Public methods
 * such as onEvent, onResume and onMaintenanceEvent only post messages to ProcessHandler, and they
 * log and drop the event while init has not yet created the handler. init also asks GrsUrls for
 * the collection URL, and the HiAnalyticsInstance is built only when that callback runs. Until
 * then, or while privacy consent is missing, ProcessHandler stores events through HaSdkReportCache
 * and replays them when a later message is handled. When the visit state equals 1, neither init
 * nor message handling does anything.
 */
package com.huawei.live.core.bi;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.util.HiAnalyticTools;
import com.huawei.live.core.bi.model.HaSdkReportCache;
import com.huawei.live.core.bi.model.ReportBeanBase;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * BI上报。<br>
 * 1）初始化：先调用此接口的start方法进行初始化<br>
 * 2）隐私声明通过后才能上报
 */
public final class BiCore {
    /**
     * Holds the eagerly built BiCore instance that getInstance returns.
     */
    public static class Singleton {

        public static final BiCore instance = new BiCore();

        public static BiCore getInstance() {
            return instance;
        }
    }

    /**
     * Runs on the looper passed in by init and turns each queued message into HiAnalytics calls.
     * The message's what selects the branch, and its obj carries the payload.
     */
    public static class ProcessHandler extends Handler {
        private static final int MSG_REPORT = 1;
        private static final int MSG_RESUME = 2;
        private static final int MSG_PAUSE = 3;
        private static final int MSG_EVENT = 4;
        private static final int MSG_MAINTENANCE = 5;
        private static final int MSG_DEPRECATED_EVENT = 6;
        private static final int MSG_EVENT_JSON = 7;

        /**
         * Handler-side copy of BiCore's instance, filled from the first message after initHaConfig
         * has succeeded, so later messages skip the lookup.
         */
        public HiAnalyticsInstance analytics;

        public ProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.debugObject(TAG, "start handle msg");
            // 基础模式下不上报
            if (LivesSpManager.getInstance().getVisitState() == 1) {
                // The message is dropped here without caching, unlike the privacy and
                // missing-instance paths below, which keep it for replay.
                return;
            }
            super.handleMessage(msg);
            if (msg == null) {
                Logger.warn(TAG, "handleMessage error, msg is null.");
                return;
            }
            // Without privacy consent, the payload is cached instead of sent, so it can be
            // replayed once consent is given and another message arrives.
            if (!LivesSpManager.getInstance().isAgreePrivacy()) {
                onCacheReport(msg);
                return;
            }
            // BiCore's instance stays null until the URL callback from init has run initHaConfig;
            // messages handled before that go to the cache.
            if (analytics == null) {
                if (getInstance().getAnalytics() == null) {
                    Logger.warn(TAG, "handle message fail, hiAnalyticsInstance is null");
                    onCacheReport(msg);
                    return;
                }
                analytics = getInstance().getAnalytics();
            }
            // Cached reports are replayed before the current message is handled, so older events
            // reach the SDK first.
            flushCache();
            Logger.debugObject(TAG, "msg:" + msg.what);
            switch (msg.what) {
                case MSG_REPORT:
                    Logger.debugObject(TAG, "onReport");
                    // The SDK is asked to send for type 1 and then for type 0; 1 is the same type
                    // that handleMaintenanceEvent passes to onEvent.
                    analytics.onReport(1);
                    analytics.onReport(0);
                    break;
                case MSG_RESUME:
                    handleResume(msg);
                    break;
                case MSG_PAUSE:
                    handlePause(msg);
                    break;
                case MSG_EVENT:
                    handleEvent(msg);
                    break;
                case MSG_MAINTENANCE:
                    handleMaintenanceEvent(msg);
                    break;
                case MSG_DEPRECATED_EVENT:
                    handleDeprecatedEvent(msg);
                    break;
                case MSG_EVENT_JSON:
                    handleEventJson(msg);
                    break;
                default:
                    break;
            }
        }

        /**
         * Converts a message payload to a string for flushCache to replay. A MSG_EVENT report
         * becomes a map with "eventId" first, followed by its params, serialised to JSON; an event
         * "e1" with param a=1 becomes eventId→e1, a→1. Other types rely on obj already being a
         * String, which among the post methods only onEventJson sends.
         */
        public final void onCacheReport(Message msg) {
            String cacheInfo = ClassCastUtils.cast(msg.obj, String.class);
            // A plain event is cached in the JSON form flushCache replays: its eventId and params.
            ReportBeanBase report =
                msg.what == MSG_EVENT ? ClassCastUtils.cast(msg.obj, ReportBeanBase.class) : null;
            if (report != null) {
                LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
                eventMap.put("eventId", report.getEventId());
                eventMap.putAll(report.toParamMap());
                cacheInfo = JSONUtils.toJsonString(eventMap);
            }
            HaSdkReportCache.cacheFailedReport(cacheInfo);
        }

        public final void handleEventJson(Message msg) {
            String objectInfo = ClassCastUtils.cast(msg.obj, String.class);
            reportEventJson(objectInfo);
        }

        /**
         * Parses a JSON object of string pairs, removes "eventId" from it and sends the rest as
         * event params. For example, eventId e1 with k v sends event e1 with params {k=v}. A
         * record without "eventId", or one that parses to null or an empty map, is only logged.
         * The handler's analytics field must already be set when this is called.
         */
        public final void reportEventJson(String objectInfo) {
            Map<String, String> objectStringMap = JSONUtils.parseMap(objectInfo, String.class, String.class);
            if (objectStringMap == null || objectStringMap.size() == 0) {
                Logger.warn(TAG, "onEvent, objectStringMap is null");
            } else {
                // Copying into a LinkedHashMap keeps the parsed iteration order for the params and
                // lets eventId be removed from the copy.
                LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                for (Map.Entry<String, String> entry : objectStringMap.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    hashMap.put(entry.getKey(), entry.getValue());
                }
                if (hashMap.containsKey("eventId")) {
                    String eventId = hashMap.get("eventId");
                    hashMap.remove("eventId");
                    Logger.debugObject(TAG, "onEventJson mapJson eventId: " + eventId + " ==== hashmap body: "
                        + JSONUtils.toJsonString(hashMap));
                    analytics.onEvent(eventId, hashMap);
                } else {
                    Logger.info(TAG, "onEventJson mapJson eventId is null.");
                }
            }
        }

        /**
         * Replays every cached report through reportEventJson and skips empty records. The whole
         * cache is cleared after the loop, including records that had no eventId.
         */
        public final void flushCache() {
            List<String> cacheList = HaSdkReportCache.getFailedReports();
            if (ArrayUtils.isNullOrEmpty(cacheList)) {
                return;
            }
            Logger.debugObject(TAG, "cacheList size is " + ArrayUtils.sizeOrZero(cacheList));
            for (String record : cacheList) {
                if (StringUtils.isEmpty(record)) {
                    Logger.info(TAG, "onEventRecord record is null.");
                    continue;
                }
                Logger.debugObject(TAG, "onEventRecord record:" + record);
                reportEventJson(record);
            }
            HaSdkReportCache.clearFailedReports();
        }

        /**
         * Uses the report's Context when it has one, and its eventId otherwise, choosing between
         * the two SDK onResume overloads.
         */
        public final void handleResume(Message msg) {
            ReportBeanBase report = ClassCastUtils.cast(msg.obj, ReportBeanBase.class);
            if (report == null) {
                Logger.warn(TAG, "onResume, ReportBeanBase is null");
                return;
            }
            if (report.getContext() != null) {
                analytics.onResume(report.getContext(), report.toParamMap());
            } else {
                analytics.onResume(report.getEventId(), report.toParamMap());
            }
        }

        /**
         * Picks the SDK onPause overload in the same way as handleResume: the Context when
         * present, otherwise the eventId.
         */
        public final void handlePause(Message msg) {
            ReportBeanBase report = ClassCastUtils.cast(msg.obj, ReportBeanBase.class);
            if (report == null) {
                Logger.warn(TAG, "onPause, ReportBeanBase is null");
                return;
            }
            if (report.getContext() != null) {
                analytics.onPause(report.getContext(), report.toParamMap());
            } else {
                analytics.onPause(report.getEventId(), report.toParamMap());
            }
        }

        // 日志上报
        public final void handleEvent(Message msg) {
            ReportBeanBase report = ClassCastUtils.cast(msg.obj, ReportBeanBase.class);
            if (report == null) {
                Logger.warn(TAG, "onEvent, ReportBeanBase is null");
                return;
            }
            analytics.onEvent(report.getEventId(), report.toParamMap());
        }

        /**
         * Passes type 1 to onEvent, whereas handleEvent uses the overload without a type.
         */
        public final void handleMaintenanceEvent(Message msg) {
            ReportBeanBase report = ClassCastUtils.cast(msg.obj, ReportBeanBase.class);
            if (report == null) {
                Logger.warn(TAG, "onMaintenanceEvent, ReportBeanBase is null");
                return;
            }
            analytics.onEvent(1, report.getEventId(), report.toParamMap());
        }

        /**
         * Expects the Pair of eventId and value posted by onDeprecatedEvent; a missing pair, an
         * empty key or an empty value is logged and dropped.
         */
        public final void handleDeprecatedEvent(Message msg) {
            Pair<String, String> objectMapEntry = ClassCastUtils.cast(msg.obj, Pair.class);
            if (objectMapEntry == null) {
                Logger.warn(TAG, "onReport deprecated event error, Pair is null");
                return;
            }
            String eventId = ClassCastUtils.cast(objectMapEntry.first, String.class);
            if (StringUtils.isEmpty(eventId)) {
                Logger.warn(TAG, "onReport deprecated event error, key is null");
                return;
            }
            String value = ClassCastUtils.cast(objectMapEntry.second, String.class);
            if (StringUtils.isEmpty(value)) {
                Logger.warn(TAG, "onReport deprecated event error, value is null");
                return;
            }
            Logger.debugObject(TAG, "onDeprecatedEvent");
            // Legacy events are sent with the application context, not one carried in the message.
            analytics.onEvent(ContextUtils.getAppContext(), eventId, value);
        }
    }

    private static final String TAG = "BiCore";

    /**
     * Declared volatile so that the handler thread sees the instance written by initHaConfig,
     * which runs from the URL callback.
     */
    public volatile HiAnalyticsInstance analytics;

    /**
     * Stays null until init runs; every post method checks it and only logs a warning when it is
     * missing.
     */
    public Handler handler;

    public HandlerThread handlerThread;

    private BiCore() {
    }

    public static BiCore getInstance() {
        return Singleton.getInstance();
    }

    /**
     * An empty URL leaves analytics null, so events keep going to the cache.
     */
    private void initWithUrl(BrandInfos info, String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.error(TAG, "HiAnalytics url is null");
            return;
        }
        initHaConfig(url, info);
    }

    /**
     * BI初始化总入口
     *
     * @param info BrandInfos
     */
    public void start(BrandInfos info) {
        // When the visit state is 1, init is skipped, so handler stays null and every later post
        // call only logs.
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            Logger.info(TAG, "basic not to init bi.");
            return;
        }
        getInstance().init(info);
    }

    public final void initHaConfig(String url, BrandInfos info) {
        Logger.info(TAG, "initHaConfig start");
        // Falls back to the decrypted stored id when the proxy returns no device id.
        String udid = ApInterfaceProxy.getInstance().getUdid();
        if (StringUtils.isEmpty(udid)) {
            udid = LivesSpManager.getInstance().getDecryptedHbId();
        }
        // The operation and maintenance configs are built identically from the same URL and device
        // id.
        HiAnalyticsConfig cfgOper = new HiAnalyticsConfig.Builder().setCollectURL(url)
                .setUdid(udid)
                .build();
        HiAnalyticsConfig cfgMaint = new HiAnalyticsConfig.Builder().setCollectURL(url)
                .setUdid(udid)
                .build();
        // Only the first successful call creates the instance; a later call returns here and
        // leaves the existing instance and its brand ids unchanged.
        if (analytics != null) {
            return;
        }
        Context context = ContextUtils.getAppContext();
        // Without an application context, analytics stays null and events keep being cached.
        if (context == null) {
            return;
        }
        analytics = new HiAnalyticsInstance.Builder(context).setOperConf(cfgOper)
                .setMaintConf(cfgMaint)
                .create("HWLivesTag");
        // Each brand value is copied onto the new instance once; info must be non-null here, since
        // each apply method reads from it.
        Optional.ofNullable(analytics)
                .ifPresent(instance -> applyAppBrandId(info, instance));
        Optional.ofNullable(analytics)
                .ifPresent(instance -> applyAccountBrandId(info, instance));
        Optional.ofNullable(analytics)
                .ifPresent(instance -> applyHansetBrandId(info, instance));
        Optional.ofNullable(analytics)
                .ifPresent(instance -> applyHandsetManufacturer(info, instance));

        // 调测模式下开启HA日志
        if (Logger.isDebugSupported()) {
            HiAnalyticTools.enableLog(ContextUtils.getAppContext(), Log.DEBUG);
        }
    }

    public static void applyAppBrandId(BrandInfos info, HiAnalyticsInstance instance) {
        instance.setAppBrandId(info.getAppBrandId());
    }

    public static void applyAccountBrandId(BrandInfos info, HiAnalyticsInstance instance) {
        instance.setAccountBrandId(info.getAccountBrandId());
    }

    public static void applyHansetBrandId(BrandInfos info, HiAnalyticsInstance instance) {
        instance.setHansetBrandId(info.getHansetBrandId());
    }

    public static void applyHandsetManufacturer(BrandInfos info, HiAnalyticsInstance instance) {
        instance.setHandsetManufacturer(info.getHandsetManufacturer());
    }

    /**
     * Read by ProcessHandler before each message and by EventReport for the exit event it sends
     * directly.
     */
    public HiAnalyticsInstance getAnalytics() {
        return analytics;
    }

    /**
     * 旧版事件上报
     *
     * @param eventId eventId
     * @param value value
     */
    public void onDeprecatedEvent(String eventId, String value) {
        // Posting to the handler keeps all SDK calls on one thread, in the order they were posted.
        if (handler != null) {
            Pair<String, String> objectMapEntry = new Pair<>(eventId, value);
            handler.obtainMessage(ProcessHandler.MSG_DEPRECATED_EVENT, objectMapEntry)
                    .sendToTarget();
        } else {
            Logger.warn(TAG, "onDeprecatedEvent error, please call function start() first");
        }
    }

    /**
     * 事件上报
     *
     * @param report ReportBeanBase
     */
    public void onEvent(ReportBeanBase report) {
        if (handler != null) {
            handler.obtainMessage(ProcessHandler.MSG_EVENT, report)
                    .sendToTarget();
        } else {
            Logger.warn(TAG, "onEvent error, please call function start() first");
        }
    }

    /**
     * json上报
     *
     * @param objectInfo json
     */
    public void onEventJson(String objectInfo) {
        if (handler != null) {
            handler.obtainMessage(ProcessHandler.MSG_EVENT_JSON, objectInfo)
                    .sendToTarget();
        } else {
            Logger.warn(TAG, "onEvent error, please call function start() first");
        }
    }

    /**
     * 运维上报
     *
     * @param report ReportBeanBase
     */
    public void onMaintenanceEvent(ReportBeanBase report) {
        if (handler != null) {
            handler.obtainMessage(ProcessHandler.MSG_MAINTENANCE, report)
                    .sendToTarget();
        } else {
            Logger.warn(TAG, "onMaintenanceEvent error, please call function start() first");
        }
    }

    /**
     * 暂停上报
     *
     * @param report ReportBeanBase
     */
    public void onPause(ReportBeanBase report) {
        if (handler != null) {
            handler.obtainMessage(ProcessHandler.MSG_PAUSE, report)
                    .sendToTarget();
        } else {
            Logger.warn(TAG, "onPause error, please call function start() first");
        }
    }

    /**
     * Queues MSG_REPORT, which makes the handler ask the SDK to send type 1 and then type 0.
     */
    public void onReport() {
        if (handler != null) {
            handler.obtainMessage(ProcessHandler.MSG_REPORT)
                    .sendToTarget();
        } else {
            Logger.warn(TAG, "onReport error, please call function start() first");
        }
    }

    /**
     * 恢复上报
     *
     * @param report ReportBeanBase
     */
    public void onResume(ReportBeanBase report) {
        if (handler != null) {
            handler.obtainMessage(ProcessHandler.MSG_RESUME, report)
                    .sendToTarget();
            // A report message is queued right behind the resume message, so the resume event is
            // sent as soon as it is handled.
            onReport();
        } else {
            Logger.warn(TAG, "onResume error, please call function start() first");
        }
    }

    /**
     * If the looper is null, messages fall back to the main thread. Each call starts a new thread
     * and replaces handler and handlerThread.
     */
    public void init(BrandInfos info) {
        GrsUrls.HiAnalytics.requestRootUrl(tmpUrl -> initWithUrl(info, tmpUrl));
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            Logger.warn(TAG, "Service Looper is null, exception !");
            looper = Looper.getMainLooper();
        }
        handler = new ProcessHandler(looper);
    }

    /**
     * Quitting the looper discards queued messages. handler keeps its reference, so later post
     * calls still pass their null check.
     */
    public void release() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
        }
    }
}
