package com.huawei.live.core.bi;

import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.live.core.bi.model.ReportBeanBase;
import com.huawei.live.core.bi.model.StartUpReportBean;
import com.huawei.skytone.framework.log.Logger;

/**
 * Static entry points that hand events to BiCore. Start and other events are queued on BiCore's
 * handler. The "exit_app" event is sent straight to the analytics instance on the calling thread,
 * skipping the handler queue, the privacy and visit-state checks and the cache.
 */
public class EventReport {

    /**
     * 启动/退出上报
     *
     * @param productValue ProductValue
     */
    public static void reportAppStartOrExit(StartUpReportBean productValue) {
        if (productValue == null) {
            Logger.warn("EventReport", "reportAppStartOrExit onEvent, ReportBeanBase is null");
            return;
        } else if ("exit_app".equals(productValue.getEventId())) {
            Logger.debugObject("EventReport", "reportAppStartOrExit onEvent:" + productValue.getEventId());
            HiAnalyticsInstance analytics = BiCore.getInstance()
                    .getAnalytics();
            // If the instance has not been built yet, the exit event is dropped rather than
            // cached.
            if (analytics == null) {
                return;
            }
            analytics.onEvent(productValue.getEventId(), productValue.toParamMap());
        } else {
            report(productValue);
        }
    }

    /**
     * 上报
     *
     * @param report ReportBeanBase
     */
    public static void report(ReportBeanBase report) {
        // Queued as MSG_EVENT, so it is cached if privacy consent is missing or the instance is
        // not ready.
        BiCore.getInstance().onEvent(report);
    }

    /**
     * 上报
     *
     * @param json json
     */
    public static void reportJson(String json) {
        BiCore.getInstance().onEventJson(json);
    }
}
