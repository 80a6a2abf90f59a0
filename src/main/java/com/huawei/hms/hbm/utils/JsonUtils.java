/*
 * Gson-based JSON helpers that share one Gson instance. parseList, parseMap and parseObject catch
 * parse failures, log them through HMSLog, and return what they have built so far, an empty
 * collection or null. registerGenericTypeAdapter rebuilds the shared instance with an adapter for
 * a GenericObject subclass. Serializing records each object's concrete class in actualType, and
 * deserializing builds that class only when it extends GenericObject and fits the requested type.
 * Adapters must be registered before the parsing that needs them, because each call uses whatever
 * instance is current.
 */
package com.huawei.hms.hbm.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.huawei.hms.support.log.HMSLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Json utils.
 *
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * volatile so that threads reading it see the instance swapped in by
     * registerGenericTypeAdapter.
     */
    private static volatile Gson gson = new GsonBuilder().create();

    /**
     * Elements are converted one at a time, so if element 2 fails, the list still holds elements 0
     * and 1; input that is not an array throws inside the try and gives an empty list.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null) {
            return list;
        }

        try {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clazz));
            }
        } catch (JsonParseException e) {
            HMSLog.e(TAG, "parseObject: JsonParseException occurred!");
            HMSLog.d(TAG, "Details: " + e.getMessage());
        } catch (Exception e) {
            HMSLog.w(TAG, "parseObject: Exception occurred!");
        }
        return list;
    }

    public static <T> Map<String, T> parseMap(Class<T> clazz, String json) {
        // Null or empty JSON gives an empty map; as in parseList, entries converted before a
        // failure stay in the returned map.
        Map<String, T> map = new HashMap<>(8);
        if (TextUtils.isEmpty(json)) {
            return map;
        }

        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(json).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> set = object.entrySet();
            for (Map.Entry<String, JsonElement> entry : set) {
                T t = gson.fromJson(entry.getValue(), clazz);
                map.put(entry.getKey(), t);
            }
        } catch (JsonParseException e) {
            HMSLog.e(TAG, "parseObject: JsonParseException occurred!");
            HMSLog.d(TAG, "Details: " + e.getMessage());
        } catch (Exception e) {
            HMSLog.w(TAG, "parseObject: Exception occurred!");
        }
        return map;
    }

    public static Map<String, String> parseMap(String json) {
        return parseMap(String.class, json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        // Every failure is logged and gives null, so a null result can mean either absent or
        // unparseable input.
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            HMSLog.e(TAG, "parseObject: JsonParseException occurred!");
            HMSLog.d(TAG, "Details: " + e.getMessage());
        } catch (Exception e) {
            HMSLog.w(TAG, "parseObject: Exception occurred!");
        }
        return null;
    }

    /**
     * synchronized so that concurrent registrations do not overwrite each other; each one builds
     * from the current instance through newBuilder, so earlier adapters are kept.
     */
    public static synchronized void registerGenericTypeAdapter(Class<? extends GenericObject> clazz) {
        gson = gson.newBuilder().registerTypeAdapter(clazz, new JsonDeserializerWithInheritance<>()).create();
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Generic object.
     *
     */
    public static class GenericObject {
        /**
         * Set to the runtime class name at construction, so each subclass instance records its own
         * concrete type for the deserializer.
         */
        @SerializedName("actualType")
        private String actualType = this.getClass().getName();
    }

    public static class JsonDeserializerWithInheritance<T extends GenericObject> implements
        JsonDeserializer<T>, JsonSerializer<T> {
        /**
         * The private constructor means only JsonUtils creates instances, one for each
         * registration.
         */
        private JsonDeserializerWithInheritance() {
        }

        @Override
        public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            // Expects a JSON object with an actualType primitive; if the field is missing or is
            // not a primitive, this throws, and the parse helpers catch and log that.
            JsonPrimitive actualTypeName = (JsonPrimitive)jsonObject.get("actualType");
            String stringType = actualTypeName.getAsString();
            Class<?> classType;
            try {
                // Loads the class without initializing it, so the named class's static
                // initializers do not run before the type check.
                classType = Class.forName(stringType, false, JsonUtils.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                HMSLog.w(TAG, "un expect class:" + stringType);
                return null;
            }

            if (!isExpectedType(classType, type)) {
                HMSLog.w(TAG, "un expect class:" + stringType);
                return null;
            }

            return context.deserialize(jsonObject, classType);
        }

        /**
         * A class is accepted only if it extends GenericObject and, when the requested type is a
         * plain Class, is that class or a subclass of it; for other Type kinds, only the first
         * check applies. For example, a request for Base with actualType naming Sub, which extends
         * Base, passes, while an unrelated GenericObject subclass fails.
         */
        private static boolean isExpectedType(Class<?> classType, Type type) {
            if (!GenericObject.class.isAssignableFrom(classType)) {
                return false;
            }
            return !(type instanceof Class) || ((Class<?>) type).isAssignableFrom(classType);
        }

        @Override
        public JsonElement serialize(T t, Type type, JsonSerializationContext context) {
            // Serializes with the recorded concrete class, so the subclass's own fields are
            // written and not only those of the declared type.
            String stringType = ((GenericObject) t).actualType;
            Class<?> classType;
            try {
                classType = Class.forName(stringType);
            } catch (ClassNotFoundException e) {
                HMSLog.w(TAG, "un expect class:" + stringType);
                return null;
            }

            return context.serialize(t, classType);
        }
    }
}
