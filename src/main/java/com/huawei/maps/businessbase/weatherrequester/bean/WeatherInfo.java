/*
 * Holds one place's weather as plain fields that are set one by one and read back through getters;
 * it does no checking itself, so any field left unset stays null or 0.
 */
package com.huawei.maps.businessbase.weatherrequester.bean;

import org.json.JSONObject;

/**
 * Weather at a place as WeatherUtil parses it: weather id, temperature (as shown and as number), wind
 * level, country, city and time zone, and the raw hourly and daily forecasts.
 */
public class WeatherInfo {
    private int weatherid;

    /**
     * Temperature as text to show; temperatureNum holds it as a whole number, and the two are set
     * separately, so nothing here keeps them in step.
     */
    private String temperature;

    private int temperatureNum;

    private int windlevel;

    private String countryCode;

    private String cityName;

    private String timeZone;

    /**
     * Raw hourly forecast JSON kept as given, so readers pick out its keys themselves;
     * dailysObject holds the daily forecast the same way.
     */
    private JSONObject hourlysObject;

    private JSONObject dailysObject;

    public int getWeatherid() {
        return weatherid;
    }

    public void setWeatherid(int weatherid) {
        this.weatherid = weatherid;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getTemperatureNum() {
        return temperatureNum;
    }

    public void setTemperatureNum(int temperatureNum) {
        this.temperatureNum = temperatureNum;
    }

    public int getWindlevel() {
        return windlevel;
    }

    public void setWindlevel(int windlevel) {
        this.windlevel = windlevel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public JSONObject getHourlysObject() {
        return hourlysObject;
    }

    /**
     * Stores the reference, not a copy, so later changes to that JSONObject show through the
     * getter.
     */
    public void setHourlysObject(JSONObject hourlysObject) {
        this.hourlysObject = hourlysObject;
    }

    public JSONObject getDailysObject() {
        return dailysObject;
    }

    public void setDailysObject(JSONObject dailysObject) {
        this.dailysObject = dailysObject;
    }
}
