// Stand-in for the HUAWEI Ads SDK's JSON helper (com.huawei.openalliance.ad.utils.JsonUtil), which no registry
// serves: hands on to gson.
package com.huawei.openalliance.ad.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The object as JSON text; null for null.
     */
    public static String b(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    /**
     * The JSON text read as the given type; null for null, empty or unreadable text.
     */
    @SuppressWarnings("unchecked")
    public static <T> T b(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            if (type == Map.class) {
                // maps of the ads SDK hold text values: numbers stay as sent
                return (T) GSON.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
            }
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
