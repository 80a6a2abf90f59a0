/*
 * Reads the saved theme name from shared preferences under "select_theme", defaulting to
 * "Default", and reports it as the type of a session-scoped theme event. It also declares a
 * source-retention annotation, which is discarded at compile time, and an empty nested class.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingBIReportUtil {

    public static void reportThemeSetting() {
        String selectTheme = MapSharedPreUtil.getString("select_theme", "Default",
            CommonUtil.getContext());
        MapBIReportClient.newBuilder("map_theme_setting_day_type")
            .addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .setType(selectTheme)
            .build()
            .reportEvent();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WidgetType {
    }


    public static class ImportPlaceKey {
    }

}
