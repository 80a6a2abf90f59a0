/*
 * Builds Gson instances with the zero-defaulting Double, Long and Integer adapters, and uses one
 * to parse JSON arrays into lists of an element class chosen at runtime. parseList describes
 * List<cls> through ParameterizedTypeImpl because a Class object alone cannot carry the element
 * type.
 */
package com.huawei.live.core.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.skytone.framework.log.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 工具类
 */
public class GsonUtils {
    /**
     * 构造Gson
     *
     * @return Gson
     */
    public static Gson buildGson() {
        // A new Gson is built on each call; nothing is cached.
        GsonBuilder gb = new GsonBuilder();
        return gb.registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .create();
    }

    /**
     * @param <T>        T
     * @param jsonString json
     * @param cls        cls
     * @return List<T>
     */
    public static <T> List<T> parseList(String jsonString, Class cls) {
        try {
            // Without this type, Gson would not know the element class and could not bind each
            // array entry to cls.
            Type type = new ParameterizedTypeImpl(cls);
            List<T> jsonObject = (List<T>) buildGson().fromJson(jsonString, type);
            return jsonObject;
        } catch (Exception e) {
            Logger.error("GsonUtils", jsonString + cls.getSimpleName());
            Logger.error("GsonUtils", e.getMessage());
            return null;
        }
    }

    /**
     * ParameterizedTypeImp
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {

        /**
         * elementClass
         */
        public Class elementClass;

        /**
         * Constructor
         *
         * @param clazz clazz
         */
        public ParameterizedTypeImpl(Class clazz) {
            elementClass = clazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementClass};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }
 }
