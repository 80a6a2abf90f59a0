package com.huawei.maps.businessbase.utils;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.businessbase.model.navirecords.RecordSiteInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LatLngUtil {
    /**
     * to latlng pattern json
     *
     * @param name name
     * @param latitude latitude
     * @param longitude longitude
     * @return latLngJson string
     */
    public static String toNamedLatLngJson(String name, double latitude, double longitude) {
        Map<String, String> latLng = new HashMap<>();
        latLng.put("name", name);
        latLng.put("latlng", formatCoordinate(latitude, 6) + "," + formatCoordinate(longitude, 6));
        return GsonUtil.toJson(latLng);
    }

    /**
     * to siteInfo pattern json list
     *
     * @param siteInfoList siteInfoList
     * @return latLngJson string
     */
    public static String toSiteListJson(@Nullable List<RecordSiteInfo> siteInfoList) {
        if (siteInfoList != null && siteInfoList.size() > 0) {
            List<Map<String, String>> latLngList = new ArrayList<>();
            for (RecordSiteInfo site : siteInfoList) {
                Map<String, String> latLng = new HashMap<>();
                latLng.put("name", site.getSiteName());
                latLng.put("latlng", formatCoordinate(site.getLatitude(), 6) + "," + formatCoordinate(
                    site.getLongitude(), 6));
                latLngList.add(latLng);
            }
            return GsonUtil.toJson(latLngList);
        }
        return "";
    }

    /**
     * Formats a coordinate value to a fixed number of decimal places.
     * Uses Locale.ENGLISH symbols with "." as decimal separator regardless of the default locale,
     * since some locales use "," as decimal separator.
     *
     * @param value the coordinate value to format
     * @param precision desired number of decimal places; a negative value means 6
     * @return formatted coordinate string, e.g. formatCoordinate(24.8397763, 6) returns "24.839776"
     */
    public static String formatCoordinate(double value, int precision) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        // ENGLISH already uses ".", and setting it again keeps the separator fixed even if those
        // symbols change.
        symbols.setDecimalSeparator('.');
        if (precision < 0) {
            precision = 6;
        }
        if (precision == 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setDecimalFormatSymbols(symbols);
            return decimalFormat.format(value);
        } else {
            StringBuilder patternBuilder = new StringBuilder("0.");
            for (int i = 0; i < precision; i++) {
                patternBuilder.append("0");
            }
            String pattern = patternBuilder.toString();

            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            df.setDecimalFormatSymbols(symbols);
            df.applyPattern("#" + pattern);
            return df.format(value);
        }
    }
}
