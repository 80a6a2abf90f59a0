/*
 * Wraps fastjson parsing and serialization in two layers. The *Throws methods delegate directly
 * and let JSONException escape. The "safe" methods call them, log the error and return a fallback
 * instead. The fallback is the unchanged input string for batchJoin, an empty list for parseArray,
 * an empty map for parseMap, null for parseObject and an empty JSON object string for
 * toJsonString. Only JSONException is caught in the parse paths, so other runtime errors still
 * reach the caller.
 */
package com.huawei.live.core.http.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础Json工具类
 *
 */
public class JSONUtils {
    // 空Json对象的字符串
    public static final String emptyJson = new JSONObject().toJSONString();

    /**
     *
     * 安全设置JSONObject中的一组键值对
     *
     * @param jsonString json字符串
     * @param pairs KV对
     *
     * @return String
     */
    public static String batchJoin(String jsonString, JSONPair... pairs) {
        // The input is preset as the result, so a failed merge hands back the original string
        // untouched.
        String result = jsonString;
        try {
            result = appendPairs(jsonString, pairs);
        } catch (JSONException e) {
            Logger.error("JSONUtils", "batchJoin: JSONException occurred!");
            Logger.debugObject("JSONUtils", "Details: " + e.getMessage());
        }
        return result;
    }

    /**
     * 将键值对抛出异常追加到Json中
     */
    public static String appendPairs(String jsonString, JSONPair... pairs) throws JSONException {
        // When parsing yields no object, this throws, so batchJoin falls back to the input rather
        // than producing a fresh object.
        JSONObject jsonObject = JSON.parseObject(jsonString);
        if (jsonObject == null) {
            throw new JSONException("empty json");
        }

        for (JSONPair pair : pairs) {
            // Pairs are applied in order, so a repeated key keeps the last value. A key already in
            // the input is overwritten. For example, {"a":1} with pairs ("b",2) and ("a",3) gives
            // an object with a=3 and b=2.
            jsonObject.put(pair.first, pair.second);
        }
        return jsonObject.toJSONString();
    }

    /**
     * 安全的解析Json数组，解析失败会返回空数组
     *
     * @param jsonString json字符串
     * @param tClass 类
     *
     * @return List<T> 解析的数组
     */
    @NonNull
    public static <T> List<T> parseArray(String jsonString, Class<T> tClass) {
        // The empty list is the fallback when parsing throws before the assignment below happens.
        List<T> result = new ArrayList<>();
        try {
            result = parseArrayThrows(jsonString, tClass);
        } catch (JSONException e) {
            Logger.error("JSONUtils", "parseArray: JSONException occurred!");
            Logger.debugObject("JSONUtils", "Details: " + e.getMessage());
        }

        // fastjson can return null for a null or empty input, so this second check keeps the
        // @NonNull promise in both the exception and the null case.
        return result == null ? new ArrayList<T>() : result;
    }

    /**
     * 安全的解析Json Map结构，解析失败会返回空Map
     */
    public static <K, V> Map<K, V> parseMap(String jsonString, Class<K> keyClass, Class<V> valueClass) {
        // If the parse throws, the method returns this empty HashMap. Otherwise it returns
        // whatever the parse produced.
        Map<K, V> result = new HashMap<>();
        try {
            result = parseMapThrows(jsonString, keyClass, valueClass);
        } catch (JSONException e) {
            Logger.error("JSONUtils", "parseMapThrowsExp: JSONException occurred!");
            Logger.debugObject("JSONUtils", "Details: " + e.getMessage());
        }

        return result;
    }

    /**
     * 安全的解析Json对象，解析失败会返回空对象
     *
     * @param jsonString json字符串
     * @param tClass 类
     *
     * @return T 解析的结果
     */
    @Nullable
    public static <T> T parseObject(String jsonString, Class<T> tClass) {
        // null is the result both when parsing throws and when the input holds no object, so
        // callers cannot tell the two cases apart.
        T result = null;
        try {
            result = parseObjectThrows(jsonString, tClass);
        } catch (JSONException e) {
            Logger.error("JSONUtils", "parseObject: JSONException occurred!");
            Logger.debugObject("JSONUtils", "Details: " + e.getMessage());
        }
        return result;
    }

    /**
     * 安全的把对象转化并返回Json字符串
     *
     * @param classToTrans 需要转化的Object
     *
     * @return 转化后的字符串
     */
    @NonNull
    public static String toJsonString(Object classToTrans) {
        // A null input returns the empty-object string right away and skips serialization.
        String jsonString = emptyJson;
        if (classToTrans == null) {
            return jsonString; //maybe nullPointerException, return empty Json
        }
        try {
            // Any exception during serialization is swallowed and the empty-object string set
            // above is returned.
            jsonString = JSON.toJSONString(classToTrans);
        } catch (Exception e) {
            // Do nothing
        }
        return jsonString;
    }

    //<editor-fold desc="ThrowsException">
    public static <T> List<T> parseArrayThrows(String jsonString, Class<T> tClass) throws JSONException {
        return JSON.parseArray(jsonString, tClass);
    }

    public static <K, V> Map<K, V> parseMapThrows(String jsonString, Class<K> keyClass, Class<V> valueClass)
        throws JSONException {
        // The anonymous TypeReference subclass, given the actual key and value classes, lets
        // fastjson build K and V at runtime despite generic erasure.
        return JSON.parseObject(jsonString, new TypeReference<Map<K, V>>(keyClass, valueClass) {
        });
    }

    @Nullable
    public static <T> T parseObjectThrows(String jsonString, Class<T> tClass) throws JSONException {
        return JSON.parseObject(jsonString, tClass);
    }
    //</editor-fold>
}
