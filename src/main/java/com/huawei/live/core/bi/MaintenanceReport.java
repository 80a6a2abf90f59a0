/*
 * Builds maintenance report beans for CP page display, homepage load and order results, and posts
 * each one through BiCore.onMaintenanceEvent. Durations are sent as seconds in a decimal string,
 * so 1500 ms becomes "1.5".
 */
package com.huawei.live.core.bi;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.bi.model.CpReportBean;
import com.huawei.live.core.bi.model.HomepageReportBean;
import com.huawei.live.core.bi.model.OrderReportBean;
import com.huawei.live.core.bi.model.ReportBeanBase;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 包含cp上报
 */
public class MaintenanceReport {

    /**
     * 上报cp链接
     *
     * @param url       url
     * @param beginTime 起始时间
     * @param errorCode 错误码
     * @param isCp      是否cp
     */
    public static void reportCpDisplay(String url, long beginTime, String errorCode, boolean isCp) {
        long currentTimeMill = System.currentTimeMillis();
        // The delay runs from beginTime, in milliseconds, to now; a beginTime later than the clock
        // gives a negative delay.
        final long delay = currentTimeMill - beginTime;
        if (Logger.isDebugSupported()) {
            Logger.debugObject("OperationReport", "onEventCpDisplay time: " + delay / 1000.0d + " url: " + url
                    + " errorCode: " + errorCode);
        }
        // CP displays use CpReportBean; other displays become an order report of type "1", while
        // reportOrderResult uses type "0" with an empty URL.
        if (isCp) {
            report(new CpReportBean().setTime(String.valueOf(delay / 1000.0d))
                    .setUrl(url)
                    .setError(errorCode));
        } else {
            report(new OrderReportBean().setOrderType("1")
                    .setTime(String.valueOf(delay / 1000.0d))
                    .setUrl(url)
                    .setError(errorCode));
        }
    }

    /**
     * 首页上报
     *
     * @param time  time
     * @param isSuc isSuc
     * @param id    id
     */
    public static void reportHomepage(long time, boolean isSuc, String id) {
        // A zero time or an empty id is skipped. Here time is already a duration rather than a
        // start timestamp, so 2300 is sent as "2.3".
        if (0L == time || StringUtils.isEmpty(id)) {
            return;
        }
        report(new HomepageReportBean().setAppName(CoreProxy.getInstance().getAppName())
                .setTime(String.valueOf(time / 1000.0d))
                .setSuccess(isSuc)
                .setTabId(id));
    }

    /**
     * 订单结果上报
     *
     * @param beginTime beginTime
     * @param errorCode 错误码
     */
    public static void reportOrderResult(long beginTime, String errorCode) {
        // Measured from beginTime to now, like reportCpDisplay, with no URL attached.
        long currentTimeMill = System.currentTimeMillis();
        final long delay = currentTimeMill - beginTime;
        report(new OrderReportBean().setOrderType("0")
                .setTime(String.valueOf(delay / 1000.0d))
                .setUrl("")
                .setError(errorCode));
    }

    /**
     * 上报
     *
     * @param report ReportBeanBase
     */
    public static void report(ReportBeanBase report) {
        // Every report built by this class goes through this single maintenance path.
        BiCore.getInstance()
                .onMaintenanceEvent(report);
    }

}
