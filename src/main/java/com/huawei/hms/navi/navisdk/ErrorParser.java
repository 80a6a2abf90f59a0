package com.huawei.hms.navi.navisdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Index access to lists that may be null or shorter than the index asked.
 */
public final class ErrorParser {
    private ErrorParser() {
    }

    /**
     * The element at index, or null when the list is null or the index is out of range.
     */
    public static <T> T getItemSafely(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Whole hours of the time zone a longitude lies in: 116.4 gives 8, -73.9 gives -5.
     */
    public static int getTimeZoneOffset(double longitude) {
        return (int) Math.round(longitude / 15.0);
    }

    /**
     * The error code in a server error payload (its "returnCode" field), or defaultCode when the
     * payload is empty, not JSON or holds no numeric code.
     */
    public static int parseError(String payload, int defaultCode) {
        if (payload == null || payload.isEmpty()) {
            return defaultCode;
        }
        JsonObject object;
        try {
            object = JsonUtils2.toJsonObject(payload);
        } catch (IllegalStateException e) {
            // JSON, but not an object
            return defaultCode;
        }
        if (object == null) {
            return defaultCode;
        }
        JsonElement code = object.get("returnCode");
        if (code == null || !code.isJsonPrimitive()) {
            return defaultCode;
        }
        try {
            return Integer.parseInt(code.getAsString().trim());
        } catch (NumberFormatException e) {
            return defaultCode;
        }
    }
}
