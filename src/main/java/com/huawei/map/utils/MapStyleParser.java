/*
 * Converts a JSON array of map style rules into a percent-encoded query fragment. buildStyleParams
 * walks the rules in order and, for each, appends a mapFeature item when the feature name is
 * recognised, an options item when the options value is recognised, and a color item from the
 * nested paint object, all produced by buildParam. The first item written for a rule opens with
 * &style=, later items in the same rule are joined by %7c, the encoded vertical bar, and %3a, the
 * encoded colon, sits between key and value. readAllBytes is a separate helper that drains a
 * stream into a byte array.
 */
package com.huawei.map.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Providing methods of building map style parameters.
 *
 */
public class MapStyleParser {
    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Any IOException discards what
     * was read and returns an empty array; the input stream itself is not closed here.
     */
    public static byte[] readAllBytes(InputStream inFile) {
        try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            int nRead;
            byte[] data = new byte[1024];

            while ((nRead = inFile.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            return buffer.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static boolean isEmptyString(String value) {
        boolean isEmpty;

        if (value == null) {
            isEmpty = true;
        } else {
            isEmpty = value.isEmpty();
        }

        return isEmpty;
    }

    public static String buildStyleParams(String mapStyle) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input yields an empty string without parsing.
        if (isEmptyString(mapStyle)) {
            return stringBuilder.toString();
        }
        JSONArray stylesArray;
        try {
            stylesArray = new JSONArray(mapStyle);
            int size = 0;
            // The do-while fetches index 0 before checking the length, so an empty array throws
            // JSONException and returns an empty string. Invalid JSON or a rule that is not an
            // object stops the loop and returns what earlier rules produced.
            do {
                JSONObject mapStyleStep = stylesArray.getJSONObject(size);
                // Tracks whether the next item opens a new style group; e.g.
                // {"mapFeature":"road","options":"geometry","paint":{"color":"#ff0000"}} yields
                // &style=mapFeature%3aroad%7coptions%3ageometry%7ccolor%3a0xff0000.
                boolean nextEditMode = true;
                if (hasMapFeature(mapStyleStep)) {
                    stringBuilder.append(buildParam(mapStyleStep, "mapFeature",
                            true));
                    nextEditMode = false;
                }
                // If mapFeature was skipped, options opens the group; if both were skipped the
                // color item opens it.
                if (hasValidOptions(mapStyleStep)) {
                    stringBuilder.append(buildParam(mapStyleStep, "options",
                            nextEditMode));
                    nextEditMode = false;
                }
                stringBuilder.append(buildPaintParam(mapStyleStep,
                        nextEditMode));
                size = size + 1;
            } while (size < stylesArray.length());
        } catch (JSONException je) {
            return stringBuilder.toString();
        }
        return stringBuilder.toString();
    }

    private static boolean hasMapFeature(JSONObject style) {
        boolean isString = false;
        // A missing or non-string mapFeature is treated as absent, not as an error.
        Object feature = style.opt("mapFeature");
        if (feature instanceof String) {
            isString = isKnownMapFeature((String) feature);
        }
        return isString;
    }

    private static boolean hasValidOptions(JSONObject mapStyle) {
        boolean isString = false;
        Object options = mapStyle.opt("options");
        if (options instanceof String) {
            // Matching is case-insensitive and an empty string also counts, later written as all;
            // buildParam writes the value in its original spelling.
            switch (((String) options).toLowerCase(Locale.ENGLISH)) {
                case "geometry": // fall through
                case "labels": // fall through
                case "labels.icon": // fall through
                case "labels.text": // fall through
                case "labels.text.fill": // fall through
                case "labels.text.stroke": // fall through
                case "geometry.fill": // fall through
                case "geometry.stroke": // fall through
                case "all": // fall through
                case "": // fall through
                    isString = true;
                    break;
                default:
                    break;
            }
        }
        return isString;
    }

    private static boolean isKnownMapFeature(String feature) {
        boolean isKnown;
        // Same case-insensitive matching; a name outside this list, such as road.bridge, is
        // dropped rather than sent.
        switch(feature.toLowerCase(Locale.ENGLISH)) {
            case "all": // fall through
            case "administrative": // fall through
            case "administrative.capital": // fall through
            case "administrative.country": // fall through
            case "administrative.district": // fall through
            case "administrative.locality": // fall through
            case "administrative.major-city": // fall through
            case "administrative.province": // fall through
            case "landcover": // fall through
            case "landcover.attraction": // fall through
            case "landcover.business": // fall through
            case "landcover.college": // fall through
            case "landcover.hospital": // fall through
            case "landcover.human-made": // fall through
            case "landcover.human-made.building": // fall through
            case "landcover.natural": // fall through
            case "landcover.parkland": // fall through
            case "poi": // fall through
            case "poi.automotive": // fall through
            case "poi.beauty": // fall through
            case "poi.business": // fall through
            case "poi.eating&drinking": // fall through
            case "poi.health-care": // fall through
            case "poi.leisure": // fall through
            case "poi.lodging": // fall through
            case "poi.natural": // fall through
            case "poi.public-service": // fall through
            case "poi.shopping": // fall through
            case "poi.sports": // fall through
            case "poi.sports.other": // fall through
            case "poi.sports.outdoor": // fall through
            case "poi.tourism": // fall through
            case "road": // fall through
            case "road.city-arterial": // fall through
            case "road.highway": // fall through
            case "road.highway.city": // fall through
            case "road.highway.country": // fall through
            case "road.minor-road": // fall through
            case "road.national": // fall through
            case "road.province": // fall through
            case "road.sidewalk": // fall through
            case "transit": // fall through
            case "transit.airport": // fall through
            case "transit.bus-station": // fall through
            case "transit.ferry-line": // fall through
            case "transit.ferry-terminal": // fall through
            case "transit.other": // fall through
            case "transit.railway": // fall through
            case "transit.rail-station": // fall through
            case "water": // fall through
            case "": // fall through
            isKnown = true;
            break;
            default:
                isKnown = false;
        }
        return isKnown;
    }

    private static String buildParam(JSONObject mapStyle, String key,
                                     boolean isFirstParamTmp) {
        StringBuilder mCurrentStyle = new StringBuilder();
        String mParamValue;
        // Each key reads its value with an opt getter, so missing keys give defaults instead of
        // throwing.
        switch (key) {
            case "visibility":
                mParamValue = Boolean.toString(mapStyle.optBoolean (key));
                if (isEmptyString(mParamValue)) {
                    mParamValue = Boolean.toString(true);
                }
                break;
            case "options": // fall through
            case "mapFeature":
                // An empty value for options or mapFeature becomes all, e.g. an empty options
                // string produces options%3aall.
                mParamValue = mapStyle.optString(key);
                if (isEmptyString(mParamValue)) {
                    mParamValue = "all";
                }
                break;
            case "lightness": // fall through
            case "weight": // fall through
            case "saturation":
                mParamValue = Integer.toString(mapStyle.optInt(key));
                if (isEmptyString(mParamValue)) {
                    mParamValue = Integer.toString(0);
                }
                break;
            case "color":
                // Each # is replaced with 0x, so #ff0000 becomes 0xff0000; a missing color gives
                // an empty value and therefore no item.
                mParamValue = mapStyle.optString(key).replace("#", "0x");
                break;
            default:
                mParamValue = "";
                break;
        }

        // An empty value produces no text at all, including no separator.
        if (isEmptyString(mParamValue)) {
            return mCurrentStyle.toString();
        }
        if (isFirstParamTmp) {
            mCurrentStyle.append("&style=");
        } else {
            mCurrentStyle.append("%7c");
        }
        mCurrentStyle.append(key).append("%3a").append(mParamValue);

        return mCurrentStyle.toString();
    }

    private static String buildPaintParam(JSONObject mapStyleStep, boolean isFirstParam) {
        String mPaintParam;
        JSONObject paintJson;
        try {
            // A missing or non-object paint throws JSONException, which is logged as a warning and
            // yields no color item, so such a rule contributes only its feature and options.
            paintJson = mapStyleStep.getJSONObject("paint");
            mPaintParam = buildParam(paintJson, "color", isFirstParam);
        } catch (JSONException e) {
            Logger2.warn("JsonUtil","parsePaintType Exception!");
            mPaintParam = "";
        }
        return mPaintParam;
    }

}
