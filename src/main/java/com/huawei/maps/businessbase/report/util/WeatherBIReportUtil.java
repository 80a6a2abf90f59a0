/*
 * Sends the weather push-received event with device info and the current session id. Three empty
 * nested classes are declared alongside it.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

public class WeatherBIReportUtil {

    /**
     * Report weather_push_received_datamessage
     */
    public static void reportPushReceived() {
        MapBIReportClient.newBuilder("weather_push_received_datamessage")
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .build()
                .reportEvent();
    }

    public static class WeatherPushPara {
    }

    public static class WeatherMotionEffectHelper {
    }

    public static class DownloadStage {
    }
}
