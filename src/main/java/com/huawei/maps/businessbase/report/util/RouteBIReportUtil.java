/*
 * Sends route-planning analytics events. One is a homepage routes click. Another is a look-around
 * report giving the origin, destination and waypoints of the current NaviCurRecord with city
 * details, the local hour and the day of week. The last is a pickup click reported only from the
 * route page.
 */
package com.huawei.maps.businessbase.report.util;

import android.text.TextUtils;

import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.businessbase.utils.LatLngUtil;
import com.huawei.maps.businessbase.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 规划事件上报工具类
 */
public class RouteBIReportUtil {
    /**
     * 一级首页路线的点击
     */
    public static void reportHomepageRoutesClick() {
        MapBIReportClient.newBuilder("homepage_basemap_click_routes").addDeviceInfo()
            .setSessionId(MapBIReport.getInstance().getSessionId())
            .build()
            .reportEvent();
    }

    /**
     * 上报路线起终点及城市信息
     *
     * @param type 出行方式，驾车为0
     * @param fromOfCountry 起点所在国家
     * @param fromOfCityCode 起点城市编号
     * @param fromOfCityName 起点城市名字
     * @param toOfCountry 终点所在国家
     * @param toOfCityCode 终点城市编号
     * @param toOfCityName 终点城市名字
     */
    public static void reportRouteLookAround(String type, String fromOfCountry, String fromOfCityCode,
            String fromOfCityName, String toOfCountry, String toOfCityCode, String toOfCityName) {
        // Origin and destination are serialised as named lat/lng JSON, and waypoints are included
        // only for type "0", otherwise sent empty. The time field is the current hour in 24-hour
        // form, such as "09" at 9:30. day_of_week comes from a separate fresh Date.
        MapBIReportClient.newBuilder("route_for_look_around_point")
            .addDeviceInfo()
            .setType(type)
            .putParam("from_site", LatLngUtil.toNamedLatLngJson(NaviCurRecord.getInstance().getFromSiteName(),
                NaviCurRecord.getInstance().getFromLat(), NaviCurRecord.getInstance().getFromLng()))
            .putParam("to_site", LatLngUtil.toNamedLatLngJson(NaviCurRecord.getInstance().getToSiteName(),
                NaviCurRecord.getInstance().getToLat(), NaviCurRecord.getInstance().getToLng()))
            .putParam("way_point", TextUtils.equals(type, "0")
                ? LatLngUtil.toSiteListJson(NaviCurRecord.getInstance().getWayPointList()) : "")
            .putParam("from_of_country", fromOfCountry)
            .putParam("from_of_city_code", fromOfCityCode)
            .putParam("from_of_city_name", fromOfCityName)
            .putParam("to_of_country", toOfCountry)
            .putParam("to_of_city_code", toOfCityCode)
            .putParam("to_of_city_name", toOfCityName)
            .setTime(new SimpleDateFormat("HH", Locale.ENGLISH).format(new Date()))
            .putParam("day_of_week", TimeUtil.getDayOfWeek(new Date()))
            .build()
            .reportEvent();
    }

    public static void reportPickupClick(String clickType) {
        // The event is sent only when the helper's POI ID equals "route_page"; otherwise the click
        // is dropped without notice.
        if ("route_page".equals(MapBIDataHelper.getInstance().getPoiId())) {
            MapBIReportClient.newBuilder("routes_selectonmap_click_pickup")
                    .addDeviceInfo()
                    .setSessionId(MapBIReport.getInstance().getSessionId())
                    .setClickType(clickType)
                    .build()
                    .reportEvent();
        }
    }
}
