/*
 * Gets one device location from the Android LocationManager and turns it into a SkytoneLocation
 * carrying an admin code and a country code. locate() first returns the cached result if it is at
 * most 60 seconds old. Otherwise it requests a single network update, plus a single GPS update
 * when useGps is set and GPS is on. Both updates go to one HmsLocationListener on the looper of a
 * fresh HandlerThread. The listener settles a Promise that locate() waits on for up to 15 seconds.
 * The chosen Location is then reverse-geocoded through LivesGeocoder if asked, saved to
 * GeoLocationManager, and cached under LOCK together with its timestamp.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.core.content.PermissionChecker;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.lifeservice.basefunction.controller.location.bean.ReverseGeoSiteInfo;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * Locates the device through the system LocationManager (network and optionally GPS)
 * and caches the result for 60 seconds.
 */
public class HmsLocator{

    /**
     * Guards cachedLocation and cacheTime as a pair; because it is static, every HmsLocator shares
     * this one lock even though each instance has its own cache fields.
     */
    public static final Object LOCK = new Object();
    /**
     * Milliseconds that awaitLocation waits on the listener's Promise before it falls back to the
     * last network fix.
     */
    private static final int HMS_LOCATION_TIME_OUT = 15000;
    private static final String COUNTRY_CODE_CN = "CN";
    /**
     * Used together with COUNTRY_CODE_CN whenever reverse geocoding is skipped or finds no site.
     */
    private static final String DEFAULT_AREA_CODE = "110000";
    private static final String TAG = "HmsLocator";

    /**
     * Wall-clock millis at which cachedLocation was stored; it is only written under LOCK.
     */
    public long cacheTime;


    /**
     * Last successful result; the freshness check reads it under LOCK, so a caller never sees it
     * paired with a stale timestamp.
     */
    public volatile SkytoneLocation cachedLocation = null;

    public Context context;
    /**
     * When false, GPS is never requested and the listener accepts the first network fix.
     */
    public boolean useGps;


    /**
     * constructor
     *
     * @param useGps use GPS or not
     */
    public HmsLocator(boolean useGps) {
        this.useGps = useGps;
        context = ContextUtils.getAppContext();
    }

    /**
     * Both fine and coarse permissions must be granted; if either is missing this returns true and
     * locate() gives up with null.
     */
    public final boolean lacksLocationPermission() {
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Logger.warn(TAG, "sdk >= 29, check permission fail");
        return true;
    }

    /**
     * Returns null without any lookup when decoding is not requested or the location is null;
     * otherwise it blocks in LivesGeocoder, which also yields null for a failed lookup.
     */
    public final ReverseGeoSiteInfo reverseGeocode(boolean needDecode, Location location) {
        if(!needDecode){
            Logger.warn(TAG, "No decode!");
            return null;
        }
        if(location == null){
            Logger.warn(TAG, "location is null!");
            return null;
        }
        LivesGeocoder livesGeocoder = new LivesGeocoder(context);
        return livesGeocoder.reverseGeocode(location);
    }

    /**
     * Decides by provider name only: any provider other than GPS_PROVIDER counts as non-GPS, and
     * so does a null location.
     */
    public final boolean isGpsLocation(Location location) {
        if (location == null) {
            Logger.warn(TAG, "location is null!");
            return false;
        }
        String provider = location.getProvider();
        return LocationManager.GPS_PROVIDER.equals(provider);
    }
    /**
     * A lower getAccuracy() value means a tighter radius, so the smaller value wins and a tie goes
     * to the network fix; for example GPS at 12.0 against network at 30.0 returns the GPS
     * location.
     */
    public final Location pickMoreAccurate(Location gpsLocation, Location netWorkLocation) {
        if (gpsLocation == null) {
            Logger.info(TAG, "gpsLocation is null!");
            return netWorkLocation;
        }
        if (netWorkLocation == null) {
            Logger.info(TAG, "netWorkLocation is null!");
            return gpsLocation;
        }
        // accuracy比较
        float gpsAccuracy = gpsLocation.getAccuracy();
        float netWorkAccuracy = netWorkLocation.getAccuracy();
        Logger.info(TAG, "gpsAccuracy: " + gpsAccuracy + ";netWorkAccuracy: " + netWorkAccuracy);
        return gpsAccuracy < netWorkAccuracy ? gpsLocation : netWorkLocation;
    }

    /**
     * to locate this object
     *
     * @param isReverseGeocoding :flag for address match
     * @return the SkytoneLocation
     */
    public SkytoneLocation locate(boolean isReverseGeocoding) {
        Logger.debugObject(TAG, "start locate");
        // LOCK is held only for the check, so concurrent callers that both find the cache stale
        // each start their own request.
        synchronized (LOCK) {
            // 60s有效
            if (cachedLocation != null && Math.abs(System.currentTimeMillis() - cacheTime) <= 60 * 1000L) {
                Logger.info(TAG, "Cache still valid!");
                return cachedLocation;
            }
        }

        HmsLocationListener hmsLocationListener = null;
        SkytoneLocation hmsLocation = null;
        LocationManager locationManager = null;
        try {
            locationManager = ClassCastUtils.cast(ContextUtils.getAppContext().getSystemService(Context.LOCATION_SERVICE), LocationManager.class);
            hmsLocationListener = new HmsLocationListener(useGps);
            if (locationManager == null){
                Logger.debugObject(TAG, "start locate--locationManager is null");
                return null;
            }
            // updates are delivered on a dedicated looper thread
            HandlerThread thread = new HandlerThread("HmsLocator");
            // The looper exists only after start(); getLooper() waits until the thread has
            // prepared it.
            thread.start();
            Looper requestLooper = thread.getLooper();

            if(lacksLocationPermission()){
                Logger.error(TAG, "permisson is not allow");
                // The looper thread is quit on this early exit as well, because no update will
                // ever be posted to it.
                thread.quit();
                return null;
            }

            boolean isNetWorkLocationEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Logger.info(TAG, "locationManager locate isNetWorkLocationEnable " + isNetWorkLocationEnable);
            // If the network provider is off and GPS is not used, no update arrives and
            // awaitLocation returns null after the full timeout.
            if(isNetWorkLocationEnable) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, hmsLocationListener, requestLooper);
            }
            // 是否接收GPS场景, 由构造函数传入useGps确定
            boolean isGpsLocationEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Logger.info(TAG, "locationManager locate isGpsLocationEnable " + isGpsLocationEnable);
            if(useGps && isGpsLocationEnable){
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, hmsLocationListener, requestLooper);
            } else {
                // Puts the listener into accept-first-fix mode; if a network fix already arrived
                // on the looper thread, this completes the Promise with that fix at once.
                hmsLocationListener.disableGps();
            }

            // Blocks the calling thread for up to HMS_LOCATION_TIME_OUT while the callbacks run on
            // the looper thread.
            Location location = hmsLocationListener.awaitLocation();
            thread.quit();
            if (location == null) {
                Logger.error(TAG, "location is null");
                return null;
            }

            // Reverse geocoding runs only after a fix is found and can block further, up to
            // LivesGeocoder's own timeout.
            ReverseGeoSiteInfo reverseGeoSite = reverseGeocode(isReverseGeocoding, location);
            String adCode = DEFAULT_AREA_CODE;
            String orgCountryCode = COUNTRY_CODE_CN;
            // Admin and country codes come from the chosen site; without a site the CN defaults
            // stand.
            if (reverseGeoSite != null) {
                adCode = reverseGeoSite.getAddress().getAdminCode();
                orgCountryCode = reverseGeoSite.getAddress().getCountryCode();
            }

            Logger.debugObject(TAG, "start locate -- ad code : " + adCode);
            // Called even when reverseGeoSite is null, for example when decoding was not
            // requested.
            GeoLocationManager.getInstance().saveAddress(reverseGeoSite);
            hmsLocation = SkytoneLocation.fromLocation(location, null, adCode, orgCountryCode);
            if (hmsLocation != null) {
                // The value and its timestamp are written in one LOCK block so that the 60-second
                // check never pairs a new location with an old time.
                synchronized (LOCK) {
                    cachedLocation = hmsLocation;
                    cacheTime = System.currentTimeMillis();
                }
            }
            Logger.debugObject(TAG, "return hmsLocation");
            return hmsLocation;
        }finally {
            Logger.debugObject(TAG, "removeUpdates");
            if(locationManager != null){
                locationManager.removeUpdates(hmsLocationListener);
            }
        }
    }

    /**
     * Static bridges through which the inner listener reaches the outer instance's helpers.
     */
    public static boolean checkGpsLocation(HmsLocator locator, Location location) {
        return locator.isGpsLocation(location);
    }

    public static Location pickMoreAccurateOf(HmsLocator locator, Location gpsLocation, Location netWorkLocation) {
        return locator.pickMoreAccurate(gpsLocation, netWorkLocation);
    }

    /**
     * Listener that waits for a single network or GPS location result.
     */
    public class HmsLocationListener implements LocationListener {
        /**
         * Completed with code 0 for a real fix and -1 for a null callback; awaitLocation reads
         * only the result value, not the code.
         */
        public Promise<Location> resultPromise = new Promise<>();
        public boolean gpsEnabled;
        /**
         * Holds a network fix while a GPS fix is still expected; it is also the fallback when the
         * wait times out.
         */
        public Location lastNetworkLocation;

        public HmsLocationListener(boolean gpsEnabled) {
            this.gpsEnabled = gpsEnabled;
        }

        /**
         * Synchronized with onLocationChanged so that a network fix cannot arrive between the flag
         * change and the check.
         */
        private synchronized void disableGps() {
            gpsEnabled = false;
            if (lastNetworkLocation != null) {
                resultPromise.complete(0, lastNetworkLocation);
            }
        }

        /**
         * A timeout, a null result and a -1 completion all fall back to lastNetworkLocation, which
         * may itself be null.
         */
        public Location awaitLocation() {
            Promise.Result<Location> result = resultPromise.await(HMS_LOCATION_TIME_OUT);

            if (result == null || result.getResult() == null) {
                return lastNetworkLocation == null ? null : lastNetworkLocation;
            }
            return result.getResult();
        }

        @Override
        public synchronized void onLocationChanged(Location location) {
            if (location == null) {
                Logger.error(TAG, "location is null");
                resultPromise.complete(-1, null);
                return;
            }
            Logger.debugObject(TAG, "getLatitude: " + location.getLatitude() + ";" + "getLongitude" + location.getLongitude());
            // Without GPS, the first non-null fix settles the result whatever its provider.
            if(!gpsEnabled){
                resultPromise.complete(0, location);
                return;
            }
            // With GPS expected, a network fix is only stored and the GPS fix decides; when both
            // exist the more accurate one wins, for example network at 40 m first and GPS at 8 m
            // later returns GPS.
            if (checkGpsLocation(HmsLocator.this, location)) {
                Logger.info(TAG, "gps result，"+ " network is null ?" + ((lastNetworkLocation == null) ? true : false));
                if (lastNetworkLocation == null) {
                    resultPromise.complete(0, location);
                } else {
                    resultPromise.complete(0, pickMoreAccurateOf(HmsLocator.this, location, lastNetworkLocation));
                }
            } else {
                Logger.info(TAG, "network result");
                // A later network fix replaces an earlier one; if GPS never arrives, this value is
                // used after the timeout.
                lastNetworkLocation = location;
            }
        }

        /**
         * Provider status changes are ignored; the await timeout covers providers that never
         * report.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
