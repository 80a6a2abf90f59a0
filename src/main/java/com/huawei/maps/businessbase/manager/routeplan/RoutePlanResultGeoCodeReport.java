/*
 * Collects the reverse-geocode outcomes of route plan points into two static maps keyed by LatLng,
 * one for address results and one for city results. Results arrive through onGeoResponse, which
 * parses the address JSON, or through cacheResult from the request callbacks. Both paths end in
 * the synchronized storeResult, which stores the result and then checks whether the report can be
 * sent. Decode failures, bodies without sites, and sites without an address all store a fallback
 * marked as reported, so a failed point still counts toward completion.
 */
package com.huawei.maps.businessbase.manager.routeplan;

import androidx.annotation.NonNull;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.AddressDetail;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.util.RouteBIReportUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RoutePlanResultGeoCodeReport
 */
public class RoutePlanResultGeoCodeReport {
    public static final String TAG = RoutePlanResultGeoCodeReport.class.getSimpleName();

    /**
     * Address results, keyed by point; storeResult writes here when isCity is false.
     */
    public static Map<LatLng, GeoResultReportObj> sAddressResults = new HashMap<LatLng, GeoResultReportObj>();

    /**
     * City results, keyed by point; storeResult writes here when isCity is true.
     */
    public static Map<LatLng, GeoResultReportObj> sCityResults = new HashMap<LatLng, GeoResultReportObj>();

    /**
     * Starts the report once every stored address and city result is marked as reported.
     *
     * @param source report source
     */
    public static void reportIfComplete(String source) {
        // A flag ends up true only if its map is non-empty and has no non-null entry that is
        // unreported. An empty map leaves its flag false, so the report waits until both maps hold
        // at least one entry.
        LogM.logWarning(TAG, "The reverse geo updateLatLng ");
        AtomicBoolean addressComplete = new AtomicBoolean(false);
        AtomicBoolean cityComplete = new AtomicBoolean(false);

        for (Map.Entry<LatLng, GeoResultReportObj> entry : sAddressResults.entrySet()) {
            // A null value is skipped. It still sets the flag to true on the next line.
            if (entry.getValue() != null && !entry.getValue().isReported()) {
                addressComplete.set(false);
                break;
            }
            addressComplete.set(true);
        }

        for (Map.Entry<LatLng, GeoResultReportObj> entry : sCityResults.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isReported()) {
                cityComplete.set(false);
                break;
            }
            cityComplete.set(true);
        }

        // For example, with two address entries that are both reported and one reported city
        // entry, both flags are true and the report is sent.
        if (addressComplete.get() && cityComplete.get()) {
            LogM.logWarning(TAG, "The reverse geo is complete and the report is started ");
            AtomicReference<String> validCityName = new AtomicReference<>("");
            AtomicReference<String> validAdminArea = new AtomicReference<>("");
            AtomicReference<String> invalidCityName = new AtomicReference<>("");
            AtomicReference<String> invalidAdminArea = new AtomicReference<>("");
            AtomicReference<String> validCountryCode = new AtomicReference<>("");
            AtomicReference<String> invalidCountryCode = new AtomicReference<>("");
            // Each collector overwrites its holders, so for each flag the value from the entry
            // visited last in HashMap order is the one reported.
            sAddressResults.forEach((latlng, result) -> collectAddressResult(validCityName, validAdminArea, invalidCityName, invalidAdminArea, latlng, result));
            sCityResults.forEach((latlng, result) -> collectCityResult(validCountryCode, invalidCountryCode, latlng, result));

            // Both maps are cleared after the report, so a later plan starts from empty maps.
            RouteBIReportUtil.reportRouteLookAround(source, validCityName.get(), validCountryCode.get(), validAdminArea.get(),
                    invalidCityName.get(), invalidCountryCode.get(), invalidAdminArea.get());
            sAddressResults.clear();
            sCityResults.clear();
        }
    }

    /**
     * parse GeoResponse
     *
     * @param latLng LatLng
     * @param rsp Response
     * @param isOrigin boolean
     * @param isCity boolean
     */
    public static void parseGeoResponse(@NonNull LatLng latLng, @NonNull Response<ResponseBody> rsp, boolean isOrigin, String source, boolean isCity) {
        if (latLng == null || rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return;
        }
        // The try-with-resources block closes the body on every path. With a null body nothing is
        // stored for this point.
        try ( ResponseBody body = rsp.getBody()) {
            if (body != null) {
                // UTF-8 is used when the Content-Type header is missing or names no charset.
                String charSet = "UTF-8";
                String contentType = Headers.of(rsp.getHeaders()).get("Content-Type");
                if (contentType != null) {
                    int charSetIndex = contentType.indexOf("charset=");
                    if (charSetIndex != -1) {
                        // Takes everything after "charset=", e.g. "application/json;
                        // charset=utf-8" gives "utf-8". An unknown name makes new String throw an
                        // IOException, and then a fallback result is stored.
                        charSet = SafeString.substring(contentType, charSetIndex + "charset=".length());
                    }
                }

                String body1 = new String(body.bytes(), charSet);
                // This is a plain text check before parsing. A body without the word "sites"
                // stores a fallback without building a JSONObject.
                if (!body1.contains("sites")) {
                    GeoResultReportObj geoResult = createGeoResult(latLng,isOrigin,true,source);
                    storeResult(latLng,geoResult,isOrigin,source,isCity);
                    return;
                }
                JSONObject body2 = new JSONObject(body1);
                // Throws JSONException if "sites" is missing as a key or is not an array. The
                // catch below then stores a fallback result.
                JSONArray sites = body2.getJSONArray("sites");
                // Only the first site is used, and only when it is a JSON object. An empty array
                // stores a fallback below.
                if (sites.length() > 0 && sites.get(0) instanceof JSONObject) {
                    Site site = GsonUtil.fromJson(((JSONObject) sites.get(0)).toString(), Site.class);
                    if (site == null || site.getAddress() == null) {
                        GeoResultReportObj geoResult = createGeoResult(latLng,isOrigin,true,source);
                        storeResult(latLng,geoResult,isOrigin,source,isCity);
                        return;
                    }
                    // The null check above already guarantees an address here, so the result is
                    // always built from it.
                    Optional.ofNullable(site.getAddress()).ifPresent(detail -> onAddressResolved(isOrigin, latLng, source, isCity, detail));
                    return;
                }
                GeoResultReportObj geoResult = createGeoResult(latLng,isOrigin,true,source);
                storeResult(latLng,geoResult,isOrigin,source,isCity);
            }
        } catch (JSONException | IOException error) {
            // Both exception types store the same fallback, so a bad response still lets the
            // report complete.
            LogM.logError(TAG, error instanceof JSONException ? "JSONException err" : "IOException");
            storeResult(latLng, createGeoResult(latLng, isOrigin, true, source), isOrigin, source, isCity);
        }
    }

    /**
     * Entry point for a successful reverse geocode response. It passes the response to the parser
     * unchanged.
     */
    public static void onGeoResponse(LatLng latLng,Response response,boolean isOrigin,String reportSource,boolean isCity) {
        parseGeoResponse(latLng, response, isOrigin, reportSource, isCity);
    }

    /**
     * Builds a reported result from the address. The country code goes into the city name slot and
     * the city goes into the admin area slot. The valid flag is set from isOrigin.
     */
    public static void onAddressResolved(boolean isOrigin, LatLng latLng, String source, boolean isCity, AddressDetail addressDetail) {
        GeoResultReportObj report = new GeoResultReportObj();
        report.setValid(isOrigin);
        report.setCityName(addressDetail.getCountryCode());
        report.setAdminArea(addressDetail.getCity());
        report.setLocation(latLng);
        report.setReported(true);
        report.setSource(source);
        storeResult(latLng,report,isOrigin,source,isCity);
    }

    /**
     * Synchronized on the class, so the put and the completeness check run as one step. Two
     * responses arriving together cannot both find the maps complete and report twice.
     */
    public static synchronized void storeResult(@NonNull LatLng latLng, @NonNull GeoResultReportObj report, boolean isOrigin, String source, boolean isCity) {
        if (isCity) {
            sCityResults.put(latLng, report);
        } else {
            sAddressResults.put(latLng, report);
        }
        // The check runs after every store. The report is sent by whichever call stores the last
        // missing result.
        reportIfComplete(source);
    }

    @NonNull
    public static GeoResultReportObj createGeoResult(@NonNull LatLng latLng, boolean isOrigin, boolean report, String source) {
        GeoResultReportObj geoResultReportObj = new GeoResultReportObj();
        geoResultReportObj.setLocation(latLng);
        geoResultReportObj.setValid(isOrigin);
        geoResultReportObj.setReported(report);
        geoResultReportObj.setSource(source);
        return geoResultReportObj;
    }

    /**
     * Writes the result's country code into the valid or the invalid holder, chosen by its valid
     * flag. Null results are skipped.
     */
    public static void collectCityResult(AtomicReference<String> validCountryCode, AtomicReference<String> invalidCountryCode, LatLng latLng, GeoResultReportObj result) {
        if (result != null) {
            if (result.isValid()) {
                validCountryCode.set(result.getCountryCode());
            } else {
                invalidCountryCode.set(result.getCountryCode());
            }
        }
    }

    /**
     * Writes the city name and admin area into the valid or the invalid pair, chosen by the valid
     * flag. Null results are skipped.
     */
    public static void collectAddressResult(AtomicReference<String> validCityName, AtomicReference<String> validAdminArea, AtomicReference<String> invalidCityName, AtomicReference<String> invalidAdminArea, LatLng latlng, GeoResultReportObj result) {
        if (result != null) {
            if (result.isValid()) {
                validCityName.set(result.getCityName());
                validAdminArea.set(result.getAdminArea());
            } else {
                invalidCityName.set(result.getCityName());
                invalidAdminArea.set(result.getAdminArea());
            }
        }
    }

    /**
     * Used by the request callbacks. Like every other path, it stores the result and runs the
     * completeness check.
     */
    public static void cacheResult(LatLng latLng, GeoResultReportObj geoResultReportObj, boolean isOrigin, String source, boolean isCity) {
        storeResult(latLng, geoResultReportObj, isOrigin, source, isCity);
    }

    /**
     * Passes straight through to createGeoResult. The callbacks always pass true, so fallbacks
     * count as reported.
     */
    public static GeoResultReportObj createFallbackResult(LatLng latLng, boolean isOrigin, boolean b, String source) {
        return createGeoResult(latLng,isOrigin,b,source);
    }

    public static String getTag() {
        return TAG;
    }
}
