/*
 * Singleton that forwards map registration and search-viewport calls to native code. It does so
 * only once init has stored an MwmApplication that reports itself initialized; before that, every
 * call returns silently.
 */
package com.lorbezo.maps;

import androidx.annotation.MainThread;

public enum Framework {
    INSTANCE;

    public MwmApplication application;

    Framework()
    {
    }

    /**
     * Called from MwmApplication.initFramework right after the native framework is set up.
     */
    public void init(MwmApplication application) {
        this.application = application;
    }


    @MainThread
    public void deregisterMaps()
    {
        if(application == null || !application.isInitialized())
            return;
        nativeDeregisterMaps();
    }

    @MainThread
    public void registerMaps()
    {
        if(application == null || !application.isInitialized())
            return;
        nativeRegisterMaps();
    }

    @MainThread
    public void reloadRegisterMaps()
    {
        if(application == null || !application.isInitialized())
            return;
        // Deregistering first means the following register starts from an empty set.
        nativeDeregisterMaps();
        nativeRegisterMaps();
    }

    public void setSearchViewport(double lat, double lon, int scale)
    {
        if(application == null || !application.isInitialized())
            return;
        // Out-of-range coordinates are dropped silently; lat 91 gives 91 - 90 = 1, which is not
        // below 1e-9.
        if(!application.isValidLatitude(lat) || !application.isValidLongitude(lon))
            return;
        nativeSetSearchViewport(lat, lon, scale);
    }

    private static native void nativeDeregisterMaps();
    private static native void nativeRegisterMaps();
    private static native void nativeSetSearchViewport(double lat, double lon, int scale);
}
