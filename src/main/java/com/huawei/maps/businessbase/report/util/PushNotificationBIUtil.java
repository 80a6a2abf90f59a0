/*
 * Sends a push-notification-received event with the current session ID and the push type passed
 * through unchanged.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

public class PushNotificationBIUtil {

    /**
     * 推送通知 上报
     * @param pushType
     */
    public static void reportPushReceive(String pushType) {
        MapBIReportClient.newBuilder("push_receive_common_report").addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setPushType(pushType)
            .build()
            .reportEvent();
    }

}
