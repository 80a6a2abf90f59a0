/*
 * Sends POI-related analytics events for adding a favourite, showing a page and adding a new POI.
 * It also provides helpers that read a country code and a first POI type ID from a Site, returning
 * an empty string when the data is absent. reportAddPoi depends on preference flags written
 * elsewhere.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.utils.MapSharedPreUtil;

public class PoiBIReportUtil {
    /**
     * The int type is sent as its decimal string.
     */
    public static void reportFavoriteAdd(int type) {
        MapBIReportClient.newBuilder("mine_favorites_add_favorite")
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setType(String.valueOf(type)).build().reportEvent();
    }

    /**
     * 上报页面事件
     */
    public static void reportPageEvent(String eventId) {
        // Only device info and session ID are sent, under the caller's event ID.
        MapBIReportClient.newBuilder(eventId)
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId()).build().reportEvent();
    }

    /**
     * 用户添加新地点到地图上报
     *
     * @param site 站点
     *
     */
    public static void reportAddPoi(Site site) {
        // The new-POI flag is consumed: it is removed before being tested. Each stored flag
        // therefore yields at most one report, and a repeat call returns early.
        boolean isNewPoi = MapSharedPreUtil
                .getBoolean("add_poi_address", false, CommonUtil.getContext());
        MapSharedPreUtil.remove("add_poi_address", CommonUtil.getContext());
        if (!isNewPoi) {
            LogM.logError("PoiBIReportUtil", "Not a new poi.");
            return;
        }
        // The entrance defaults to "1" when no value was stored.
        String entrance =
                MapSharedPreUtil.getString("add_poi_type_key", "1", CommonUtil.getContext());
        MapBIReportClient.newBuilder("ugc_search_add_poi")
                .addDeviceInfo()
                .setSessionId(MapBIReport.getInstance().getSessionId())
                .setPoiCountry(getCountryCode(site))
                .setEntrance(entrance).build().reportEvent();
    }

    /**
     * 获取英文2位国家编码
     */
    public static String getCountryCode(Site site) {
        // A null site, a null address or a blank code all give "".
        if (site == null || site.getAddress() == null || ValidateUtil.isBlank(site.getAddress().getCountryCode())) {
            return "";
        }
        return site.getAddress().getCountryCode();
    }

    /**
     * 获取POI类型ID
     */
    public static String getPoiTypeId(Site site) {
        // The conditions are ordered so that each dereference happens only after the earlier part
        // is non-null. A non-empty array whose first ID is blank also gives "", and only the first
        // ID is ever returned.
        if (site == null || site.getPoi() == null
                || ValidateUtil.isEmptyArray(site.getPoi().getHwPoiTypeIds())
                || ValidateUtil.isBlank(site.getPoi().getHwPoiTypeIds()[0])) {
            return "";
        }
        return site.getPoi().getHwPoiTypeIds()[0];
    }
}
