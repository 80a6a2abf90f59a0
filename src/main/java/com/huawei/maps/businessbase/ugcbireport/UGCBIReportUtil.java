/*
 * Reports the ugc_poi_new_entrance_click analytics event through the MapBIReportClient builder. It
 * adds common parameters, the current BI session ID as the route ID, the caller's page source and
 * flow parameters, then sends the event.
 */
package com.huawei.maps.businessbase.ugcbireport;

import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;

public class UGCBIReportUtil {

    public static void reportPoiNewEntranceClick(@NavigationPageSource String pageSource) {
        MapBIReportClient
                .newBuilder("ugc_poi_new_entrance_click")
                .addCommonParams()
                .setRouteId(MapBIReport.getInstance().getSessionId())
                .setPageSource(pageSource)
                .addFlowParams()
                .build()
                .reportEvent();
    }
}
