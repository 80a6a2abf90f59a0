package com.huawei.maps.businessbase.manager.location;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.BaseMapAppLifecycle;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.manager.routeplan.RoutePlanGeocode;
import com.huawei.maps.utils.MapSharedPreUtil;

/**
 * The app's source of the user's location. It owns the location provider (HMS fused location),
 * starts and stops its updates for the map's location helper, records every fix it delivers (last
 * location, its time, whether one was shown on the map), keeps the last fix across runs (restored
 * with the provider "from_app_db"), and holds the reverse-geocoded city and country of the
 * position. Until a fix exists the location is the default position.
 */
public final class LocationSourceHandler {
    private static final String TAG = "LocationSourceHandler";

    /** Listener slot of the provider that records fixes here; slot 2 is the caller's listener. */
    private static final int RECORD_LISTENER_TYPE = 1;

    private static final String SP_LAST_LOCATION = "location_source_last_location";

    private static final String PROVIDER_DEFAULT = "default";

    private static final String PROVIDER_APP_DB = "from_app_db";

    /** Shown until the first fix (Tian'anmen, Beijing). */
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(39.908692, 116.397477);

    private static final LocationSourceHandler INSTANCE = new LocationSourceHandler();

    private static final ReverseGeocodeInfo REVERSE_GEOCODE_INFO = new ReverseGeocodeInfo();

    private static final MapMutableLiveData<Boolean> LOCATION_READY = new MapMutableLiveData<>(false);

    private static final MapMutableLiveData<Boolean> LOCATION_STATE = new MapMutableLiveData<>(false);

    private static volatile LocationProvider locationProvider;

    private static volatile Location lastLocation;

    private static volatile Location myLocation;

    private static volatile long lastLocationTime;

    private static volatile boolean hasLocation;

    private static volatile boolean locationShown;

    private static volatile boolean locationFailed;

    private static volatile boolean locating;

    private static volatile boolean firstLocationRequest = true;

    private static volatile boolean cruiseNav;

    private static volatile boolean anchorOffset;

    private static volatile RoutePlanGeocode.Status locationStatus;

    private static final ILocationListener RECORDER = new ILocationListener() {
        @Override
        public void onLocationUpdate(Location location) {
            recordLocation(location);
        }

        @Override
        public void onLocationChanged(Location location) {
            recordLocation(location);
        }

        @Override
        public void onFailure(Exception e) {
            locating = false;
        }

        @Override
        public void onError(Exception e) {
            locating = false;
            locationFailed = true;
        }
    };

    private final MutableLiveData<String> cityCodeLiveData = new MutableLiveData<>();

    private volatile String cityName;

    private volatile String countryCode;

    private volatile String adminAreaLevel1Id;

    private volatile LatLng latLng;

    private LocationSourceHandler() {
    }

    public static LocationSourceHandler getInstance() {
        return INSTANCE;
    }

    // ---- the provider ----

    /** Creates the HMS location provider once. */
    public static synchronized void initLocationSource() {
        if (locationProvider == null) {
            locationProvider = new HmsLocationProvider();
        }
    }

    public static LocationProvider getLocationProvider() {
        initLocationSource();
        return locationProvider;
    }

    /** Drops the provider and its state and makes a new one. */
    public static void resetLocationSource() {
        release();
        synchronized (LocationSourceHandler.class) {
            locationProvider = null;
        }
        initLocationSource();
    }

    /** The activity the location client binds to: the top activity, or null for the application. */
    public static Activity getActivity() {
        BaseMapAppLifecycle lifecycle = AppInitConfigUtil.getLifecycle();
        return lifecycle == null ? null : lifecycle.getTopActivity();
    }

    /**
     * Starts foreground updates; each fix is recorded here before the listener gets it.
     */
    public static void startLocationUpdates(ILocationListener listener) {
        LocationProvider provider = getLocationProvider();
        locating = true;
        firstLocationRequest = false;
        provider.addListener(RECORD_LISTENER_TYPE, RECORDER);
        provider.startLocationUpdates(listener);
    }

    public static void stopLocationUpdates() {
        locating = false;
        if (locationProvider != null) {
            locationProvider.stopNormalUpdates();
        }
    }

    /** Stops the updates requested for navigation. */
    public static void stopNavLocationUpdates() {
        if (locationProvider != null) {
            locationProvider.stopForegroundUpdates();
        }
    }

    public static void stopNavLocationRequest() {
        stopNavLocationUpdates();
    }

    /** Forgets the listener and client so the next start builds a new request. */
    public static void resetLocationRequest() {
        if (locationProvider != null) {
            locationProvider.clearListener();
            if (locationProvider instanceof HmsLocationProvider) {
                ((HmsLocationProvider) locationProvider).resetLocationClient();
            }
        }
    }

    /** Updates while the app is in the background (commute push); each fix is recorded too. */
    public static void requestBackgroundLocation(ILocationListener listener) {
        getLocationProvider().requestLocationUpdates(new ILocationListener() {
            @Override
            public void onLocationUpdate(Location location) {
                recordLocation(location);
                if (listener != null) {
                    listener.onLocationUpdate(location);
                }
            }
        });
    }

    /** Stops every update and clears the shown/locating state; the last fix is kept. */
    public static void release() {
        locating = false;
        locationShown = false;
        firstLocationRequest = true;
        LocationProvider provider = locationProvider;
        if (provider != null) {
            provider.stopNormalUpdates();
            provider.stopForegroundUpdates();
            provider.stopBackgroundUpdates();
            provider.clearListener();
        }
    }

    // ---- the location ----

    private static void recordLocation(Location location) {
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            return;
        }
        lastLocation = location;
        myLocation = location;
        lastLocationTime = System.currentTimeMillis();
        hasLocation = true;
        locating = false;
        locationFailed = false;
        LOCATION_READY.postValue(true);
        LOCATION_STATE.postValue(true);
        if (CommonUtil.getContext() != null) {
            MapSharedPreUtil.putString(SP_LAST_LOCATION, location.getLatitude() + "," + location.getLongitude(),
                    CommonUtil.getContext());
        }
    }

    /**
     * Loads the fix kept from an earlier run (provider "from_app_db") when there is none yet.
     */
    public static void prepareLocation() {
        if (myLocation != null || CommonUtil.getContext() == null) {
            return;
        }
        String saved = MapSharedPreUtil.getString(SP_LAST_LOCATION, "", CommonUtil.getContext());
        String[] parts = TextUtils.isEmpty(saved) ? new String[0] : saved.split(",");
        if (parts.length != 2) {
            return;
        }
        try {
            Location location = new Location(PROVIDER_APP_DB);
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            myLocation = location;
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "saved location is invalid");
        }
    }

    /** The user's location: the last fix, or the default position (provider "default"). */
    public static Location getMyLocation() {
        Location location = myLocation;
        return location != null ? location : defaultLocation();
    }

    public static void setMyLocation(Location location) {
        myLocation = location;
    }

    /** A fix from a background request. */
    public static void updateMyLocation(Location location) {
        recordLocation(location);
    }

    /** The last fix the provider delivered, or the default position (provider "default"). */
    public static Location getLastLocation() {
        Location location = lastLocation;
        return location != null ? location : defaultLocation();
    }

    /** The last fix as a coordinate, or null before the first fix. */
    public static LatLng getLastLatLng() {
        Location location = lastLocation;
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    private static Location defaultLocation() {
        Location location = new Location(PROVIDER_DEFAULT);
        location.setLatitude(DEFAULT_LAT_LNG.latitude);
        location.setLongitude(DEFAULT_LAT_LNG.longitude);
        return location;
    }

    public static long getLastLocationTime() {
        return lastLocationTime;
    }

    public static boolean isLastLocationEmpty() {
        return lastLocation == null;
    }

    /** True once a real fix has been received since the last reset. */
    public static boolean isLocationValid() {
        return hasLocation && lastLocation != null;
    }

    public static void setHasLocation(boolean hasLocation) {
        LocationSourceHandler.hasLocation = hasLocation;
        LOCATION_STATE.postValue(hasLocation);
    }

    /** Permission granted and the system location switch on. */
    public static boolean isLocationEnabled() {
        return LocationUtil.hasLocationPermission() && LocationUtil.isLocationServiceEnabled();
    }

    /** Becomes true with the first fix. */
    public static MapMutableLiveData<Boolean> getLocationReady() {
        return LOCATION_READY;
    }

    /** Whether a current fix is held (false after a timeout without one). */
    public static MapMutableLiveData<Boolean> getLocationStateLiveData() {
        return LOCATION_STATE;
    }

    public static boolean isLocationShown() {
        return locationShown;
    }

    public static void setLocationShown(boolean shown) {
        locationShown = shown;
    }

    public static void setLocationReceived(boolean received) {
        if (received) {
            LOCATION_READY.postValue(true);
        }
    }

    public static void setLocationFailed(boolean failed) {
        locationFailed = failed;
    }

    public static boolean isLocating() {
        return locating;
    }

    public static boolean isFirstLocationRequest() {
        return firstLocationRequest;
    }

    /** Whether the position is inside or outside the Chinese mainland, HK and MO, as geocoded. */
    public static void setLocationStatus(RoutePlanGeocode.Status status) {
        locationStatus = status;
    }

    /**
     * Fixes are restricted (converted) while the position is known to lie in the Chinese mainland,
     * HK or MO.
     */
    public static boolean isRestrictedLocationSource() {
        return locationStatus == RoutePlanGeocode.Status.IN_CHINESE_MAINLAND_OR_HK_OR_MO;
    }

    public static boolean isConvertCoordinateSource() {
        return isRestrictedLocationSource();
    }

    /** The map shows converted coordinates while the last fix lies in the mainland box. */
    public static boolean isConvertCoordinateMode() {
        Location location = lastLocation;
        return location != null && LocationUtil.needConvertCoordinate(location.getLatitude(), location.getLongitude());
    }

    /** Cruise navigation (driving without a route) converts too. */
    public static boolean isConvertCoordinateScene() {
        return cruiseNav;
    }

    // ---- cruise navigation and the marker anchor ----

    public static boolean isCruiseNav() {
        return cruiseNav;
    }

    /** Set by cruise navigation when it starts and ends. */
    public static void setCruiseNav(boolean isCruiseNav) {
        cruiseNav = isCruiseNav;
    }

    /** Whether my-location markers sit lower on the map (anchor offset), as navigation views need. */
    public static boolean isAnchorOffset() {
        return anchorOffset;
    }

    public static void setAnchorOffset(boolean isAnchorOffset) {
        anchorOffset = isAnchorOffset;
    }

    // ---- reverse geocode of the position ----

    public static ReverseGeocodeInfo getReverseGeocodeInfo() {
        return REVERSE_GEOCODE_INFO;
    }

    public MutableLiveData<String> getCityCodeLiveData() {
        return cityCodeLiveData;
    }

    public void setCityCode(String cityCode) {
        cityCodeLiveData.postValue(cityCode);
        REVERSE_GEOCODE_INFO.domesticCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        REVERSE_GEOCODE_INFO.countryCode = countryCode;
    }

    public String getAdminAreaLevel1Id() {
        return adminAreaLevel1Id;
    }

    public void setAdminAreaLevel1Id(String adminAreaLevel1Id) {
        this.adminAreaLevel1Id = adminAreaLevel1Id;
    }

    /** The position that was reverse geocoded. */
    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * When the position was last reverse geocoded and where, and the country and city (domestic)
     * codes that came back.
     */
    public static final class ReverseGeocodeInfo {
        private volatile Long lastReportTime;

        private volatile LatLng lastGeocodeLatLng;

        private volatile String countryCode;

        private volatile String domesticCode;

        public Long getLastReportTime() {
            return lastReportTime;
        }

        public void setLastReportTime(Long lastReportTime) {
            this.lastReportTime = lastReportTime;
        }

        public LatLng getLastGeocodeLatLng() {
            return lastGeocodeLatLng;
        }

        public void setLastGeocodeLatLng(LatLng lastGeocodeLatLng) {
            this.lastGeocodeLatLng = lastGeocodeLatLng;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getDomesticCode() {
            return domesticCode;
        }
    }
}
