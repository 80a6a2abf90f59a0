package com.huawei.hms.navi.navisdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.navi.navibase.model.Distance;
import com.huawei.hms.navi.navibase.model.MapNaviStep;
import com.huawei.navi.navibase.model.tts.EventPhrase;
import com.huawei.navi.navibase.model.util.Amount;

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

    /**
     * A U-turn step (MapNaviStep.UTURN_LEFT, UTURN_RIGHT): its turn broadcasts are not replayed.
     */
    public static boolean isExcludedStep(MapNaviStep step) {
        return step.getTurnType() == MapNaviStep.UTURN_LEFT || step.getTurnType() == MapNaviStep.UTURN_RIGHT;
    }

    /**
     * The spoken distance for a number of metres: the distance in the unit the settings name (as
     * DistanceConverter gives it: m, km, ft or mi) put into the event phrase's distance phrase of
     * that unit. Null when the text is no whole number or no phrase is for that unit.
     */
    public static String formatDistance(String meters, EventPhrase eventPhrase) {
        if (meters == null || eventPhrase == null || eventPhrase.getDistancePhrases() == null) {
            return null;
        }
        int value;
        try {
            value = Integer.parseInt(meters.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Distance distance = DistanceConverter.convertDistance(value);
        for (Amount amount : eventPhrase.getDistancePhrases()) {
            if (amount != null && distance.getUnit().equals(amount.getUnit())) {
                return amount.fill(distance.getValue());
            }
        }
        return null;
    }
}
