package com.huawei.maps.businessbase.weatherrequester.bean;

import com.google.gson.JsonArray;
import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the weather service: the commands array whose items carry the city and its weather.
 */
public class WeatherResponse extends ResponseData {
    private JsonArray commands;

    public JsonArray getCommands() {
        return commands;
    }
}
