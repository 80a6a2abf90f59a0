package com.huawei.maps.businessbase.manager.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.report.MapDevOpsReport;

/**
 * Location checks: permission, the system location switch, which location error codes still let
 * locating go on, whether a coordinate lies in the region whose maps use the converted (GCJ-02)
 * coordinate system, and the location settings failure reports.
 */
public final class LocationUtil {
    private static final String EVENT_LOCATION_FAIL = "app_location_service_fail";

    private LocationUtil() {
    }

    /**
     * True when fine or coarse location permission is granted.
     */
    public static boolean hasLocationPermission() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the system location switch is on (GPS or network provider enabled).
     */
    public static boolean isLocationServiceEnabled() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 0 means no error has been recorded; any other code stops locating.
     */
    public static boolean isNonFatalCode(int errorCode) {
        return errorCode == 0;
    }

    /**
     * Locating is available while the last recorded error code is not fatal.
     */
    public static boolean isLocationAvailable(int lastErrorCode) {
        return isNonFatalCode(lastErrorCode);
    }

    /**
     * True for a coordinate inside the box of mainland China, where map coordinates are converted.
     */
    public static boolean needConvertCoordinate(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }

    public static void reportSettingsErrorCode(String errorCode) {
        MapDevOpsReport.newBuilder(EVENT_LOCATION_FAIL).setErrorCode(errorCode).build().dispatchReport();
    }

    public static void reportSettingsUnknownError() {
        MapDevOpsReport.newBuilder(EVENT_LOCATION_FAIL).setErrorMsg("unknown error").build().dispatchReport();
    }
}
