/*
 * Reads the driven distance from the navigation engine's static info, returning 0 when no MapNavi
 * instance is available.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.MapNavi;

public final class DrivenDistanceUtil {
    public static int getDrivenDistance() {
        MapNavi instance = MapNavi.getInstance(AppContext.context);
        if (instance == null) {
            return 0;
        }
        return instance.getMapNaviStaticInfo().getDrivenDist();
    }
}
