/*
 * Plugs into a RestClient so that endpoints declared to return String get the whole body decoded
 * as UTF-8 text, with no JSON parsing.
 */
package com.huawei.maps.businessbase.network.converter;

import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Gives String answers as the raw UTF-8 body text (the privacy client reads HTML and plain text).
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            RestClient restClient) {
        // Matches only the exact String class. Returning null declines the type, so the client
        // falls back to its other converter factories for every other type.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // Reads the whole body into memory, and the finally block closes the body even
                // when reading throws.
                try {
                    return new String(value.bytes(), StandardCharsets.UTF_8);
                } finally {
                    value.close();
                }
            }
        };
    }
}
