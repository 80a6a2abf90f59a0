/*
 * Builds and sends geofence notification analytics. reportFenceShow collects the ids, the type and
 * a timestamp into an ordered map and marks success or failure by whether a reason is given. It
 * sends the map through HiAnalyticsReport and then calls BiCore.onReport. reportSeadEvent passes
 * events straight to SeadReport.
 */
package com.huawei.lifeservice.basefunction.controller.fence;

import android.text.TextUtils;

import com.huawei.lifeservice.SeadReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.http.message.SeadReportEvent;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

public class FenceReport {
    public @interface Type {}

    public @interface SeadEventType {}

    /**
     * Formats the current time in the device's default time zone, creating a new formatter on each
     * call.
     */
    public static String currentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    public static void reportFenceShow(String fenceId, String fenceRuleId, String msgId,
            String reason, @Type String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fenceId", fenceId);
        params.put("fenceRuleId", fenceRuleId);
        params.put("msgId", msgId);
        params.put("type", type);
        params.put("time", currentTime());
        // An empty or null reason gives status "0" with no reason key. Any other reason, even "0",
        // gives status "-1" plus the reason.
        if (TextUtils.isEmpty(reason)) {
            params.put("status", "0");
        } else {
            params.put("status", "-1");
            params.put("reason", reason);
        }
        HiAnalyticsReport.getInstance().reportEventWithCode("hilive_geo-fence_msg_show", params);
        BiCore.getInstance().onReport();
    }

    public static void reportSeadEvent(SeadReportEvent event, @SeadEventType String type) {
        SeadReport.reportSeadEvent(event, type);
    }
}
