/*
 * A shared JSON helper built on Gson: one lenient Gson instance and one JsonParser are held in
 * static volatile fields, and the public methods turn strings into JSON trees or typed objects and
 * back. Every entry point traps the parse exceptions it names, logs the message through
 * ErrorLogger, and returns null instead of throwing. The getters rebuild an instance under a
 * shared lock only if its field is ever found null.
 */
package com.huawei.hms.navi.navisdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.IntBuffer;

public class JsonUtils3 {
    private static final Object lock = new Object();
    /**
     * Built eagerly when the class loads, so getGson normally skips its locked branch.
     */
    private static volatile Gson gson = createGsonBuilder().create();
    private static volatile JsonParser parser = new JsonParser();

    private static Gson getGson() {
        // Double-checked creation: the volatile field plus the second test under lock means at
        // most one thread builds the replacement.
        if (gson == null) {
            synchronized (lock) {
                if (gson == null) {
                    gson = createGsonBuilder().create();
                }
            }
        }
        return gson;
    }

    public static JsonObject parseJsonObject(String data) {
        JsonObject jsonObject;
        // A null input gives null without logging; an empty string reaches the parser.
        if (data == null) {
            return null;
        }
        try {
            jsonObject = getParser().parse(data).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            jsonObject = null;
            ErrorLogger.getInstance().log(JsonUtils3.class, e.getMessage());
        }
        return jsonObject;
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) {
        T retItem;
        // Null or empty text returns null before Gson is touched; typeOfT is not checked here,
        // unlike the Type overload below.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            retItem = getGson().fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            retItem = null;
            ErrorLogger.getInstance().log(JsonUtils3.class, e.getMessage());
        }
        return retItem;
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        T retItem;
        if (json == null || json.length() == 0 || typeOfT == null) {
            return null;
        }
        try {
            retItem = getGson().fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            retItem = null;
            ErrorLogger.getInstance().log(JsonUtils3.class, e.getMessage());
        }
        return retItem;
    }

    public static <T> String toJson(T data) {
        String retStr;
        try {
            retStr = getGson().toJson(data);
        } catch (JsonParseException e) {
            retStr = null;
            ErrorLogger.getInstance().log(JsonUtils3.class, e.getMessage());
        }
        return retStr;
    }

    private static JsonParser getParser() {
        if (parser == null) {
            synchronized (lock) {
                if (parser == null) {
                    parser = new JsonParser();
                }
            }
        }
        return parser;
    }

    private static GsonBuilder createGsonBuilder() {
        // IntBuffer is abstract, so Gson cannot construct it. The creator supplies an empty
        // wrapped buffer for Gson to fill. Lenient mode accepts loose JSON, and NaN or Infinity
        // values are written instead of rejected.
        return new GsonBuilder().disableHtmlEscaping().enableComplexMapKeySerialization().serializeSpecialFloatingPointValues().registerTypeAdapter(IntBuffer.class, new InstanceCreator() {
            @Override
            public final Object createInstance(Type type) {
                return IntBuffer.wrap(new int[0]);
            }
        }).setLenient();
    }
}
