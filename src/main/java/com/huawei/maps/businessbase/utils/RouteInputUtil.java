/*
 * Turns user-typed or URL-embedded coordinate text into Coordinate objects. parseCoordinateText is
 * the main entry point: it trims the input and matches it against regular expressions for decimal
 * degrees, degree-minute-second text with hemisphere letters, and degrees with decimal minutes. It
 * then hands the text to the matching parser. Each parser splits the text into latitude and
 * longitude strings, converts them to signed decimal degrees and passes them to createCoordinate,
 * which returns null for out-of-range values. extractUrlCoordinate and formatDecimalCoordinate
 * reuse the same decimal pattern and splitting helper.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.Coordinate;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouteInputUtil {
    private static final String TAG = "RouteInputUtil";

    /**
     * Returns null instead of a Coordinate when either value is out of range; the parsers pass
     * that null straight back to their callers.
     */
    public static Coordinate createCoordinate(double latitude, double longitude) {
        // Bounds are strict, so a latitude of exactly 90.0 or -90.0, or a longitude of exactly
        // 180.0 or -180.0, is rejected; NaN also fails both comparisons and yields null.
        if (Math.abs(latitude) < 90.0 && Math.abs(longitude) < 180.0) {
            return new Coordinate(latitude, longitude);
        }
        return null;
    }

    /**
     * Expects two plain numbers, latitude first, separated by a comma or by whitespace; e.g.
     * "39.9, 116.4" gives (39.9, 116.4), and fewer than two parts gives null.
     */
    public static Coordinate parseDecimalCoordinate(String coordinate) {
        String[] parts = splitCoordinateParts(coordinate);
        if (parts.length < 2) {
            return null;
        }
        // Double.parseDouble ignores the space left after the comma but throws
        // NumberFormatException on non-numeric parts; parseCoordinateText catches that as an
        // IllegalArgumentException. Only the first two parts are used.
        return createCoordinate(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    /**
     * Converts "degrees minutes" text such as "39 54.5" to decimal degrees: 39 + 54.5 / 60 =
     * 39.908333. Returns 0.0 when there are fewer than two whitespace-separated tokens and ignores
     * any token past the second.
     */
    public static double parseDegreesMinutes(String coordinate) {
        String[] parts = coordinate.split("\\s+");
        if (parts.length < 2) {
            return 0.0;
        }
        // The sign is read from the text rather than the parsed degrees, so "-0 30" yields -0.5
        // and "-39 30" yields -39.5; the minutes are always subtracted for a leading minus.
        return parts[0].startsWith("-") ? Double.parseDouble(parts[0]) - Double.parseDouble(parts[1]) / 60.0
                : Double.parseDouble(parts[0]) + Double.parseDouble(parts[1]) / 60.0;
    }

    /**
     * Splits on a comma first and falls back to whitespace when there is no comma. For example,
     * "39 54.5, 116 23.4" gives two pairs that are trimmed and parsed separately, giving latitude
     * 39.908333 and longitude 116.39.
     */
    public static Coordinate parseDegreesMinutesCoordinate(String coordinate) {
        String[] parts = coordinate.split(",");
        if (parts.length == 1) {
            parts = coordinate.split("\\s+");
        }
        if (parts.length < 2) {
            return null;
        }
        // Whitespace-only input such as "39 54.5 116 23.4" splits into four tokens, so degrees and
        // minutes are rejoined pairwise before parsing; any other count of two or more uses only
        // the first two parts.
        if (parts.length == 4) {
            return createCoordinate(parseDegreesMinutes(parts[0] + " " + parts[1]),
                    parseDegreesMinutes(parts[2] + " " + parts[3]));
        }
        return createCoordinate(parseDegreesMinutes(parts[0].trim()), parseDegreesMinutes(parts[1].trim()));
    }

    /**
     * Splits hemisphere-lettered text into two halves and returns either a two-element array or an
     * empty one. A comma is tried first; otherwise the text is split on N, S, W and E in that
     * order, and the letter consumed by the split is put back on the first half.
     */
    public static String[] splitByHemisphere(String coordinate) {
        // All whitespace is removed so that "39°54' N, 116°23' E" and "39°54'N,116°23'E" split the
        // same way.
        String trimmed = coordinate.replaceAll("\\s*", "");
        String[] parts = trimmed.split(",");
        if (parts.length == 2) {
            return parts;
        }
        // String.split drops a trailing empty string, so "39°54'N116°23'E" gives ["39°54'",
        // "116°23'E"]. By contrast, "116°23'E39°54'N" yields a single element here, and the search
        // moves on until the E split gives ["116°23'", "39°54'N"].
        String[] parts2 = trimmed.split("[Nn]");
        if (parts2.length == 2) {
            parts2[0] = parts2[0] + "N";
            return parts2;
        }
        String[] parts3 = trimmed.split("[Ss]");
        if (parts3.length == 2) {
            parts3[0] = parts3[0] + "S";
            return parts3;
        }
        String[] parts4 = trimmed.split("[Ww]");
        if (parts4.length == 2) {
            parts4[0] = parts4[0] + "W";
            return parts4;
        }
        String[] parts5 = trimmed.split("[Ee]");
        if (parts5.length == 2) {
            parts5[0] = parts5[0] + "E";
            return parts5;
        }
        // Reached when no split gave exactly two parts, e.g. text with no comma and no hemisphere
        // letter.
        return new String[0];
    }

    /**
     * Converts one angle such as "39°54'30"N" to signed decimal degrees by splitting at the degree
     * sign and inspecting the remainder for minute marks (' or ′), second marks (" or ″) and a
     * trailing hemisphere letter. Returns 0.0 when nothing follows a degree sign.
     */
    public static double parseDmsAngle(String coordinate) {
        String[] parts = coordinate.split("°");
        if (parts.length < 2) {
            return 0.0;
        }
        // angleType 1 means minutes or seconds follow the degree sign; 0 means at most a
        // hemisphere letter follows it.
        int angleType = 0;
        if (parts[1].contains("'") || parts[1].contains("\"") || parts[1].contains("′") || parts[1].contains("″")) {
            angleType = 1;
        }
        // Degrees-only form: "39.5°S" gives -39.5, and any suffix other than S or W leaves the
        // value positive.
        if (parts.length == 2 && 0 == angleType) {
            double mapUrlLatLng = Double.valueOf(parts[0]);
            return (parts[1].equalsIgnoreCase("S") || parts[1].equalsIgnoreCase("W")) ? -mapUrlLatLng : mapUrlLatLng;
        }
        // Separates minutes from the rest; when there is no minute mark, e.g. "39°30"N", the
        // minutes become "0" and the whole remainder is kept for the seconds step.
        String[] partsd = parts[1].split("['′]");
        if (!parts[1].contains("'") && !parts[1].contains("′")) {
            partsd = new String[] {"0", parts[1]};
        }
        // Catches input like "39°54'" where nothing follows the minute mark, because split drops
        // the trailing empty string.
        if (partsd.length < 2) {
            return 0.0;
        }
        String pointType;
        double dvalue = 0;
        // When a second mark is present, the text after the minutes is split into seconds and
        // hemisphere letter; if no letter follows, the split leaves one element, pointType is
        // empty and dvalue stays 0.
        if (parts[1].contains("\"") || parts[1].contains("″")) {
            String[] partsdms = partsd[1].split("[″\"]");
            if (partsdms.length == 2) {
                dvalue = Double.parseDouble(partsdms[0]);
                pointType = partsdms[1];
            } else {
                pointType = "";
            }
        } else {
            pointType = partsd[1];
        }
        // Worked example "39°54'30"N": 39 + 54 / 60 + 30 / 3600 = 39.908333, negated only for an S
        // or W suffix, so "116°23'W" gives -116.383333.
        double mapUrlLatLng = Double.parseDouble(parts[0]) + Double.parseDouble(partsd[0]) / 60.0 + dvalue / 3600.0;
        return (pointType.equalsIgnoreCase("S") || pointType.equalsIgnoreCase("W")) ? -mapUrlLatLng : mapUrlLatLng;
    }

    /**
     * Reads the two halves in written order and swaps them when the longitude comes first, so
     * "116°23'E,39°54'N" becomes latitude 39.9 and longitude 116.383333.
     */
    public static Coordinate parseDmsCoordinate(String coordinate) {
        String[] degrees = splitByHemisphere(coordinate);
        if (degrees.length < 1) {
            return null;
        }
        double lat = parseDmsAngle(degrees[0]);
        double lon = parseDmsAngle(degrees[1]);
        if (RouteInputUtil.isLongitudeFirst(coordinate)) {
            return createCoordinate(lon, lat);
        }
        return createCoordinate(lat, lon);
    }

    /**
     * Normalizes decimal-degree text to "lat,lon" with at most six fraction digits, e.g.
     * "39.1234567 116.4" becomes "39.123457,116.4". Non-decimal text is returned unchanged, and
     * null is returned if it cannot be split into two parts.
     */
    public static String formatDecimalCoordinate(String coordinate) {
        if (!isDecimalFormat(coordinate)) {
            return coordinate;
        }
        String[] parts = splitCoordinateParts(coordinate);
        if (parts.length < 2) {
            return null;
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is;
        // DecimalFormat rounds half-even by default.
        final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(6);
        try {
            return numberFormat.format(Double.parseDouble(parts[0])) + ","
                    + numberFormat.format(Double.parseDouble(parts[1]));
        } catch (NumberFormatException ex) {
            LogM.logWarning(TAG, "NumberFormat  empty string");
            return coordinate;
        }
    }

    /**
     * Splits on commas, or on runs of whitespace when there is no comma; fewer than two parts
     * becomes an empty array, so callers only need a length check.
     */
    public static String[] splitCoordinateParts(String coordinate) {
        String[] parts = coordinate.split(",");
        if (parts.length == 1) {
            parts = coordinate.split("\\s+");
        }
        return parts.length < 2 ? new String[0] : parts;
    }

    /**
     * Finds the first "number,number" substring anywhere in the text and parses it as decimal
     * degrees; e.g. from "geo:39.9,116.4?z=10" it extracts "39.9,116.4". Returns null for empty
     * input, no match or a parse failure.
     */
    public static Coordinate extractUrlCoordinate(String endLatLng) {
        if (TextUtils.isEmpty(endLatLng)) {
            return null;
        }
        endLatLng = endLatLng.trim();
        try {
            final Pattern pattern = Pattern.compile("-?\\d+(\\.+\\d+)?\\s*,\\s*-?\\d+(\\.+\\d+)?");
            final Matcher matcher = pattern.matcher(endLatLng);
            if (matcher.find()) {
                return RouteInputUtil.parseCoordinateText(matcher.group());
            }
        } catch (UnsupportedOperationException e) {
            LogM.logError(TAG, "getUrlCoordinate catch UnsupportedOperationException");
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "getUrlCoordinate catch IllegalArgumentException");
        } catch (Exception e) {
            LogM.logError(TAG, "getUrlCoordinate error");
        }
        return null;
    }

    /**
     * Picks a parser by which pattern the whole trimmed text matches: decimal degrees first, then
     * hemisphere-lettered degrees-minutes-seconds, then degrees with decimal minutes. Text
     * matching none of them, or any exception while parsing, gives null.
     */
    public static Coordinate parseCoordinateText(String coordinate) {
        if (TextUtils.isEmpty(coordinate)) {
            return null;
        }
        coordinate = coordinate.trim();
        try {
            if (Pattern.matches("^-?\\d+(\\.+\\d+)?\\s*,\\s*-?\\d+(\\.+\\d+)?", coordinate)
                || Pattern.matches("^-?\\d+(\\.+\\d+)?\\s+-?\\d+(\\.+\\d+)?", coordinate)) {
                LogM.logWarning(TAG, "getValidateLatLng format is DD");
                return RouteInputUtil.parseDecimalCoordinate(coordinate);
            }
            // Four accepted layouts: latitude first (N/S) or longitude first (E/W), each with
            // either a comma or whitespace between the halves. Degrees are whole numbers, minutes
            // and seconds are 0 to 59, and seconds may be fractional.
            if (Pattern.matches("^-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[NnSs]" +
                "\\s*,\\s*-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[EeWw]", coordinate)
                || Pattern.matches("^-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[NnSs]\\s+" +
                    "-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[EeWw]", coordinate)
                || Pattern.matches("^-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[EeWw]" +
                    "\\s*,\\s*-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[NnSs]", coordinate)
                || Pattern.matches("^-?\\d+°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[EeWw]\\s*-?\\d+" +
                    "°\\s*([0-5]?\\d['′])?\\s*([0-5]?\\d(\\.+\\d+)?[\"″])?\\s*[NnSs]", coordinate)) {
                LogM.logWarning(TAG, "getValidateLatLng format is DMS");
                return RouteInputUtil.parseDmsCoordinate(coordinate);
            }
            // Degrees and decimal minutes separated by whitespace, e.g. "39 54.5, 116 23.4" or "39
            // 54.5 116 23.4"; the minutes get no range check here.
            if (Pattern.matches("^-?\\d+\\s+\\d+(\\.+\\d+)?\\s*,\\s*-?\\d+\\s+\\d+(\\.+\\d+)?", coordinate)
                || Pattern.matches("^-?\\d+\\s+\\d+(\\.+\\d+)?\\s+-?\\d+\\s+\\d+(\\.+\\d+)?", coordinate)) {
                LogM.logWarning(TAG, "getValidateLatLng format is DMM");
                return RouteInputUtil.parseDegreesMinutesCoordinate(coordinate);
            }
        } catch (UnsupportedOperationException e) {
            LogM.logError(TAG, "getValidateLatLng catch UnsupportedOperationException");
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "getValidateLatLng catch IllegalArgumentException");
        } catch (Exception e) {
            LogM.logError(TAG, "getValidateLatLng error");
        }
        return null;
    }

    /**
     * True only for two plain decimal numbers separated by a comma or whitespace after trimming;
     * null or empty text gives false.
     */
    public static boolean isDecimalFormat(String routeStartText) {
        if (TextUtils.isEmpty(routeStartText)) {
            return false;
        }
        routeStartText = routeStartText.trim();
        try {
            return Pattern.matches("^-?\\d+(\\.+\\d+)?\\s*,\\s*-?\\d+(\\.+\\d+)?", routeStartText)
                || Pattern.matches("^-?\\d+(\\.+\\d+)?\\s+-?\\d+(\\.+\\d+)?", routeStartText);
        } catch (UnsupportedOperationException e) {
            LogM.logError(TAG, "isDecimal catch UnsupportedOperationException");
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "isDecimal catch IllegalArgumentException");
        } catch (Exception e) {
            LogM.logError(TAG, "isDecimal error");
        }
        return false;
    }

    /**
     * Compares letter positions after mapping S to n and W to e. For example, "116°23'E,39°54'N"
     * becomes "…e,…n"; n comes after e, so the result is true. With no n present, indexOf gives -1
     * and the result is false.
     */
    public static boolean isLongitudeFirst(String coordinate) {
        final String point = coordinate.toLowerCase(Locale.ENGLISH).replace("s", "n").replace("w", "e");
        return point.indexOf("n") > point.indexOf("e");
    }
}
