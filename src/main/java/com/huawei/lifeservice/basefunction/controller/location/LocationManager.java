/*
 * Central singleton that holds the latest LocationInfoBean and broadcasts it to registered
 * LocationManagerListener objects. startLocation chooses between two sources: LocalLocationManager
 * when the network provider is enabled, the config under key "1" is "0" and useBaiduLocation is
 * true; otherwise a lazily built HwLocationManager. Both sources end in the same sequence of
 * setLocationInfo, saveLocationInfo and notifyListeners. saveLocationInfo adds the matching city
 * id and name to the stored bean.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationManager {
    private static volatile LocationManager instance;

    /**
     * A copy-on-write list, so notifyListeners iterates over a snapshot and a listener may add or
     * remove listeners during a callback without a ConcurrentModificationException.
     */
    private final List<LocationManagerListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Created on the first startLocation call that takes the fallback branch, and reused after
     * that.
     */
    private HwLocationManager hwLocationManager;

    /**
     * Starts as an empty bean, so getLocationInfo returns a non-null value until something sets
     * null.
     */
    private LocationInfoBean locationInfo = new LocationInfoBean();

    /**
     * LocalLocationManager's fallback clears this for the length of one startLocation call, which
     * forces the HwLocationManager branch.
     */
    private boolean useBaiduLocation = true;

    private LocationManager() {

    }

    /**
     * This function get location manager's instance
     *
     * @return LocationManager's instance
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    private boolean isNetworkUnavailable(Context context) {
        android.location.LocationManager locationManager =
            (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getAllProviders();
        // True when the provider list is null, lacks the network provider, or the network provider
        // is disabled; for example, a device offering only gps counts as unavailable.
        return providers == null || !providers.contains(android.location.LocationManager.NETWORK_PROVIDER)
            || !locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * register LocationManagerListener
     *
     * @param mObject LocationManagerListener instance
     */
    public void addLocationManagerListener(LocationManagerListener mObject) {
        Logger.debug("LocationManager", "registerLocationManagerListener " + listeners.size());
        // contains uses equals, so a listener already present is not added twice and is notified
        // once per broadcast.
        if (!listeners.contains(mObject)) {
            listeners.add(mObject);
        }
    }

    /**
     * unregister LocationManagerListener
     *
     * @param mObject LocationManagerListener instance
     */
    public void removeLocationManagerListener(LocationManagerListener mObject) {
        Logger.debug("LocationManager", "unregisterLocationManagerListener " + listeners.size());
        if (listeners.contains(mObject)) {
            listeners.remove(mObject);
        }
    }

    /**
     * notify Listeners
     *
     * @param mObject Location Information
     */
    public void notifyListeners(LocationInfoBean mObject) {
        Logger.info("LocationManager", "listObject size start = " + listeners.size());
        for (LocationManagerListener listener : listeners) {
            listener.onLocationChanged(mObject);
        }
        Logger.info("LocationManager", "listObject size end= " + listeners.size());
    }

    /**
     * This function start Location
     *
     * @param context application context
     */
    public void startLocation(Context context) {
        Logger.info("LocationManager", "location--come into startLocation");
        String useSystemLocation = ActiveConfigCache.getInstance().getConfig("1");

        if (!isNetworkUnavailable(context) && "0".equals(useSystemLocation)
            && isUseBaiduLocation()) {
            LocalLocationManager.getInstance().initialize(context);
            Logger.info("LocationManager", "location--start location by useSystemLocation");
        } else {
            // Built once with the application context and then reused, so repeated calls restart
            // the same client.
            if (hwLocationManager == null) {
                Logger.info("LocationManager", "location--HwLocationManager is not null");
                hwLocationManager = new HwLocationManager(context.getApplicationContext(), hwLocationListener);
            }
            hwLocationManager.start();
        }
    }

    /**
     * Stop location
     */
    public void stopLocation() {
        if (hwLocationManager != null) {
            hwLocationManager.stop();
        }
    }

    /**
     * This function get location information
     *
     * @return location information
     */
    public LocationInfoBean getLocationInfo() {
        return locationInfo;
    }

    /**
     * This function set location info
     *
     * @param location location information
     */
    public void setLocationInfo(LocationInfoBean location) {
        this.locationInfo = location;
    }

    HwLocationManager.HwLocationListener hwLocationListener = new HwLocationManager.HwLocationListener() {
        @Override
        public void onLocationResult(LocationInfoBean location) {
            if (location != null) {
                // Failure beans and unlocated beans change nothing, but stopLocation below still
                // runs, so the client is stopped after its first callback whatever the outcome.
                if (location.isLocated()) {
                    Logger.info("LocationManager", "location--onReceiveLocation, location is not null");
                    setLocationInfo(location);
                    saveLocationInfo(location);
                    notifyListeners(location);
                }
            }
            stopLocation();
        }
    };

    /**
     * This function save location information
     *
     * @param locationInfo location information
     */
    public void saveLocationInfo(LocationInfoBean locationInfo) {
        // Reads the argument's province but writes the city fields onto this.locationInfo, so the
        // same bean must already be stored through setLocationInfo, as both callers here do.
        String province = locationInfo.province;
        if (TextUtils.isEmpty(province)) {
            return;
        }
        // No match for the province leaves the stored bean and the saved city untouched.
        CityEntity hwCityEntity = CityEntity.findByProvince(ContextUtils.getAppContext(), province);
        if (hwCityEntity != null) {
            Logger.info("LocationManager", "location--saveLocationInfo, set hwCityId and HwCityName");
            CityUitls.saveCity(hwCityEntity);
            this.locationInfo.setHwCityId(hwCityEntity.getCityId());
            this.locationInfo.setHwCityName(hwCityEntity.getCityName());
        }
    }

    public boolean isUseBaiduLocation() {
        return useBaiduLocation;
    }

    public void setUseBaiduLocation(boolean useBaiduLocation) {
        this.useBaiduLocation = useBaiduLocation;
    }
}
