/*
 * Provides a shared Gson whose Map adapter keeps whole numbers as Long, plus helpers that flatten
 * a JSON object into a String-to-String map or turn a JsonObject into a JSON string literal.
 * jsonToStringMap uses either this Gson or the one from CommonDataManager. String values are
 * copied as they are, and every other value is serialised again with the same Gson. MapTypeAdapter
 * only reads; its write method emits nothing.
 */
package com.huawei.hms.searchopenness.seadhub.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Util
 */
public class JsonUtils {
    public static final Gson GSON;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Applies when reading with Map.class as the target type, which is what jsonToStringMap
        // asks for.
        gsonBuilder.registerTypeAdapter(Map.class, new MapTypeAdapter());
        GSON = gsonBuilder.create();
    }

    /**
     * jsonEscape
     *
     * @param jsonObject jsonObject
     * @return String
     * @throws JSONException JSONException
     */
    public static String jsonEscape(JsonObject jsonObject) throws JSONException {
        // org.json stores the JsonObject as a plain object and writes its toString() as a quoted
        // string. Reading back "text" therefore gives a JSON string literal; for example {"a":1}
        // becomes "{\"a\":1}", including the outer quotes.
        final JSONObject textObject = new JSONObject();
        textObject.put("text", jsonObject);
        final String jsonString = textObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(jsonString).getAsJsonObject();
        return json.get("text").toString();
    }

    /**
     * Json to map
     *
     * @param jsonString json string
     * @param stringMap  output
     */
    public static void jsonToStringMap(String jsonString, Map<String, String> stringMap) {
        jsonToStringMap(jsonString, stringMap, false);
    }

    /**
     * Json to map
     *
     * @param jsonString   json string
     * @param stringMap    output
     * @param useAltParser true: use the local parser with MapTypeAdapter
     */
    public static void jsonToStringMap(String jsonString, Map<String, String> stringMap, boolean useAltParser) {
        // The Gson chosen here also serialises the non-string values below, so both parsing and
        // output follow the same setup.
        Gson gson = useAltParser ? GSON : CommonDataManager.getInstance().getGson();
        ((Map<String, Object>) gson.fromJson(jsonString, Map.class)).forEach((key, value) -> {
            // For example {"a":"x","b":2,"c":{"d":true}} with GSON gives a→x, b→"2" and
            // c→{"d":true}. A Gson that reads numbers as Double would give "2.0" for b. A null
            // value becomes the text "null". An empty or "null" input makes fromJson return null,
            // so forEach throws a NullPointerException.
            if (value instanceof String) {
                stringMap.put(key, (String) value);
            } else {
                stringMap.put(key, gson.toJson(value));
            }
        });
    }

    /**
     * Recursive-descent reader: each call consumes exactly one JSON value and calls itself for
     * nested array elements and object members.
     */
    public static class MapTypeAdapter extends TypeAdapter<Object> {
        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;

                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in the order they appear in the document.
                    Map<String, Object> map = new LinkedTreeMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;

                case STRING:
                    return in.nextString();

                case NUMBER:
                    // Numbers are read as double first, so integers above 2^53 lose precision; for
                    // example 9007199254740993 comes back as 9007199254740992.
                    double dbNum = in.nextDouble();
                    long thresholdNum = 9223372036854775807L;
                    // The threshold is Long.MAX_VALUE. Larger values stay as double, while whole
                    // values in range become long; for example 3 or 3.0 gives 3L and 2.5 stays
                    // 2.5.
                    if (dbNum > thresholdNum) {
                        return dbNum;
                    }
                    long lonNum = (long) dbNum;
                    if (dbNum == lonNum) {
                        return lonNum;
                    } else {
                        return dbNum;
                    }
                case BOOLEAN:
                    return in.nextBoolean();

                case NULL:
                    in.nextNull();
                    return null;
                default:
                    // Reached only for tokens that cannot start a value, such as NAME or
                    // END_DOCUMENT in a value position.
                    throw new IllegalStateException();
            }
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // no-op
        }
    }
}
