// Stand-in for the HMS network kit restclient gson converter: response bodies read as JSON with
// gson into the declared type.
package com.huawei.hms.network.restclient.converter.gson;

import com.google.gson.Gson;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            RestClient restClient) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return gson.fromJson(new String(value.bytes(), StandardCharsets.UTF_8), type);
                } catch (com.google.gson.JsonParseException e) {
                    throw new IOException("invalid json: " + e.getMessage(), e);
                } finally {
                    value.close();
                }
            }
        };
    }
}
