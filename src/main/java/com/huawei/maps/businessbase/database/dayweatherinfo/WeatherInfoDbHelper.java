/*
 * Holds one weather DAO taken from the encrypted map database. It is fetched when the shared
 * INSTANCE is created during class initialization.
 */
package com.huawei.maps.businessbase.database.dayweatherinfo;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;

public class WeatherInfoDbHelper {
    public static final WeatherInfoDbHelper INSTANCE = new WeatherInfoDbHelper();

    public final WeatherInfoDao weatherInfoDao;

    /**
     * Each new helper fetches the database with the context from CommonUtil and keeps only its
     * weather DAO.
     */
    public WeatherInfoDbHelper() {
        this.weatherInfoDao = MapDatabaseEncrypted.getDatabase(CommonUtil.getContext()).getWeatherInfoDao();
    }

    /**
     * weather info listener
     */
    public interface WeatherInfoListener {
    }
}
