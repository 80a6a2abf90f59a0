/*
 * Singleton that finds the device location and turns it into an address and a saved city. It tries
 * the Android best provider under coarse, low-power criteria, then the last known GPS fix, then
 * the network fix, and falls back to HmsLocator. A fix is reverse-geocoded: address names go to
 * gpsLocation, coordinates rounded to one decimal go to gpsInfo, and the admin code is resolved to
 * a CityEntity saved as the auto-located city. initLocation or getPreciseLocation sets
 * locationManager, which the provider lookups dereference. The two listeners each apply one fix
 * and then unregister themselves.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.location.bean.ReverseGeoSiteInfo;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.utils.PermissionUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 用于对经纬度数据进行解析和保存
 */
public class GeoLocationManager {
    private static final String TAG = "hilive-location-GeoLocationManager";

    /**
     * Fallback admin code that saveAddress passes to saveCity when the geocoder gives none.
     */
    private static final String CN_ADMIN_CODE = "110000";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile GeoLocationManager instance;

    /**
     * Address names from the last successful reverse geocode; null until then and after
     * resetLocation.
     */
    public GpsLocation gpsLocation = null;

    /**
     * Coordinates rounded to one decimal, written only together with a successful geocode.
     */
    public GpsInfo gpsInfo = null;

    /**
     * 控制定位服务是否打开
     */
    public boolean enabled = false;

    public LocationManager locationManager = null;

    /**
     * Order matters: index 0 (GPS) is tried before index 1 (network) in getLastKnownBestLocation,
     * and getDefaultLocation rejects any best provider that is not in this list.
     */
    public final List<String> providers = Arrays.asList(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
    );

    public HmsLocator hmsLocator;

    /**
     * Millis of the last fix delivered through a listener; reset to 0 by resetLocation.
     */
    public long lastUpdateTime;

    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger.info(TAG, "Location mGpsLocationListener");
            // In base-server mode the fix is dropped and the listener stays registered, because
            // the early return skips removeUpdates.
            if (VisitManager.getInstance().isBaseServer()) {
                Logger.info(TAG, "isBaseServer, Location mGpsLocationListener");
                return;
            }
            lastUpdateTime = System.currentTimeMillis();
            updateLocationSafely(location);
            // Unregistered after one fix, so each registration yields a single update.
            locationManager.removeUpdates(gpsListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // 该回调函数暂未使用
            Logger.debugObject(TAG, "gps onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            // 该回调函数暂未使用
            Logger.debugObject(TAG, "gps onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            // 该回调函数暂未使用
            Logger.debugObject(TAG, "gps onProviderDisabled");
        }
    };

    public LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger.info(TAG, "Location mNetworkLocationListener");
            if (VisitManager.getInstance().isBaseServer()) {
                Logger.info(TAG, "isBaseServer, Location mNetworkLocationListener");
                return;
            }
            lastUpdateTime = System.currentTimeMillis();
            updateLocationSafely(location);
            locationManager.removeUpdates(networkListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // 该回调函数暂未使用
            Logger.debugObject(TAG, "network onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            // 该回调函数暂未使用
            Logger.debugObject(TAG, "network onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            // 该回调函数暂未使用
            Logger.debugObject(TAG, "network onProviderDisabled");
        }
    };

    /**
     * 单例模式安全获取该类实例
     *
     * @return 返回该类实例
     */
    public static GeoLocationManager getInstance() {
        if (instance == null) {
            synchronized (GeoLocationManager.class) {
                if (instance == null) {
                    instance = new GeoLocationManager();
                }
            }
        }
        return instance;
    }

    public final void resetLocation() {
        gpsLocation = null;
        gpsInfo = null;
        lastUpdateTime = 0L;
    }

    /**
     * 获取上次定位信息，优先使用gps提供程序，其次为network提供程序
     *
     * @param context 应用上下文
     * @return 上次已知的定位信息
     */
    public final Location getLastKnownBestLocation(Context context) {
        Logger.debugObject(TAG, "get best location");
        // With a null context the permission check is skipped and the lookup goes ahead.
        if (context != null && !PermissionUtil.hasLocationPermission(context)) {
            Logger.debugObject(TAG, "permission error");
            return null;
        }
        // gps net
        List<String> providerList = locationManager.getProviders(true);
        String providerGps = ArrayUtils.getListOrDefault(providers, 0, "");
        if (providerList.contains(providerGps)) {
            Logger.debugObject(TAG, "getLastKnownLocation providerGps");
            return locationManager.getLastKnownLocation(providerGps);
        }

        String providerNet = ArrayUtils.getListOrDefault(providers, 1, "");
        if (providerList.contains(providerNet)) {
            Logger.debugObject(TAG, "getLastKnownLocation providerNet");
            return locationManager.getLastKnownLocation(providerNet);
        }

        return null;
    }

    /**
     * 根据定位条件选择最佳提供程序，获取其上次已知的定位信息
     *
     * @param context 应用上下文
     * @return 定位信息
     */
    public final Location getDefaultLocation(Context context) {
        Logger.debugObject(TAG, "start to get default location");
        if (context != null && !PermissionUtil.hasLocationPermission(context)) {
            Logger.debugObject(TAG, "permission error");
            return null;
        }

        // 获取地址提供程序
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // The true flag limits the choice to enabled providers. The result may still be a provider
        // outside providers (for example passive), which is rejected below.
        String provider = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(provider) || !providers.contains(provider)) {
            Logger.debugObject(TAG, "provider is empty");
            return null;
        }
        return locationManager.getLastKnownLocation(provider);
    }

    // 通过经纬度定位
    public final void geocodeLocation(Location location, Context context) {
        Logger.info(TAG, "start geocoder");
        // If the geocode yields nothing, neither gpsLocation nor gpsInfo changes, so the
        // coordinates and the address stay in step.
        ReverseGeoSiteInfo address = new LivesGeocoder(context).reverseGeocode(location);
        if (address == null) {
            Logger.info(TAG, " get geo Address is null.");
            return;
        }
        saveAddress(address);
        saveGpsInfo(location);
        Logger.info(TAG, "updateLocation finished.");
    }

    /**
     * 获取当前GPS的经纬度
     *
     * @param context 应用上下文
     * @return 当前GPS的经纬度
     */
    public GpsInfo getGpsInfo(Context context) {
        // Lazily runs initLocation. The result can still be null, since the HMS fallback in
        // initLocation saves only a city and never sets gpsInfo.
        if (gpsInfo == null) {
            initLocation(context, TAG);
        }
        return gpsInfo;
    }

    /**
     * 获取位置信息
     *
     * @param context 应用上下文
     * @return 位置信息
     */
    public GpsLocation getGpsLocation(Context context) {
        Logger.info(TAG, "getGpsLocation");
        if (gpsLocation == null) {
            initLocation(context, TAG);
        }
        return gpsLocation;
    }

    /**
     * 获取上次更新的精确的经纬度信息，如果当前为null，则返回上次保存的，如果还是为null，则修改定位策略为精确位置再定位
     *
     * @param context 应用上下文
     * @return 经度和纬度，获取失败时为空数组
     */
    @SuppressWarnings("PMD.AvoidDeeplyNestedIfStmts")
    public String[] getPreciseLocation(@NonNull Context context) {
        Logger.info(TAG, "getPreciseLocation");
        String[] empty = new String[0];
        // Fetches the service on its own, without the account and base-server checks that
        // initLocation applies.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            Logger.info(TAG, "LocationManager is null");
            return empty;
        }
        Location location = getDefaultLocation(context);
        if (location == null) {
            Logger.info(TAG, "default location is null");
            location = getLastKnownBestLocation(context);
        }
        if (location == null) {
            Logger.info(TAG, "get location from hms ");
            if (hmsLocator == null) {
                hmsLocator = new HmsLocator(true);
            }
            SkytoneLocation skytoneLocation = hmsLocator.locate(true);
            if (skytoneLocation == null) {
                return empty;
            }
            // Result order is longitude then latitude, as full-precision strings, unlike the
            // one-decimal values in gpsInfo.
            empty = new String[2];
            empty[0] = String.valueOf(skytoneLocation.getLongitude());
            empty[1] = String.valueOf(skytoneLocation.getLatitude());
            return empty;
        }
        Logger.debugObject(TAG, "return location");
        empty = new String[2];
        empty[0] = String.valueOf(location.getLongitude());
        empty[1] = String.valueOf(location.getLatitude());
        return empty;
    }

    /**
     * 启动定位权限后调用该方法初始化定位和重新定位
     *
     * @param context 应用上下文
     * @param tag     标识外部传入的参数
     */
    public void initLocation(@NonNull Context context, String tag) {
        Logger.info(TAG, "initLocation " + tag);

        // Child and overseas accounts never locate, so the cached values stay as they were.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            return;
        }

        if (VisitManager.getInstance().isBaseServer()) {
            return;
        }
        // Fetched again on every call, replacing any earlier manager.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            Logger.info(TAG, "LocationManager is null");
            return;
        }
        Location location = getDefaultLocation(context);
        if (location == null) {
            Logger.info(TAG, "default location is null");
            location = getLastKnownBestLocation(context);
        }
        if (location != null) {
            updateLocationSafely(location);
        } else {
            if (hmsLocator == null) {
                hmsLocator = new HmsLocator(true);
            }
            // The HMS result only picks the saved city from its admin code; gpsLocation and
            // gpsInfo stay untouched.
            SkytoneLocation skytoneLocation = hmsLocator.locate(true);
            if (skytoneLocation != null) {
                saveCity(skytoneLocation.getAdminCode());
            }
        }
    }

    /**
     * 根据城市编码，查找并保存城市对象
     *
     * @param cityCode 城市编码
     */
    public void saveCity(String cityCode) {
        if (TextUtils.isEmpty(cityCode)) {
            Logger.info(TAG, "city name is null");
            return;
        }
        CityEntity cityEntity = null;
        // Tries progressively coarser codes. Example: "320583" tries findById("320583"), then
        // "320500", then findByIdAndType("32", "1"). A 4-character code skips the second step and
        // a 2-character code skips the third, because those steps need a longer code.
        if (cityCode.length() >= 6) {
            cityEntity = CityEntity.findById(cityCode.substring(0, 6));
        }
        if (cityEntity == null && cityCode.length() > 4) {
            cityEntity = CityEntity.findById(cityCode.substring(0, 4) + "00");
        }
        if (cityEntity == null && cityCode.length() > 2) {
            cityEntity = CityEntity.findByIdAndType(cityCode.substring(0, 2), "1");
        }
        if (cityEntity != null) {
            Logger.info(TAG, "save cityentity");
            CityUitls.saveAutoLocatedCity(cityEntity);
        } else {
            Logger.info(TAG, "cityentity is null");
        }
    }

    /**
     * 设置是否允许使用定位
     *
     * @param value   为true时表示允许使用，否则为不允许使用
     * @param context 应用上下文
     */
    public void setEnabled(boolean value, Context context) {
        // Calls that don't change the flag do nothing, so repeated enabling does not locate again.
        if (enabled == value) {
            return;
        }

        enabled = value;
        if (enabled) {
            initLocation(context, TAG);
        } else {
            // Disabling clears the cached location data but keeps locationManager and hmsLocator.
            resetLocation();
        }
    }

    /**
     * 保存经纬度信息到内存中
     *
     * @param location 经纬度信息
     */
    public final void saveGpsInfo(@NonNull Location location) {
        if (location == null) {
            return;
        }
        if (gpsInfo == null) {
            gpsInfo = new GpsInfo();
        }
        BigDecimal longitude = BigDecimal.valueOf(location.getLongitude());
        BigDecimal latitude = BigDecimal.valueOf(location.getLatitude());
        // Rounds half-up to one decimal through BigDecimal.valueOf, which uses the decimal string
        // of the double. Example: 31.25 gives 31.3 and 120.6789 gives 120.7.
        gpsInfo.setLongitude(longitude.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        gpsInfo.setLatitude(latitude.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * 保存位置信息到内存中
     *
     * @param address 位置信息
     */
    public void saveAddress(@NonNull ReverseGeoSiteInfo address) {
        if (address == null) {
            Logger.info(TAG, "Address is null.");
            return;
        }
        ReverseGeoSiteInfo.GeoAddressDetail addressDetail = address.getAddress();
        // An existing object is reused and every field overwritten, so earlier references see the
        // new address.
        if (gpsLocation == null) {
            gpsLocation = new GpsLocation();
        }
        gpsLocation.setCountryName(addressDetail.getCountry());
        gpsLocation.setAdminArea(addressDetail.getAdminArea());
        gpsLocation.setLocality(addressDetail.getLocality());
        gpsLocation.setSubLocality(addressDetail.getSubLocality());
        gpsLocation.setSubAdminArea(addressDetail.getSubAdminArea());
        String adminCode = addressDetail.getAdminCode();
        // A blank code falls back to CN_ADMIN_CODE, so a city lookup runs for every address that
        // reaches this point.
        if (StringUtils.isEmpty(adminCode)) {
            Logger.info(TAG, "get AdminCode is default");
            adminCode = CN_ADMIN_CODE;
        }
        Logger.debugObject(TAG, "get AdminCode is " + adminCode);
        saveCity(adminCode);
    }

    /**
     * 安全方式进行位置信息更新
     *
     * @param location 定位数据
     */
    public final void updateLocationSafely(Location location) {
        try {
            // Uses the application context, and any exception, including the IOException from
            // geocoding, is logged and swallowed, so listener callbacks never throw.
            updateLocation(location, ContextUtils.getAppContext());
        } catch (Exception e) {
            Logger.error(TAG, "get location err");
        }
    }

    /**
     * 根据定位数据更新位置信息
     *
     * @param location 定位数据
     * @param context  应用上下文
     */
    public final synchronized void updateLocation(Location location, Context context) throws IOException {
        Logger.info(TAG, "updateLocation");
        boolean hasLocationPermission = context != null && PermissionUtil.hasLocationPermission(context);
        if (!hasLocationPermission) {
            Logger.info(TAG, "no permission");
            return;
        }

        if (location == null) {
            Logger.info(TAG, "location is null in updateLocation");
        } else {
            geocodeLocation(location, context);
        }
    }

}
