/*
 * Resolves the device's city through Android network location and Baidu reverse geocoding, then
 * pushes the result into LocationManager. initialize starts a NetWorkLocationProviderImpl and
 * creates a fresh GeoCoder with this object as its result listener. The provider reports to
 * MyRemoveDelayLocationListener: saveLocation converts the coordinates and asks geoCoder for a
 * reverse lookup, while useBaiduLocation falls back to LocationManager.startLocation.
 * onGetReverseGeoCodeResult matches the city against CityEntity, stores and broadcasts a
 * LocationInfoBean, and destroys geoCoder on each path that returns.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.skytone.framework.log.Logger;

/**
 * local location manager of the live base function module.
 */
public class LocalLocationManager implements OnGetGeoCoderResultListener {
    private static final Object lock = new Object();

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile LocalLocationManager instance;

    /**
     * Null until initialize runs; each initialize call replaces it, and each reverse result
     * destroys it.
     */
    GeoCoder geoCoder = null;

    private LocalLocationManager() {
    }

    /**
     * This function get local location manager's instance
     *
     * @return LocalLocationManager's instance
     */
    public static LocalLocationManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocalLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initialize function
     *
     * @param context context
     */
    public void initialize(Context context) {
        startNetworkLocation(context);
        SDKInitializer.initialize(context.getApplicationContext());
        // A new one is created on each initialize call because every reverse result destroys the
        // previous one.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private void startNetworkLocation(Context context) {
        Logger.info("LocalLocationManager", "LocalLocationManager getLocationProviderImpl is NetworkLocationImpl.");
        startNetworkProvider(context);
    }

    private void startNetworkProvider(Context context) {
        // The constructor starts locating on its own, so the instance is not kept here.
        new NetWorkLocationProviderImpl(context, new MyRemoveDelayLocationListener(context));
    }

    /**
     * Left empty because only reverse lookups are issued, through saveLocation.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Null or failed lookups destroy geoCoder and stop here.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Logger.warn("LocalLocationManager", "onGetReverseGeoCodeResult is no result ");
            geoCoder.destroy();
            return;
        }
        String cityName = reverseGeoCodeResult.getAddressDetail().city;
        // replaceAll drops every occurrence of the character, not only the trailing one that
        // triggered the check.
        if (cityName.endsWith("市")) {
            cityName = cityName.replaceAll("市", "");
        }
        // With no matching CityEntity, nothing is stored or broadcast and the lookup ends
        // silently.
        CityEntity city = CityEntity.findByCity(cityName);
        Logger.info("LocalLocationManager", "location--onGetReverseGeoCodeResult, set and save LocationInfo");
        if (city == null) {
            geoCoder.destroy();
            return;
        }
        LocationInfoBean locationInfo = new LocationInfoBean();
        locationInfo.setProvince(reverseGeoCodeResult.getAddressDetail().province);
        locationInfo.setCity(cityName);
        locationInfo.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
        locationInfo.setStreet(reverseGeoCodeResult.getAddressDetail().street);
        locationInfo.setStreetNumber(reverseGeoCodeResult.getAddressDetail().streetNumber);
        locationInfo.setLatitude(reverseGeoCodeResult.getLocation().latitude);
        locationInfo.setLongitude(reverseGeoCodeResult.getLocation().longitude);
        // The city code comes from CityEntity, not from the geocoding result.
        locationInfo.setCityCode(city.getCityCode());
        // setLocationInfo must come before saveLocationInfo, which writes hwCityId and hwCityName
        // onto the stored bean rather than onto its argument.
        LocationManager.getInstance().setLocationInfo(locationInfo);
        LocationManager.getInstance().saveLocationInfo(locationInfo);
        LocationManager.getInstance().notifyListeners(locationInfo);
        geoCoder.destroy();
    }

    class MyRemoveDelayLocationListener implements RemoveDelayLocationListener {
        private final Context context;

        public MyRemoveDelayLocationListener(Context context) {
            this.context = context;
        }

        /**
         * Only logs, since the provider has already removed its system listener before calling
         * this.
         */
        @Override
        public void onRemoveListener() {
            Logger.info("LocalLocationManager", "getNetworkLocationImpl removeListener.");
        }

        @Override
        public void saveLocation(double longitude, double latitude) {
            Logger.info("LocalLocationManager", "getNetworkLocationImpl saveLocationLatLng.");
            // Raw coordinates go through the "gps2gcj" conversion and then to "bd09ll", and the
            // converted point is reverse geocoded; the answer arrives in
            // onGetReverseGeoCodeResult.
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(latitude);
            bdLocation.setLongitude(longitude);
            BDLocation bdLocationCoorType = LocationClient.getBDLocationInCoorType(bdLocation, "gps2gcj");
            BDLocation bdLocationBd09 = LocationClient.getBDLocationInCoorType(bdLocationCoorType, "bd09ll");
            LatLng leatLng = new LatLng(bdLocationBd09.getLatitude(), bdLocationBd09.getLongitude());
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(leatLng));
        }

        @Override
        public void useBaiduLocation() {
            if (context == null) {
                Logger.error("LocalLocationManager", "LocalLocationManager useBaiduLocation context is null.");
                return;
            }
            // Clearing the flag makes startLocation skip the LocalLocationManager branch and use
            // HwLocationManager. It is set back to true afterwards so that later startLocation
            // calls may take the system path again.
            LocationManager.getInstance().setUseBaiduLocation(false);
            Logger.info("LocalLocationManager", "location--useBaiduLocation(),it will go to startLocation");
            LocationManager.getInstance().startLocation(context);
            LocationManager.getInstance().setUseBaiduLocation(true);
        }
    }

    /**
     * Callbacks from NetWorkLocationProviderImpl: onRemoveListener after it stops updates, then
     * saveLocation for a usable fix or useBaiduLocation when the fix is missing or invalid.
     */
    public interface RemoveDelayLocationListener {
        void saveLocation(double longitude, double latitude);

        void useBaiduLocation();

        void onRemoveListener();
    }
}
