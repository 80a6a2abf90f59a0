/*
 * Sends one analytics event per notification-bar message, tagged with the given type and the
 * current local time, then asks BiCore to report.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.bi.BiCore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 上报工具类，主要是通知栏消息上报
 *
 */
public class NotificationBarReport {
    /**
     * Type
     *
     */
    public @interface Type {
    }

    public static String formatNow() {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads; the time uses the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 上报消息栏
     *
     * @param msgId msgId
     * @param ruleId ruleId
     * @param title title
     * @param reason reason
     * @param type type
     */
    public static void reportNotificationBar(String msgId, String ruleId, String title,
            String reason, @Type String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("eventType", type);
        params.put("time", formatNow());
        params.put("msgId", msgId);
        params.put("ruleId", ruleId);
        params.put("msgTitle", title);
        // An empty or null reason marks success with status 0; any other reason gives status -1
        // and is also sent as reason.
        if (TextUtils.isEmpty(reason)) {
            params.put("status", "0");
        } else {
            params.put("status", "-1");
            params.put("reason", reason);
        }

        HiAnalyticsReport.getInstance().reportEventWithCode("evtNotificationBarMsg", params);
        BiCore.getInstance().onReport();
    }
}
