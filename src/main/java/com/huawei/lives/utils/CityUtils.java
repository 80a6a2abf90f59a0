/*
 * Keeps a local city table current and builds a location snapshot. checkCityData limits itself to
 * one check a day using the "city_config" preferences, which hold "time" and "ver". It asks the
 * config service about "CityLibraryFile". When the version has changed, it downloads a JSON array
 * of ADD, MOD and DEL operations on a background executor and applies them to the "cityentity"
 * table through DBHelper. The new version is saved only after the import succeeds. getLocations
 * separately assembles coordinates, an address and the IP into a LocationsConfig, and returns null
 * whenever an account, provider or location precondition fails.
 */
package com.huawei.lives.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.location.GpsLocation;
import com.huawei.lifeservice.basefunction.controller.search.DBHelper;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ConfigFileInfoRsp;
import com.huawei.live.core.http.model.ConfigFile;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.component.CheckCityChange;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市
 *
 */
public class CityUtils {
    private static final String TAG = "CityUtils";

    /**
     * checkCityData
     */
    public static void checkCityData() {
        Logger.debug(TAG, "checkCityData");
        // A null here means a check was recorded less than 24 hours ago.
        final String localCityVersion = getStoredCityVersion();
        if (TextUtils.isEmpty(localCityVersion)) {
            Logger.debug(TAG, "not need to check update");
            return;
        }
        Logger.debug(TAG, "ver : " + localCityVersion);
        List<ConfigFile> files = new ArrayList<>();
        // The stored version goes to the server for comparison. A device that has never stored one
        // sends "0".
        ConfigFile file = new ConfigFile("CityLibraryFile", localCityVersion);
        files.add(file);

        List<ConfigFile> unModifiableList = Collections.unmodifiableList(files);
        ServiceInterface.getInstance()
                .queryConfigFileInfo2(unModifiableList)
                .thenAccept(new Consumer<Promise.Result<ConfigFileInfoRsp>>() {

                    /**
                     * accept
                     *
                     * @param result  result
                     */
                    @Override
                    public void accept(final Promise.Result<ConfigFileInfoRsp> result) {
                        ConfigFileInfoRsp rsp = result.getResult();
                        // On a null or non-200 response the check time is not recorded, so the
                        // next call asks again instead of waiting a day.
                        if (rsp == null || !"200".equals(rsp.getCode())) {
                            Logger.debug(TAG, "get data from server error");
                            return;
                        }
                        // Recorded before the list is examined, so a 200 response that carries no
                        // update still suppresses checks for a day.
                        recordCityCheck();

                        List<ConfigFile> list = rsp.getConfigFiles();
                        if (ArrayUtils.isNullOrEmpty(list)) {
                            Logger.debug(TAG, "list is null or empty");
                            return;
                        }
                        // Only the first returned entry is considered.
                        final ConfigFile configFile = list.get(0);
                        // The update is skipped when the entry belongs to another module or its
                        // version equals the local one.
                        if (!"CityLibraryFile".equals(configFile.getModuleName())
                                || localCityVersion.equals(configFile.getVersion())) {
                            Logger.debug(TAG, "not need update city data");
                            return;
                        }
                        // The download and the database writes run on GlobalExecutor rather than
                        // on the callback thread.
                        GlobalExecutor.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                // The new version is stored only after the import succeeds, so a
                                // failed import is tried again on a later check.
                                Logger.debug(TAG, "need update city data url : " + configFile.getUrl());
                                if (importCityDataFromUrl(configFile.getUrl())) {
                                    storeCityVersion(configFile.getVersion());
                                }
                            }
                        });
                    }
                });
    }

    public static void recordCityCheck() {
        saveCheckTime();
    }

    public static void storeCityVersion(String localCityVersion) {
        writeCityVersion(localCityVersion);
    }

    public static boolean importCityDataFromUrl(String url) {
        return importCityData(url);

    }

    /**
     * commit writes synchronously, so getStoredCityVersion reads the new value right away.
     */
    public static void writeCityVersion(String data) {
        SharedPreferences sp = ContextUtils.getAppContext()
                .getSharedPreferences("city_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ver", data);
        editor.commit();
    }

    /**
     * Operations are applied one by one in array order. A JSONException partway through leaves the
     * earlier rows applied and returns false, so the version is not stored and the whole file is
     * fetched again on a later check. Unknown oprType values are skipped.
     */
    public static boolean importCityData(String url) {
        InputStream inputStream = openCityDataStream(url);
        String cityData = FileUtils.readStreamAsString(inputStream);
        Logger.debug(TAG, "city data : " + cityData);
        if (TextUtils.isEmpty(cityData)) {
            return false;
        }
        try {
            JSONArray bodyArray = new JSONArray(cityData);
            for (int i = 0; i < bodyArray.length(); i++) {
                JSONObject valueObj = bodyArray.getJSONObject(i);
                String oprType = valueObj.getString("oprType");
                if ("ADD".equals(oprType)) {
                    Logger.debug(TAG, "add city,city name : " + valueObj.getString("values_zh_rCN"));
                    ContentValues cv = buildCityValues(valueObj);
                    DBHelper.getInstance().insertRow("cityentity", cv);
                } else if ("MOD".equals(oprType)) {
                    Logger.debug(TAG, "MOD city,city name : " + valueObj.getString("values_zh_rCN"));
                    ContentValues mcv = buildCityValues(valueObj);
                    String cityid = valueObj.getString("cityid");
                    String[] args = {cityid};
                    // MOD matches rows by cityid and overwrites every column that buildCityValues
                    // put.
                    DBHelper.getInstance().updateRows("cityentity", "cityid", args, mcv);
                } else if ("DEL".equals(oprType)) {
                    String cityid = valueObj.getString("cityid");
                    String[] args = {cityid};
                    DBHelper.getInstance().deleteRows("cityentity", "cityid", args);
                }
            }
            return true;
        } catch (JSONException e) {
            Logger.error(TAG, "str is not json type");
        }
        return false;
    }

    /**
     * A null input returns null. When a key is missing, filling stops at that key, and the values
     * already put are still returned.
     */
    public static ContentValues buildCityValues(JSONObject valueObj) {
        if (valueObj == null) {
            return null;
        }
        ContentValues cv = new ContentValues();
        try {
            cv.put("cityid", valueObj.getString("cityid"));
            cv.put("values_EN", valueObj.getString("values_EN"));
            cv.put("values_zh_rCN", valueObj.getString("values_zh_rCN"));
            cv.put("values_bo_rCN", valueObj.getString("values_bo_rCN"));
            cv.put("values_zh_rHK", valueObj.getString("values_zh_rHK"));
            cv.put("values_zh_rTW", valueObj.getString("values_zh_rTW"));
            cv.put("namePinyin", valueObj.getString("namePinyin"));
            cv.put("startPY", valueObj.getString("startPY"));
            cv.put("parentTag", valueObj.getString("parentTag"));
            cv.put("cityType", valueObj.getString("cityType"));
            cv.put("baiduCode", valueObj.getString("baiduCode"));
        } catch (JSONException e) {
            Logger.debug(TAG, "set data error");
        }
        return cv;
    }

    /**
     * 获取已存城市信息的版本号
     *
     * @return String
     */
    public static String getStoredCityVersion() {
        SharedPreferences sp = ContextUtils.getAppContext()
                .getSharedPreferences("city_config", Context.MODE_PRIVATE);
        // The time defaults to 0, so a first run always counts as stale. Math.abs also treats a
        // clock moved back by more than a day as stale.
        long lastTime = sp.getLong("time", 0);
        long nNow = System.currentTimeMillis();
        // 86400000 ms is 24 hours.
        if (Math.abs(nNow - lastTime) > 86400000L) {
            // "0" is used when no version has ever been stored.
            return sp.getString("ver", "0");
        } else {
            return null;
        }
    }

    public static void saveCheckTime() {
        SharedPreferences sp = ContextUtils.getAppContext()
                .getSharedPreferences("city_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long now = System.currentTimeMillis();
        editor.putLong("time", now);
        editor.commit();
    }

    /**
     * Only the connect step is limited, to 1000 ms. A malformed URL or an I/O failure returns
     * null.
     */
    public static InputStream openCityDataStream(String url) {
        try {
            Logger.debug(TAG, "json url : " + url);
            URL urlObj = new URL(url);
            URLConnection rulConnection = urlObj.openConnection();
            rulConnection.setConnectTimeout(1000);
            return rulConnection.getInputStream();
        } catch (MalformedURLException e) {
            Logger.warn(TAG, "read data url exception");
        } catch (IOException ex) {
            Logger.warn(TAG, "read data io exception");
        }
        return null;
    }

    /**
     * city information
     *
     * @param allowFakeCity 是否允许假城市
     * @return 地理位置信息
     */
    public static LocationsConfig getLocations(boolean allowFakeCity) {
        Logger.info(TAG, "getLocations");
        // Child and overseas accounts get no location at all.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            return null;
        }
        LocationManager locationManager = ClassCastUtils.cast(
                ContextUtils.getAppContext().getSystemService(Context.LOCATION_SERVICE), LocationManager.class);
        if (locationManager == null) {
            Logger.debug(TAG, "getLocations--locationManager is null");
            return null;
        }

        // At least one of the GPS and network providers must be enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Logger.info(TAG, "gps and network is unProviderEnabled ");
            return null;
        }
        GpsLocation gpsLocation = GeoLocationManager.getInstance().getGpsLocation(ContextUtils.getAppContext());
        if (gpsLocation == null) {
            Logger.info(TAG, "gpsLocation is null ");
            return null;
        }
        String[] locArray = GeoLocationManager.getInstance().getPreciseLocation(ContextUtils.getAppContext());
        if (ArrayUtils.isEmptyStringArray(locArray)) {
            return null;
        }
        // The check that the selected city is not a real one is skipped when allowFakeCity is
        // true.
        if (!allowFakeCity && CheckCityChange.getInstance().isNotLocationCity()) {
            Logger.info(TAG, "this select city is not real city!");
            return null;
        }

        // Latitude is taken from index 1 and longitude from index 0, so the location array holds
        // longitude first.
        LocationsConfig.Loan loan = LocationsConfig.Loan.builder()
                .locationSystem("WGS84")
                .lat(Optional.of(locArray).map(CityUtils::getSecondPart).orElse(""))
                .lon(Optional.of(locArray).map(CityUtils::getFirstPart).orElse(""))
                .build();

        // Each missing address part becomes an empty string.
        LocationsConfig.Address address = LocationsConfig.Address.builder()
                .country(Optional.of(gpsLocation).map(GpsLocation::getCountryName).orElse(""))
                .province(Optional.of(gpsLocation).map(GpsLocation::getAdminArea).orElse(""))
                .city(Optional.of(gpsLocation).map(GpsLocation::getLocality).orElse(""))
                .district(Optional.of(gpsLocation).map(GpsLocation::getSubLocality).orElse(""))
                .build();

        LocationsConfig locationsConfig = LocationsConfig.builder()
                .ip(NetworkUtils.getLocalIpAddress(true))
                .lonLat(loan)
                .address(address)
                .build();
        Logger.debug(TAG, "locationsConfig: " + locationsConfig.toString());
        return locationsConfig;
    }

    /**
     * Has no bounds check and relies on the array holding at least two entries.
     */
    public static String getSecondPart(String[] arrStr) {
        return arrStr[1];
    }

    public static String getFirstPart(String[] arrStr) {
        return arrStr[0];
    }

}
