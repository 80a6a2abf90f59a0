package com.huawei.maps.businessbase.manager.routeplan;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.NetworkRequestManager;

/**
 * Listener for the reverse geocode request of a route plan result point.
 */
class RoutePlanResultGeoCodeReport$1 implements NetworkRequestManager.OnNetworkListener {
    /**
    * OnNetworkListener requestFail
    *
    * @param errorCode String
    * @param errorMessage String
    */
    @Override
    public void requestFail(String errorCode, String errorMessage) {
        // A failed request still stores a result marked reported. Otherwise the point would stay
        // unreported and the report would never be sent.
        LogM.logError(RoutePlanResultGeoCodeReport.getTag(), "route plan result getReverseGeocode is Failed.");
        GeoResultReportObj geoResult = RoutePlanResultGeoCodeReport.createFallbackResult(latLng,isOrigin,true,reportKey);
        RoutePlanResultGeoCodeReport.cacheResult(latLng,geoResult,  isOrigin,  reportKey,  isCity);
    }

    /**
    * OnNetworkListener requestSuccess
    *
    * @param response Response
    */
    @Override
    public void requestSuccess(Response response) {
        // The raw Response is passed on unchecked to parseGeoResponse, which closes its body.
        RoutePlanResultGeoCodeReport.onGeoResponse(latLng,response,  isOrigin,  reportKey,  isCity);
    }

    /**
     * These fields must be set before the request is sent; the callbacks read them when they run.
     */
    public LatLng latLng;

    public boolean isOrigin;

    public boolean isCity;

    public String reportKey;
}
