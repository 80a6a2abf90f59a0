package com.huawei.hvi.ability.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hvi.ability.component.log.Logger;

import java.util.List;

/**
 * Json conversion through Gson. Parse failures are logged and give null, so callers only check the
 * result.
 */
public final class GsonUtils {
    private static final String TAG = "GsonUtils";

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * Serializes an object; null gives null.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        return GSON.toJson(obj);
    }

    /**
     * Parses json into the given class; blank input or bad json gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (StringUtils.isBlank(json) || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Logger.logError(TAG, e);
            return null;
        }
    }

    /**
     * Parses a json array into a list of the given class; blank input or bad json gives null.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        if (StringUtils.isBlank(json) || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            Logger.logError(TAG, e);
            return null;
        }
    }
}
