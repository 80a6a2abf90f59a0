/*
 * Sends a reverse-geocode request for one coordinate to the site service and spreads the answer
 * into shared state: the city code, city name, country code and level 1 administrative area id go
 * to the LocationSourceHandler singleton, and a changed country code is also posted to the
 * country-code live data. getReverseGeocode checks the coordinate, both API keys and the site URL,
 * then starts the request. On success the body is parsed once into the "sites" array, and three
 * static extractors each read that array on their own. Success and failure both end in the
 * one-shot tile report, and the weather push report is queued as soon as the request is started.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.request.BaseRequester;
import com.huawei.maps.businessbase.request.PushRequestDTOReport;
import com.huawei.maps.businessbase.utils.CoordinatesUtils;
import com.huawei.maps.businessbase.utils.LocationCountryCodeHelper;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * request to cloud for place reverse geocode
 */
public class ReverseCityRequester extends BaseRequester {
    private static final String TAG = "ReverseCityRequester";

    /**
     * the cloud search result poi type: ADMINISTRATIVE_AREA_LEVEL_1.
     */
    public static final String ADMINISTRATIVE_AREA_LEVEL_1 = "ADMINISTRATIVE_AREA_LEVEL_1";

    /**
     * Runs the push report on a pool thread so the caller is not held up by it; a null coordinate
     * reports nothing.
     */
    private static void reportWeatherPushRequest(LatLng latLng) {
        if (null == latLng) {
            return;
        }
        ThreadPoolManager.getInstance().execute(() -> PushRequestDTOReport.startWeatherPushRequest(latLng, true));
    }

    /**
     * get ReverseGeocode
     *
     * @param latLng Location lat lng
     */
    public void getReverseGeocode(final LatLng latLng) {
        LogM.logWarning(TAG, "getReverseGeocode");

        if (null == latLng) {
            return;
        }

        // Both keys must be present: the key from MapApiKeyClient only gates the call, while the
        // key from RequestAssembleUtil is the one placed into the request URL.
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            return;
        }

        String apiKey = RequestAssembleUtil.getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logInfo(TAG, "getReverseGeocode failed, no apikey");
            return;
        }

        // The base URL is checked before it is concatenated, so no request is ever sent to an
        // invalid site host.
        if (!MapHttpClient.checkUrlValid(MapHttpClient.getSiteUrl())) {
            LogM.logError(TAG, "reverseGeocode site url invalid.");
            return;
        }
        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        NetworkRequestManager.getReverseGeocodebyLatLng(url, CommonUtil.getContext(), latLng,
                new NetworkRequestManager.OnNetworkListener() {
                    @Override
                    public void requestSuccess(Response response) {
                        LogM.logWarning(TAG, "get ReverseGeocode cityCode success");
                        // An empty Optional, from a null response or a failed parse, makes each of
                        // the chains below do nothing.
                        Optional<JSONArray> sitesArray = ReverseCityRequester.convertResponseToJsonArray(response);

                        // The log shows only whether the city code is empty, not the code itself.
                        // A non-empty code stores the coordinate and the code together, so the
                        // stored position always matches its code; getCityCode has already stored
                        // the city name as a side effect.
                        LogM.logWarning(TAG, "get ReverseGeocode cityCode is "
                                + TextUtils.isEmpty(sitesArray.map(ReverseCityRequester::getCityCodeFromReverseGeocode).filter(name -> !TextUtils.isEmpty(name)).map(name -> {
                                    LocationSourceHandler.getInstance().setLatLng(latLng);
                                    LocationSourceHandler.getInstance().setCityCode(name);
                                    return name;
                                }).orElse("")));

                        sitesArray.map(ReverseCityRequester::getContryCodeFromReverseGeocode)
                            .filter(name -> !TextUtils.isEmpty(name))
                            .ifPresent(name -> {
                                MutableLiveData<String> countryCodeLiveData = LocationCountryCodeHelper.Companion.getHelperInstance().getCountryCodeLiveData();
                                // The value is posted and the resolved flag set only when the code
                                // differs from the current value, so observers are not notified
                                // again for the same country. The handler's country code is still
                                // written for every non-empty code.
                                if (!TextUtils.equals(countryCodeLiveData.getValue(), name)) {
                                    LocationCountryCodeHelper.Companion.getHelperInstance().setCountryCodeResolved(true);
                                    countryCodeLiveData.postValue(name);
                                }
                                LocationSourceHandler.getInstance().setCountryCode(name);
                            });

                        // get arae at the first leval
                        sitesArray.map(ReverseCityRequester::getLevel1AdministrativeArea)
                                .filter(name -> !TextUtils.isEmpty(name))
                                .ifPresent(name -> LocationSourceHandler.getInstance().setAdminAreaLevel1Id(name));

                        // Runs after all three fields are stored, so the tile report follows the
                        // state updates.
                        reportCurrentLocation(latLng);
                    }

                    @Override
                    public void requestFail(String errorCode, String errorMsg) {
                        LogM.logInfo(TAG, "get ReverseGeocode cityCode fail, errCode:" + errorCode);
                        // A failed request still sends the tile report, so that report does not
                        // depend on the network result.
                        reportCurrentLocation(latLng);
                    }
                });

        // send latlng to push server
        reportWeatherPushRequest(latLng);
    }

    /**
     * convert site response to an array of json list
     *
     * @param rsp site response
     */
    public static Optional<JSONArray> convertResponseToJsonArray(Response<ResponseBody> rsp) {
        // Returns the "sites" array of the body, or empty on a null response, a null body, a parse
        // error or a read error.
        LogM.logDebug(TAG, "convertResponseToJsonArray start.");
        if (null == rsp) {
            LogM.logError(TAG, "the input param rsp is null.");
            return Optional.empty();
        }
        // The try-with-resources block closes the body on every path, including the exception
        // paths.
        try (ResponseBody body = rsp.getBody()) {
            if (body != null) {
                // The charset is everything after "charset=" in Content-Type, e.g.
                // "application/json; charset=utf-8" gives "utf-8". With no header or no charset it
                // stays UTF-8; an unknown name throws an IOException, which is caught below.
                String contentType = Headers.of(rsp.getHeaders()).get("Content-Type");
                String charset = "UTF-8";
                int begin;
                if (null != contentType && (begin = contentType.indexOf("charset=")) != -1) {
                    begin += "charset=".length();
                    charset = SafeString.substring(contentType, begin);
                }
                String json = new String(body.bytes(), charset);
                // A body without a "sites" key throws JSONException, so callers get empty rather
                // than null.
                return Optional.ofNullable(new JSONObject(json).getJSONArray("sites"));
            }
        } catch (JSONException exp) {
            LogM.logError(TAG, "convertResponseToJsonArray, JSONException err");
        } catch (IOException exp) {
            LogM.logError(TAG, "convertResponseToJsonArray, IOException");
        }
        return Optional.empty();
    }

    /**
     * get ReverseGeocode CityCode
     *
     * @param sites site data
     * @return String
     */
    public static String getCityCode(List<Site> sites) {
        LogM.logDebug(TAG, "getReverseGeocode CityCode start.");
        // A null or empty list yields "", and the stored city name is left unchanged.
        if (ValidateUtil.isEmptyCollection(sites)) {
            return "";
        }
        Site site = null; // first site flagged as a city
        for (Site st : sites) {
            if (st.isCityFlag()) {
                site = st;
                break;
            }
        }
        if (site == null) {
            return "";
        }
        // The city name is stored here, while only the site id is returned to the caller.
        LocationSourceHandler.getInstance().setCityName(site.getName());
        return site.getSiteId();
    }

    /**
     * get ReverseGeocode
     *
     * @param response response from cloud
     * @return String site id
     */
    public static String getCityCodeFromReverseGeocode(JSONArray response) {
        LogM.logDebug(TAG, "ReverseGeocodeResponse start.");
        if (null == response) {
            return "";
        }

        // The whole array is mapped to Site objects before the guard below runs.
        List<Site> sites = GsonUtil.fromJsonList(response.toString(), Site.class);
        try {
            // An empty array, or one whose first element is not an object, yields "" without
            // looking for a city.
            if (response.length() == 0 || !(response.get(0) instanceof JSONObject)) {
                LogM.logError(TAG, "getReverseGeocode: site list is null");
                return "";
            }
        } catch (JSONException e) {
            // A JSONException here is only logged; control goes on to getCityCode with the list
            // parsed above.
            LogM.logError(TAG, "getReverseGeocode: catch excetion");
        }
        return getCityCode(sites);
    }

    /**
     * get countryCode from reverse
     *
     * @param response json array
     * @return cityCode String
     */
    public static String getContryCodeFromReverseGeocode(JSONArray response) {
        LogM.logDebug(TAG, "getContryCodeFromReverseGeocode start.");
        String countryCode = "";
        if (null == response) {
            return countryCode;
        }

        try {
            // Only the first site is read, e.g. for [city, province] the city's address supplies
            // the code. A missing site or address leaves "", and the success callback's isEmpty
            // filter drops both "" and null.
            if (response.length() > 0 && response.get(0) instanceof JSONObject) {
                Site site = GsonUtil.fromJson(((JSONObject) response.get(0)).toString(), Site.class);
                if (site != null && site.getAddress() != null) {
                    countryCode = site.getAddress().getCountryCode();
                }
            }
            return countryCode;
        } catch (JSONException e) {
            LogM.logWarning(TAG, "getContryCodeFromReverseGeocode catch JSONException");
            return countryCode;
        }
    }

    /**
     * get Level 1 AdministrativeArea Siteid.
     *
     * @param response response
     * @return siteid
     */
    public static String getLevel1AdministrativeArea(JSONArray response) {
        LogM.logWarning(TAG, "getLevel1AdministrativeArea start.");
        String siteId = "";
        if (null == response) {
            return siteId;
        }

        try {
            // Same guard as the city lookup: the list is parsed only when the first element is a
            // JSON object.
            if (response.length() != 0 && response.get(0) instanceof JSONObject) {
                List<Site> sites = GsonUtil.fromJsonList(response.toString(), Site.class);
                if (ValidateUtil.isEmptyCollection(sites)) {
                    LogM.logError(TAG, "getLevel1AdministrativeArea sites is empty");
                    return siteId;
                }
                Site neededSite = null; // first site whose primary type is a level 1 administrative area
                for (Site st : sites) {
                    // A null site, or a site with no poi or no types, maps to an empty array and
                    // is skipped.
                    String[] hwPoiTypes = Optional.ofNullable(st).map(Site::getPoi).map(Poi::getHwPoiTypes).orElse(new String[0]);
                    // Only the first type is compared, so ["ADMINISTRATIVE_AREA_LEVEL_1",
                    // "LOCALITY"] matches but ["LOCALITY", "ADMINISTRATIVE_AREA_LEVEL_1"] does
                    // not.
                    if (hwPoiTypes.length > 0 && ADMINISTRATIVE_AREA_LEVEL_1.equals(hwPoiTypes[0])) {
                        neededSite = st;
                        break;
                    }
                }
                if (neededSite == null) {
                    // No matching site gives "", which the success callback's filter ignores.
                    return siteId;
                }
                return neededSite.getSiteId();
            }
        } catch (JSONException e) {
            LogM.logError(TAG, "getLevel1AdministrativeArea catch JSONException");
        }
        return siteId;
    }

    /**
     * Reports the coordinate's tile as "x,y,14" at zoom 14, but only while the interShown flag is
     * false.
     */
    private static void reportCurrentLocation(LatLng latLng) {
        if (!MapBIDataHelper.getInstance().isInterShown()) {
            CoordinatesUtils.TileCoordinates tileCoordinates = CoordinatesUtils.latLngToTile(
                    new LatLng(latLng.latitude, latLng.longitude), (short) 14);
            CommonBIReportUtil
                    .reportCommonTile(tileCoordinates.getTileX() + "," + tileCoordinates.getTileY() + "," + (int) tileCoordinates.getZoom());
            // The flag is set after the report, so later calls skip it until the flag is cleared
            // elsewhere.
            MapBIDataHelper.getInstance().setInterShown(true);
        }
    }
}
