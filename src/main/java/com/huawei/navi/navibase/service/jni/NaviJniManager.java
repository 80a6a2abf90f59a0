package com.huawei.navi.navibase.service.jni;

/**
 * Bridge to the native navigation engine. The native library is not part of this build, so this
 * stand-in only tracks whether the instance is initialized; guidance runs in NaviManagerBase.
 */
public final class NaviJniManager {
    private static final double EARTH_RADIUS_M = 6371008.8d;

    private static boolean initialized = false;

    private NaviJniManager() {
    }

    public static synchronized boolean initializeInstance() {
        initialized = true;
        return true;
    }

    public static synchronized void clear() {
    }

    public static synchronized void destroyInstance() {
        initialized = false;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Great-circle distance in metres between two points given in degrees (longitude first), on a
     * sphere of the earth's mean radius; the native engine's own measure is not part of this build.
     */
    public static double calcDistanceJni(double lon1, double lat1, double lon2, double lat2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
            + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0d, Math.sqrt(h)));
    }
}
