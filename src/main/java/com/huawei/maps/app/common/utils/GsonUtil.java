package com.huawei.maps.app.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * generates objects from json
 *
 */
public class GsonUtil {

    /**
     * fromJson.
     *
     * @param jsonString jsonString.
     * @param beanClass Bean class type T
     * @param <T> self type.
     * @return self.
     */
    public static <T> T fromJson(String jsonString, Class beanClass) {
        try {
            // Any parse failure yields null instead of an exception.
            return (T) new Gson().fromJson(jsonString, beanClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * toJson.
     *
     * @param object object.
     * @return json string.
     */
    public static String toJson(Object object) {
        // Any serialization error gives "" instead of an exception.
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            return gsonBuilder.create().toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * toJsonSafe.
     *
     * @param object object.
     * @return safe to json string.
     */
    public static String toJsonSafe(Object object) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
            gsonBuilder.disableHtmlEscaping();
            return gsonBuilder.create().toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * just create a ParameterizedType String T class
     *
     * @param json json.
     * @param clazz clazz.
     * @param <T> T .
     * @return List T.
     */
    public static <T> List<T> fromJsonList(String json, Class clazz) {
        try {
            // just create a ParameterizedType String T class
            ParameterizedType type = new ParameterizedTypeImpl(clazz);
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inner Class.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        public Class elementClass;

        public ParameterizedTypeImpl(Class elementClass) {
            this.elementClass = elementClass;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {elementClass};
        }

        @Override
        public Type getRawType() {
            // The raw type is always List, so the JSON must be an array.
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // This is a top-level type with no owner.
            return null;
        }
    }
}
