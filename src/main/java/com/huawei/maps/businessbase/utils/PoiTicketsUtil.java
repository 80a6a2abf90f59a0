/*
 * Provides two checks for ticket features: whether a POI classification string marks a ticket or
 * amusement POI, and whether the remote-config switch for the ticket entry is on.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;

import java.util.Locale;

/**
 * Poi门票等utils
 */
public class PoiTicketsUtil {

    /**
     * 判断是否为门票或乐园类的poi点
     *
     * @param poiHwClassify String
     * @return boolean
     */
    public static boolean isTicketOrAmusementPoi(String poiHwClassify) {
        if (TextUtils.isEmpty(poiHwClassify)) {
            return false;
        }
        // Upper-casing with Locale.ROOT makes the match case-insensitive on any device locale, so
        // "tiqet_x" matches TIQET.
        poiHwClassify = poiHwClassify.toUpperCase(Locale.ROOT);
        // 门票
        if (poiHwClassify.contains("TIQET")) {
            return true;
        }
        if (poiHwClassify.contains("MUSEMENT")) {
            return true;
        }
        return false;
    }

    /**
     * Only the exact string "true" turns the switch on. A missing value or "TRUE" gives false.
     */
    public static boolean isPoiTicketsSwitchOn() {
        // 获取门票入口开关
        return  "true".equals(MapRemoteConfig.getInstance()
                .getValue("poi_tickets_switch"));
    }
}
