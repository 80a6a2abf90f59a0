/*
 * Caches the city information computed from the device location for three minutes. Expiry uses
 * elapsed realtime, so changes to the wall clock don't affect it. getLocations serves the cached
 * value while it is fresh, subject to city and location-provider checks, and otherwise recomputes
 * through the MemoryCache base, whose load calls CityUtils.getLocations. setValue ignores null
 * results and stamps the time only for real values, so a failed computation leaves the cache stale
 * and the next call tries again. updateCache starts a refresh that is never forced and whose
 * result is not returned.
 */
package com.huawei.lives.memorycache;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.memory.MemoryCache;
import com.huawei.lives.component.CheckCityChange;
import com.huawei.lives.utils.CityUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;

/**
 * 获取城市信息内存缓存
 *
 */
public class LocationsConfigMemoryCache extends MemoryCache<LocationsConfig, Boolean> {
    // 默认更新间隔 3min
    private static final long DEFAULT_DURATION = 3 * 60 * 1000L;

    //用于缓存的最后更新时间
    public long lastUpdateTime = 0;

    public static final LocationsConfigMemoryCache INSTANCE = new LocationsConfigMemoryCache();

    /**
     * 异步获取城市信息
     *
     * @param useForce 是否强制深层次计算城市
     * @return 城市信息
     */
    public Promise<LocationsConfig> getLocations(boolean useForce) {
        // When VisitManager reports isBaseServer, the promise completes with null without touching
        // the cache.
        if (VisitManager.getInstance().isBaseServer()) {
            return Promise.completed(null);
        }
        // A fresh cache is returned only when three checks pass: the call is forced or the current
        // city is the location city, a LocationManager exists, and the GPS or network provider is
        // enabled. Any failed check completes with null rather than recomputing.
        if (isCacheValid()) {
            // 当城市非定位城市时
            if (!useForce && CheckCityChange.getInstance().isNotLocationCity()) {
                Logger.info("LocationsConfigMemoryCache", "cache is valid, but is not location city , return null.");
                return Promise.completed(null);
            }
            LocationManager locationManager = ClassCastUtils.cast(
                ContextUtils.getAppContext().getSystemService(Context.LOCATION_SERVICE), LocationManager.class);
            if (locationManager == null) {
                Logger.debug("LocationsConfigMemoryCache", "getLocations--locationManager is null");
                return Promise.completed(null);
            }
            // With both providers off the device cannot locate, so the cached city is withheld.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Logger.info("LocationsConfigMemoryCache", "gps and network is unProviderEnabled ");
                return Promise.completed(null);
            }
            Logger.info("LocationsConfigMemoryCache", "cache is valid, use cache.");
            return Promise.completed(getValue());
        } else {
            Logger.info("LocationsConfigMemoryCache", "cache is invalid, re deduct.");
            // A stale cache is recomputed with the caller's useForce value.
            return getLocationsWithoutCheck(useForce);
        }
    }

    /**
     * 异步获取城市信息，不检查缓存直接计算城市
     *
     * @param useForce 是否强制深层次计算城市
     * @return 城市信息
     */
    public Promise<LocationsConfig> getLocationsWithoutCheck(boolean useForce) {
        Logger.debug("LocationsConfigMemoryCache", "getLocationsConfigWithoutCheck start ");
        return super.executeAsync(useForce);
    }

    /**
     * DEFAULT_DURATION is 3 × 60 × 1000 = 180,000 ms. Example: with the last stamp at 1,000,000 ms
     * of elapsed realtime, a check at 1,150,000 gives 150,000 ≤ 180,000 and the cache is valid; a
     * check at 1,200,000 gives 200,000 and the cache is stale.
     */
    public final boolean isCacheValid() {
        // 距离上次更新不超过3min时缓存有效
        long updateInterval = SystemClock.elapsedRealtime() - lastUpdateTime;
        Logger.debug("LocationsConfigMemoryCache", "updateInterval :" + updateInterval);
        return updateInterval <= DEFAULT_DURATION;
    }

    /**
     * 设置城市信息
     *
     * @param value 城市信息
     */
    @Override
    public void setValue(LocationsConfig value) {
        // Null means the location deduction failed. Returning here keeps both the old value and
        // the old timestamp, so the cache still expires on schedule.
        if (value == null) {
            Logger.info("LocationsConfigMemoryCache", "Deduct is failed.");
            return;
        }
        super.setValue(value);
        if (Logger.isDebugSupported()) {
            Logger.debug("LocationsConfigMemoryCache", "refresh type " + value.toString());
        }
        // The timestamp moves only after a non-null value has been stored.
        updateTimestamp();
    }

    /**
     * 更新缓存时间戳
     */
    public final void updateTimestamp() {
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    /**
     * 异步更新缓存数据
     */
    public void updateCache() {
        // Does nothing when isBaseServer holds or while the cache is fresh. The promise from
        // executeAsync is dropped, so the caller gets no result.
        if (VisitManager.getInstance().isBaseServer()) {
            return;
        }
        if (isCacheValid()) {
            Logger.debug("LocationsConfigMemoryCache", "updateC cache is valid.");
            return;
        }
        // 非强制重新计算位置信息
        executeAsync(false);
    }

    public static LocationsConfigMemoryCache getInstance() {
        return INSTANCE;
    }

    @Override
    public LocationsConfig load(Boolean useForce) {
        // A null useForce counts as false.
        return CityUtils.getLocations(SafeUnBox.booleanOrDefault(useForce, false));
    }
}
