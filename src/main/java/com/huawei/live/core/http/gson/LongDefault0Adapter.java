/*
 * Gson adapter for Long that reads empty or "null" text as 0 and otherwise parses the element as a
 * long, writing values back as JSON numbers.
 */
package com.huawei.live.core.http.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.huawei.skytone.framework.log.Logger;

import java.lang.reflect.Type;

/**
 * Gson adapter
 */
public class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // getAsString throws for elements without a single string form, such as objects; that
            // is caught and logged, and getAsLong then decides. Example: "" gives 0 and
            // "12345678901" parses.
            if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
                return 0L;
            }
        } catch (Exception e) {
            Logger.error("LongDefault0Adapter", "long parse err");
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "1.5" or "abc", surfaces as
            // JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
