/*
 * Reads a response body into a typed object with the adapter. It then stores the whole raw JSON
 * text, as a JsonObject, in the result's field named dynamicCardCloudData through reflection. The
 * body is closed in the finally block on every path. If that field is missing or cannot be set,
 * the error is logged and the parsed result is still returned without the raw copy. JSON and IO
 * errors are not caught and reach the caller.
 */
package com.huawei.maps.businessbase.dynamic.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.security.PrivilegedAction;

final class DynamicResponseBodyConverter<T> extends Converter<ResponseBody, T> {
    private static final String TAG_DETECT_CONVERTER = "DynamicResponseBodyConverter";

    public Gson gson;

    public TypeAdapter<T> adapter;

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Decodes with the platform default charset. The same string feeds both the adapter and
        // the raw copy, so they always agree.
        String cloudResponse = new String(value.bytes(), Charset.defaultCharset());
        JsonReader jsonReader = gson.newJsonReader(new StringReader(cloudResponse));
        T result = null;
        try {
            result = adapter.read(jsonReader);
            // Trailing content after the first JSON value throws JsonIOException, which is not
            // caught here.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            // An empty body skips the raw copy. A non-empty body whose top level is not an object
            // makes getAsJsonObject throw IllegalStateException.
            if (!TextUtils.isEmpty(cloudResponse)) {
                Field field = result.getClass().getDeclaredField("dynamicCardCloudData");
                // Lets field.set write the field even when it is private.
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> makeAccessible(field));
                field.set(result, JsonParser.parseString(cloudResponse).getAsJsonObject());
            }
            return result;
        } catch (NoSuchFieldException e) {
            LogM.logError(TAG_DETECT_CONVERTER, "no filed find");
        } catch (IllegalAccessException e) {
            LogM.logError(TAG_DETECT_CONVERTER, "no access ");
        } finally {
            value.close();
        }
        return result;
    }

    /**
     * Returns null only to fit the PrivilegedAction<Object> signature.
     */
    public static Object makeAccessible(final Field field) {
        field.setAccessible(true);
        return null;
    }
}
