/*
 * Turns a weather service response into a WeatherInfo for display and decides which temperature
 * unit to show. parseWeatherInfo walks the first command's JSON down to its first item, reads the
 * condition and city objects, and formats the Celsius reading through formatTemperature.
 * formatTemperature asks usesFahrenheit, which reads the stored preference from getTemperatureUnit
 * and falls back to the locale country. getWeatherApiKey supplies the request key, and three
 * public static flags hold loading state shared by all callers.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherInfo;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherResponse;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherUtil {
    private static final String TAG = "WeatherUtil";

    /**
     * Unmodifiable list, so calling add or remove on it throws UnsupportedOperationException.
     */
    public static final List<Integer> weatherIds = Collections.unmodifiableList(Arrays.asList(
            0x01,
            0x02,
            0x05,
            0x06,
            0x07,
            0x08,
            0x0b,
            0x0f,
            0x12,
            0x013,
            0x016,
            0x1e,
            0x1f,
            0x20
    ));

    /**
     * This flag and the two below are plain static fields shared by every caller with no
     * synchronization; inside this class only setWeatherLoaded writes any of them.
     */
    public static boolean weatherLoaded = false;

    public static boolean enabled = true;

    public static boolean weatherRequesting = false;

    /**
     * A locale country in this list makes usesFahrenheit return false, which formatTemperature
     * turns into a ℉ reading. The list is a mutable anonymous ArrayList subclass, so entries can
     * still be added at run time.
     */
    public static List<String> noFahrenheitCountries = new ArrayList<String>() {
        {
            add("US");
            add("BS");
            add("KY");
            add("PW");
            add("BZ");
        }
    };

    public static String getWeatherApiKey() {
        String hagKey = MapApiKeyClient.getHagApiKey();
        // if the key from site is invalid, try to get it from agc
        if (TextUtils.isEmpty(hagKey) || hagKey.length() < 5) {
            LogM.logDebug(TAG, "hag key from site is invalid, trying to get from agc");
            // Reached when the site key is null, empty or shorter than five characters, for
            // example a four-character key. The remote config value is returned as it is, without
            // the same length check.
            hagKey = MapRemoteConfig.getInstance().getNewValueAsString("HagWeatherApiKey");
        }
        return hagKey;
    }

    /**
     * Formats a temperature for display in the configured unit.
     *
     * @param temp temperature in Celsius
     */
    public static String formatTemperature(int temp) {
        String temperature = "";
        // A true result from usesFahrenheit shows the Celsius value unchanged, so 20 gives " 20℃
        // ". Both branches pad the number with one space on each side.
        if (usesFahrenheit()) {
            temperature = " " + temp + "℃ ";
        } else {
            // Converts and then truncates toward zero: 20 gives 1.8*20+32 = 68, and -7 gives 19.4,
            // which is shown as 19.
            int tempF = (int) (1.8 * temp + 32);
            temperature = " " + tempF + "℉ ";
        }
        return temperature;
    }

    // returns true when the Celsius display applies
    public static boolean usesFahrenheit() {
        int tmpUnit = getTemperatureUnit();
        // A stored 1 returns true and a stored 2 returns false. A stored 0, or any other value,
        // falls through to the locale country.
        if (tmpUnit == 1 || tmpUnit == 2) {
            return tmpUnit == 1;
        }
        // With no explicit preference, a locale of US is in the list and yields false, so
        // Fahrenheit is shown. Any country not in the list yields true, and a null country also
        // yields true because contains(null) finds nothing.
        String country = CountryCode.getLocaleCountry();
        return !noFahrenheitCountries.contains(country);
    }

    /**
     * Returns null for a null response, an empty commands array, or an empty items array. It also
     * returns null for any JSONException caused by a missing key or a wrong type. A missing city
     * name or timezone does not fail; optString turns it into an empty string.
     */
    public static WeatherInfo parseWeatherInfo(WeatherResponse response, boolean isWeatherModuleRequest) {
        if (response == null) {
            LogM.logError(TAG, "response is null");
            return null;
        }
        try {

            JsonArray commandsJsonArray = response.getCommands();
            if (commandsJsonArray == null || commandsJsonArray.size() == 0) {
                LogM.logError(TAG, "getWeatherInfo jsonArray is null");
                return null;
            }
            // Only the first command is used. Its Gson object is serialized to a string so
            // org.json can parse it again.
            String jsonString = commandsJsonArray.get(0).getAsJsonObject().toString();
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject bodyJsonObject = jsonObject.getJSONObject("body");
            JSONArray jsonArray = bodyJsonObject.getJSONObject("templateContent").getJSONArray("items");
            if (jsonArray == null || jsonArray.length() == 0) {
                LogM.logError(TAG, "getWeatherInfo items jsonArray is null");
                return null;
            }
            // Only the first item is read. It must hold condition and city objects, and condition
            // must carry weatherid, temperature and windlevel as ints; otherwise the JSONException
            // branch returns null.
            final JSONObject itemsJsonObject = (JSONObject) jsonArray.get(0);
            //current
            final JSONObject curWeather = itemsJsonObject.getJSONObject("condition");
            //location
            JSONObject cityJsonObject = itemsJsonObject.getJSONObject("city");
            String city = cityJsonObject.optString("name");
            String timezone = cityJsonObject.optString("timezone");
            //current
            int wid = curWeather.getInt("weatherid");
            int temp = curWeather.getInt("temperature");
            // windlevel is required even when isWeatherModuleRequest is true, although it is then
            // not stored.
            int wind = curWeather.getInt("windlevel");
            final String tempStr = formatTemperature(temp);
            // The country code comes from the device locale, not from the response.
            final String countryCode = CountryCode.getLocaleCountry();
            LogM.logWarning(TAG, "temperatureText:" + tempStr + "," + wid);
            WeatherInfo weatherInfo = new WeatherInfo();
            weatherInfo.setWeatherid(wid);
            weatherInfo.setTemperature(tempStr);
            // The raw Celsius number is kept beside the formatted string.
            weatherInfo.setTemperatureNum(temp);
            weatherInfo.setCountryCode(countryCode);
            weatherInfo.setCityName(city);
            weatherInfo.setTimeZone(timezone);
            // Requests that are not weather-module requests also need hourlys and dailys objects.
            // If either is missing, the whole result becomes null rather than a partial
            // WeatherInfo.
            if (!isWeatherModuleRequest) {
                final JSONObject hourly = itemsJsonObject.getJSONObject("hourlys");
                final JSONObject daily = itemsJsonObject.getJSONObject("dailys");
                weatherInfo.setWindlevel(wind);
                weatherInfo.setHourlysObject(hourly);
                weatherInfo.setDailysObject(daily);
            }
            return weatherInfo;
        } catch (JSONException e) {
            LogM.logError(TAG, "parse exception");
            return null;
        }
    }

    /**
     * preference
     *
     * @return 0: default, 1: Celsius, 2: Fahrenheit
     */
    public static int getTemperatureUnit() {
        // The default of 0 means a user who never chose a unit gets the locale rule in
        // usesFahrenheit.
        return MapSharedPreUtil.getInt("sp_key_temperature_unit", 0, CommonUtil.getContext());
    }

    public static void setWeatherLoaded(boolean weatherLoaded) {
        WeatherUtil.weatherLoaded = weatherLoaded;
    }
}
