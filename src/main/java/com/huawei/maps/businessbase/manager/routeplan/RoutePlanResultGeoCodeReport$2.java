/*
 * Stores the outcome of a reverse city lookup for one route plan point. The four public fields
 * carry the point, its origin flag, its city flag and its report source. Every callback stores
 * exactly one result for that point through cacheResult, which runs the report completeness check.
 */
package com.huawei.maps.businessbase.manager.routeplan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.siteservice.bean.ReverseCityResponse;

/**
 * Observer for the reverse city request of a route plan result point.
 */
class RoutePlanResultGeoCodeReport$2 extends DefaultObserver<ReverseCityResponse> {
    /**
    * DefaultObserver onSuccess
    *
    * @param t ReverseCityResponse
    */
    @Override
    public void onSuccess(ReverseCityResponse t) {
        LogM.logWarning(RoutePlanResultGeoCodeReport.getTag(), "reverse city onSuccess: ");
        // A non-empty city code is stored in the country code slot. The result is marked as
        // reported and its valid flag is set from isOrigin.
        if (!TextUtils.isEmpty(t.getCityCode())) {
            GeoResultReportObj geoResultReportObj = new GeoResultReportObj();
            geoResultReportObj.setValid(isOrigin);
            geoResultReportObj.setCountryCode(t.getCityCode());
            geoResultReportObj.setLocation(latLng);
            geoResultReportObj.setReported(true);
            geoResultReportObj.setSource(reportKey);
            RoutePlanResultGeoCodeReport.cacheResult(latLng,geoResultReportObj,isOrigin,reportKey,isCity);
        } else {
            // An empty city code stores a fallback result with no country code. The point then
            // still counts as reported.
            GeoResultReportObj geoResult = RoutePlanResultGeoCodeReport.createFallbackResult(latLng,isOrigin,true,reportKey);
            RoutePlanResultGeoCodeReport.cacheResult(latLng,geoResult,  isOrigin,  reportKey,  isCity);
        }
    }

    /**
    * DefaultObserver onError
    *
    * @param throwable Throwable
    */
    @Override
    public void onError(Throwable throwable) {
        // Runs the base observer's error handling first, then stores a fallback so the point does
        // not hold up the report.
        super.onError(throwable);
        LogM.logWarning(RoutePlanResultGeoCodeReport.getTag(), "reverse city onError: ");
        GeoResultReportObj geoResult = RoutePlanResultGeoCodeReport.createFallbackResult(latLng,isOrigin,true,reportKey);
        RoutePlanResultGeoCodeReport.cacheResult(latLng,geoResult,  isOrigin,  reportKey,  isCity);
    }

    /**
    * DefaultObserver onFail
    *
    * @param errorCode  int
    * @param data ResponseData
    * @param msg String
    */
    @Override
    public void onFail(int errorCode, @NonNull ResponseData data, String msg) {
        LogM.logWarning(RoutePlanResultGeoCodeReport.getTag(), "reverse city onFail: " + errorCode);
        // A failed lookup is stored just like a failed decode.
        GeoResultReportObj geoResult = RoutePlanResultGeoCodeReport.createFallbackResult(latLng,isOrigin,true,reportKey);
        RoutePlanResultGeoCodeReport.cacheResult(latLng,geoResult,  isOrigin,  reportKey,  isCity);
    }

    /**
     * Every callback reads these fields, so they must be set before any callback runs.
     */
    public LatLng latLng;

    public boolean isOrigin;

    public boolean isCity;

    public String reportKey;
}
