/*
 * Converts between JSON and objects with Gson: parseList maps each element of a JSON array to the
 * given class, and toJson serializes any object.
 */
package com.huawei.wisevideo.sdkdown.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 *  * GsonUtils: Gson util
 */
public class GsonUtils {
    public static <T> List<T> parseList(String json, Class<T> cls) {
        // Input that is not a JSON array makes getAsJsonArray throw rather than give an empty
        // list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Gson gson = new Gson();
        List<T> listBean = new ArrayList<T>();
        for (JsonElement e : array) {
            listBean.add(gson.fromJson(e, cls));
        }
        return listBean;
    }

    public static String toJson(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }
}
