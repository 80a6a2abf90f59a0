/*
 * Fires one reverse-geocode request for a coordinate and passes the resulting site list to a
 * caller-supplied listener. Each request counts the caller's CountDownLatch down once, on success
 * or failure, so a caller waiting on several requests sizes the latch to match. The response body
 * is decoded using the charset named in its Content-Type header, the "sites" array is read into
 * Site objects, and the listener gets onResult only when that list is non-empty.
 */
package com.huawei.petal.ride.search.util;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGeoSitesHelper {
    private static final String TAG = "ReverseGeoSitesHelper";

    public static void queryReverseSites(LatLng coornidate, CountDownLatch latch, OnReverseResultListener listener) {
        String reqUrl = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(RequestAssembleUtil.getApiKey());
        NetworkRequestManager.getReverseGeocodebyLatLng(reqUrl, CommonUtil.getContext(), coornidate,
                new NetworkRequestManager.OnNetworkListener() {
                    @Override
                    public void requestSuccess(Response rsp) {
                        LogM.logDebug(TAG, "querySite is Succeed.");
                        // The listener runs before the latch is released, so a thread waiting on
                        // the latch sees results that have already been delivered.
                        handleResponse(rsp, listener);
                        latch.countDown();
                    }

                    @Override
                    public void requestFail(String eventId, String message) {
                        // On failure only the latch is counted down; the listener gets neither
                        // onResult nor onError.
                        latch.countDown();
                        LogM.logError(TAG, "querySite is Failed.");
                    }
                });
    }

    public static void handleResponse(Response rsp,
            OnReverseResultListener listener) {
        parseSitesResponse(rsp, listener);
    }

    /**
     * Outcomes: a null response or body produces no callback, an empty site list produces no
     * callback, and parse or I/O exceptions call onError.
     */
    public static void parseSitesResponse(Response<ResponseBody> rsp, OnReverseResultListener listener) {
        LogM.logDebug(TAG, "dealResponse start.");
        if (rsp == null) {
            LogM.logError(TAG, "the input param rsp is null.");
            return;
        }

        // try-with-resources closes the body on every path, including the early return.
        try (ResponseBody body = rsp.getBody()) {
            if (body == null) {
                return;
            }

            String contentType = Headers.of(rsp.getHeaders()).get("Content-Type");
            String charset = "UTF-8";
            if (contentType != null) {
                // The charset is everything after "charset=" to the end of the header. For
                // example, "application/json; charset=UTF-8" gives "UTF-8"; without that
                // parameter, UTF-8 is used.
                int index = contentType.indexOf("charset=");
                if (index != -1) {
                    charset = SafeString.substring(contentType, index + "charset=".length());
                }
            }
            String response = new String(body.bytes(), charset);

            JSONObject jsonObej = new JSONObject(response);
            // A response without a "sites" array makes getJSONArray throw JSONException, which
            // leads to onError.
            JSONArray sitesObj = jsonObej.getJSONArray("sites");
            List<Site> siteList = GsonUtil.fromJsonList(sitesObj.toString(), Site.class);
            if (!ValidateUtil.isEmptyCollection(siteList)) {
                listener.onResult(siteList);
            }

        } catch (JSONException je) {
            listener.onError();
            LogM.logError(TAG, "JSONException err");
        } catch (IOException io) {
            listener.onError();
            LogM.logError(TAG, "IOException");
        }
    }

    public interface OnReverseResultListener {
        void onResult(List<Site> sites);

        /**
         * onError is a default no-op, so a listener only needs onResult.
         */
        default void onError() {
        }
    }


}
