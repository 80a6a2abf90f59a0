package com.huawei.petal.ride.travel.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.utils.PropertiesUtil;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * Holds the travel module H5 links and resolves the region-specific one
 */
public class TravelH5Util {

    public static String h5Host;

    public static String h5Page;

    public static String defaultH5Url;

    /**
     * JSON object whose keys are matched against the country code and whose values are objects
     * holding a "url" string, e.g. {"FR": {"url": ...}, "other": {"url": ...}}.
     */
    public static String regionConfig;

    /**
     * Builds a travel link from the travel host and a configured path
     * @param linkKey the property key of the path
     * @return h5 url
     */
    public static String buildTravelH5Url(String linkKey){
        // The path is appended as it is, so any separator between host and path must come from one
        // of the two values.
        return MapHttpClient.getTravelHostAddress() +
                PropertiesUtil.getLinkProperty(CommonUtil.getContext(), linkKey);
    }

    /**
     * Static method for obtaining a mapping value in a JSON object
     * @param regionConfigObj JSON object obtained from regionConfig
     * @param parentKey The first-level mapping key in JSON
     * @param childKey Sub-level mapping Key in JSON
     * @return url, or empty if not found
     */
    public static String getNestedUrlValue(JsonObject regionConfigObj, String parentKey, String childKey) {
        JsonElement nested = regionConfigObj.get(parentKey);
        // A missing parent key yields empty instead of an exception, and getTravelH5Url treats
        // empty as no link.
        if (nested == null || nested.getAsJsonObject() == null){
            return "";
        }
        JsonObject nestedObj = nested.getAsJsonObject();
        if (nestedObj == null || nestedObj.get(childKey) == null){
            return "";
        }
        return nestedObj.get(childKey).getAsString();
    }


    /**
     * Resolves the H5 link for the current region
     * 1. Match the country code against the keys of the region configuration
     * 2. If nothing matches, use the "other" entry when it exists
     * 3. Return the "url" value of the matched entry
     * 4. Otherwise fall back to the default H5 link
     *
     * @return URL
     */
    public static String getTravelH5Url() {
        if (!TextUtils.isEmpty(regionConfig)) {
            JsonObject regionConfigObj = GsonUtil.fromJson(regionConfig, JsonObject.class);
            if (null != regionConfigObj) {

                String coord = AppInitConfigUtil.getCountryCode();
                Set<String> keysCoord = regionConfigObj.keySet();

                String matchCoord = "";
                if (!TextUtils.isEmpty(coord) && null != keysCoord) {
                    for (String keyCoord : keysCoord) {
                        // This is a substring match, not equality: country code "FR" is matched by
                        // key "FR" and also by a key "R".
                        if (coord.contains(keyCoord)) {
                            // the last matching key wins
                            matchCoord = keyCoord;
                        }
                    }
                }
                
                if (TextUtils.isEmpty(matchCoord) && regionConfigObj.has("other")) {
                    // no region matched, fall back to the "other" entry
                    matchCoord = "other";
                }

                // A matched region whose "url" is missing or empty falls through to the default
                // link, and "other" is not tried in that case.
                if (!TextUtils.isEmpty(matchCoord)) {
                    String keyUrl = "url";
                    String url = getNestedUrlValue(regionConfigObj, matchCoord, keyUrl);
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
        }
        return defaultH5Url;
    }

    /**
     * These are source-only markers that are dropped at compile time and carry nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TravelPage {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TravelAgreement {
    }

    public static String getH5Host() {
        return h5Host;
    }

    public static String getH5Page() {
        return h5Page;
    }

    public static void setH5Host(String h5Host) {
        TravelH5Util.h5Host = h5Host;
    }

    public static void setH5Page(String h5Page) {
        TravelH5Util.h5Page = h5Page;
    }

    public static void setDefaultH5Url(String defaultH5Url) {
        TravelH5Util.defaultH5Url = defaultH5Url;
    }

    public static void setRegionConfig(String regionConfig) {
        TravelH5Util.regionConfig = regionConfig;
    }
}
