package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.secure.android.common.util.SafeString;

public class SiteTypeUtil {
    /**
     * determine whether Poi is administrative
     *
     * @param typeId typeids
     * @return true：administrative  false：normal poi
     */
    public static boolean isAdminTypeById(String typeId) {
        if (TextUtils.isEmpty(typeId)) {
            LogM.logError("SiteTypeUtil", "isAdminTypeById   id is empty");
            return false;
        }
        // Either rule is enough: an id starting with "A", or first seven characters that fall
        // within 1202001..1202016. For example, "1202010000" gives 1202010.
        boolean startBool = typeId.startsWith("A");
        boolean containBool = false;
        try {
            long firstNum = Long.parseLong(SafeString.substring(typeId, 0, 7));
            containBool = firstNum >= 1202001 && firstNum <= 1202016;
        } catch (NumberFormatException exception) {
            // Non-numeric prefixes such as "A..." end up here, and the "A" check still decides the
            // result.
            LogM.logInfo("SiteTypeUtil", "isAdminTypeById NumberFormat error");
        }
        return startBool || containBool;
    }

    /**
     * judge admin poi
     *
     * @param poi poi info
     * @return admin type status
     */
    public static boolean isAdminPoi(Poi poi) {
        if (poi == null || poi.getHwPoiTypeIds() == null || poi.getHwPoiTypeIds().length == 0) {
            return false;
        }
        // Only the first type id is checked. The landmark, route and service ids (1202010000,
        // 1202011000, 1202012000) have prefixes inside the admin range, so they must be excluded
        // explicitly.
        return isAdminTypeById(poi.getHwPoiTypeIds()[0])
                && !isRouteTypeId(poi.getHwPoiTypeIds()[0])
                && !isServiceTypeId(poi.getHwPoiTypeIds()[0])
                && !isLandmarkTypeId(poi.getHwPoiTypeIds()[0]);
    }

    /**
     * determine whether Landmark Poi is
     *
     * @param id typeid
     * @return true：is landmark  false：not landmark
     */
    public static boolean isLandmarkTypeId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return "1202010000".equals(id);
    }

    /**
     * determine whether Route Poi is
     *
     * @param id typeid
     * @return true：is route  false：not route
     */
    public static boolean isRouteTypeId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return "1202011000".equals(id);
    }

    /**
     * determine whether Poi is the route type
     *
     * @param poi poi
     * @return true：is the route poi  false：not the route poi
     */
    public static boolean isRouteTypeByPoi(Poi poi) {
        if (null == poi) {
            LogM.logError("SiteTypeUtil", "isRouteTypeByPoi --  get null poi");
            return false;
        }
        String[] poiTypeIds = poi.getHwPoiTypeIds();
        if (null == poiTypeIds) {
            LogM.logError("SiteTypeUtil", "isRouteTypeByPoi --  poiTypeIds is null");
            return false;
        }

        // An empty array yields "", which isRouteTypeId treats as not a route.
        String id = "";
        if (poiTypeIds.length > 0) {
            id = poiTypeIds[0];
        }
        return isRouteTypeId(id);
    }

    /**
     * determine whether Service Poi is
     *
     * @param id typeid
     * @return true：is service  false：not service
     */
    public static boolean isServiceTypeId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return "1202012000".equals(id);
    }
}
