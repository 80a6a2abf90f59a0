// Stand-in for the HMS network kit's Gson converter factory
// (com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory).
package com.huawei.hms.framework.network.restclient.converter.gson;

import com.huawei.hms.framework.network.restclient.Converter;

public class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }
}
