package com.huawei.quickcard.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON text of card data (maps, lists, beans), with nulls kept.
 */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private JsonUtils() {
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
