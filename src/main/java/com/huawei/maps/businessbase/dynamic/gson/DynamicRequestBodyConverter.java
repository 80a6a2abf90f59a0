/*
 * Serializes any value to JSON with the gson field and wraps the UTF-8 bytes in a request body
 * typed as application/json.
 */
package com.huawei.maps.businessbase.dynamic.gson;

import com.google.gson.Gson;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;

import java.nio.charset.Charset;

final class DynamicRequestBodyConverter<T> extends Converter<T, RequestBody> {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Must be assigned before convert runs, or the toJson call throws NullPointerException.
     */
    public Gson gson;

    @Override
    public RequestBody convert(T valueToConvert) {
        String jsonValue = gson.toJson(valueToConvert);
        // The declared charset and the byte encoding both use UTF-8, so non-ASCII text is sent as
        // declared.
        return RequestBodyProviders
                .create("application/json; charset=UTF-8", jsonValue.getBytes(UTF8));
    }
}
