/*
 * Reports commute BI events: setting a home or company address, receiving a commute push data
 * message, and failing to send a notification. Each method builds one event with device info and
 * the MapBIReport session id and sends it at once. PushReportParam carries the push details for
 * the failure event, with string defaults so unset fields still have a value.
 */
package com.huawei.maps.businessbase.report.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

public class CommuteBIReportUtil {
    /**
     * true picks the home-address event and false the company-address event. The start country is
     * added only when the helper's device channel is non-empty; there is no stored or locale
     * fallback here.
     */
    public static void reportCommuteAddress(boolean type, String source) {
        String event = type ? DetailBIConstants.EventID.EVENT_COMMUTE_SETTING_HOME_ADDRESS :
                DetailBIConstants.EventID.EVENT_COMMUTE_SETTING_COMPANY_ADDRESS;

        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(event)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setSource(source);
        String fromCountry = MapBIDataHelper.getInstance().getDeviceChannel();
        if (!TextUtils.isEmpty(fromCountry)) {
            builder.setStartCountry(fromCountry);
        }
        builder.build().reportEvent();
    }

    /**
     * Report type 1 with no other fields.
     */
    public static void reportPushReceived() {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMUTE_PUSH_RECEIVED)
                .setReportType(1)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .build().reportEvent();
    }

    /**
     * Uses report type 3, unlike the push-received event.
     */
    public static void reportSendNotificationFail(@NonNull PushReportParam reportParam) {
        MapBIReportClient.newBuilder(DetailBIConstants.EventID.EVENT_COMMUTE_SEND_NOTIFICATION_FAIL)
                .setReportType(3)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setErrorCode(reportParam.getMessageId())
                .setLocationStatus(reportParam.getPushTitle())
                .setPushType(reportParam.getPushContent())
                .build().reportEvent();
    }

    /**
     * All fields default to "0" except notifyEnabled and priority, which default to "1".
     * setMessageId returns this so calls can be chained.
     */
    public static class PushReportParam {
        public String messageId = "0";
        public String pushTitle = "0";
        public String pushContent = "0";
        public String pushChannel = "0";
        public String retryCount = "0";
        public String notifyEnabled = "1";
        public String priority = "1";

        public String getMessageId() {
            return messageId;
        }

        public PushReportParam setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getPushContent() {
            return pushContent;
        }
    }
}
