package com.huawei.maps.businessbase.network;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetClient {
    private static final String TAG = "NetClient";

    private static volatile NetClient netClient;

    private ConcurrentHashMap<String, Submit> httpSubmits = new ConcurrentHashMap<>();

    /**
     * The client is null when this initializer runs, so the builder always runs once per instance.
     * Later calls to initHttpClient return this cached client.
     */
    private HttpClient client = initHttpClient();

    private NetClient() {
    }

    /**
     * Used to obtain an object of the NetClient class and initialize it.
     *
     * @return NetClient object
     */
    public static NetClient getNetClient() {
        if (netClient == null) {
            synchronized (NetClient.class) {
                if (netClient == null) {
                    // The DNS manager is initialized before the first instance is created, using the
                    // application context rather than a caller's context.
                    DNManager.getInstance().init(CommonUtil.getContext(),
                        DefaultDNKeeper.getInstance(CommonUtil.getContext()));
                    netClient = new NetClient();
                }
            }
        }
        return netClient;
    }

    /**
     * Registers the request's submit under its URL while it runs so cancelTileRequest can find it. The
     * finally block removes it whether execution succeeds or throws, so the map holds only
     * in-flight requests. Two concurrent requests to the same URL share one entry, and the first
     * to finish removes it. Returns null on IOException, so callers must handle a null Response.
     */
    private Response getResponse(String url, Request request) {
        Response response = null;
        LogM.logDebug(TAG, "getResponse start.");
        Submit submit = netClient.initHttpClient().newSubmit(request);
        httpSubmits.put(url, submit);
        try {
            response = submit.execute();
        } catch (IOException e) {
            LogM.logError(TAG, "get response from server exception: " + e.getMessage());
        } finally {
            httpSubmits.remove(url);
        }
        return response;
    }

    /**
     * Builds the shared client once and then reuses it, so every request gets the same timeouts
     * and interceptors. Timeouts are in milliseconds: connect 5 s, read 10 s, write 15 s, whole
     * call 15 s. Interceptors run in the order they are added: retry, then ApiKey, then Common.
     */
    private HttpClient initHttpClient() {
        if (client == null) {
            // executionCount 1 with a 1000 ms interval between attempts.
            HttpRetryInterceptor httpRetryInterceptor = new HttpRetryInterceptor.Builder().executionCount(1)
                .retryInterval(1000L).build();
            // The global instance is initialized with the application context before the client is
            // built.
            HttpClientGlobalInstance.getInstance().init(CommonUtil.getContext());
            client = new HttpClient.Builder().readTimeout(10000)
                .writeTimeout(15000).callTimeout(15000)
                .connectTimeout(5000).addInterceptor(httpRetryInterceptor)
                .addInterceptor(new ApiKeyInterceptor()).addInterceptor(new CommonInterceptor())
                .build();
        }

        return client;
    }

    /**
     * Cancels the pending request registered for the URL.
     *
     * @param url http request
     */
    public void cancelTileRequest(String url) {
        // Finds nothing if the request has already finished or was never sent through getResponse.
        // Submits from getRecommendPOIList are never registered here.
        Submit httpSubmit = httpSubmits.get(url);
        if (httpSubmit != null) {
            httpSubmit.cancel();
        }
    }

    /**
     * Sends the site search request body to the URL via POST; the submit is kept in {@code httpSubmits}
     * while it runs.
     *
     * @param url         of type String
     * @param requestBody of type String
     * @return Response
     */
    public Response doSiteSearchRequest(String url, String requestBody) {
        LogM.logDebug(TAG, "Site doSearchRequest start...");
        RequestBody body = RequestBodyProviders.create(MediaType.parse(
                "application/json; charset=utf-8"), requestBody);
        // The throwaway builder only supplies a request builder. The request itself executes on
        // the shared client inside getResponse.
        Request request = new HttpClient.Builder().build().newRequest().method(
                "POST").url(url).requestBody(body).build();
        return getResponse(url, request);
    }

    /**
     * Queries the latest data version from the server.
     *
     * @param strUrl      url
     * @param context     Context
     * @param requestBody data version information
     * @return Response
     */
    public Response getDataVersionFromServer(String strUrl, Context context, String requestBody) {
        // An invalid URL returns null without sending anything, the same result the caller gets
        // from an IO failure.
        if (!MapHttpClient.checkUrlValid(strUrl)) {
            return null;
        }

        RequestBody body = null;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // With a null requestBody, the GET is sent without a body.
        if (requestBody != null) {
            // the flag marks a body sent with a GET request
            body = RequestBodyProviders.create(mediaType, requestBody, true);
        }

        Request request = new HttpClient.Builder().build().newRequest().method(
                "GET").url(strUrl).requestBody(body).build();
        return getResponse(strUrl, request);
    }

    /**
     * Obtains the political view from the server via a POST request.
     *
     * @param strUrl      the url address
     * @param context     the application context
     * @param requestBody the http request body
     * @return the http response of the server to the request
     */
    public Response getPoliticalViewFromServer(String strUrl, Context context, String requestBody) {
        RequestBody body = null;
        if (requestBody != null) {
            // This overload takes a content-type string and the body already encoded as UTF-8
            // bytes.
            body = RequestBodyProviders.create(
                "application/json; charset=utf-8", requestBody.getBytes(NetworkConstant.UTF_8));
        }
        Request request = new HttpClient.Builder().build().newRequest().method(
                "POST").url(strUrl).requestBody(body).build();
        return getResponse(strUrl, request);
    }

    /**
     * Sends a JSON body to the server via a POST request.
     *
     * @param strUrl      the url address
     * @param requestBody the http request body
     * @return the http response of the server to the request
     */
    public Response getPostFromServer(String strUrl, JSONObject requestBody) {
        RequestBody body = null;
        if (requestBody != null) {
            body = RequestBodyProviders.create(MediaType.parse(
                "application/json; charset=utf-8"), String.valueOf(requestBody));
        }
        Request request = new HttpClient.Builder().build().newRequest().method(
                "POST").url(strUrl).requestBody(body).build();
        return getResponse(strUrl, request);
    }

    /**
     * Creates a GET submit for the recommended POI list.
     *
     * @param strUrl url
     * @return Submit
     */
    public Submit getRecommendPOIList(String strUrl) {
        Request request = new HttpClient.Builder().build().newRequest().method(
                "GET").url(strUrl).build();
        LogM.logDebug(TAG, "getResponse start.");
        // Returned unexecuted and not registered in httpSubmits. The caller executes or cancels
        // it, and cancelTileRequest cannot reach it.
        return netClient.initHttpClient().newSubmit(request);
    }

    /**
     * Obtains the server response via a GET request.
     *
     * @param strUrl  the url address
     * @param context the application context
     * @return the http response of the server to the request
     */
    public Response getResponseFromServer(String strUrl, Context context) {
        Request request = new HttpClient.Builder().build().newRequest().method(
                "GET").url(strUrl).build();
        return getResponse(strUrl, request);
    }

    /**
     * Obtains the reverse geocode of a point via a POST request.
     *
     * @param strUrl  the url address
     * @param context the application context
     * @param point   the longitude and latitude of the POI
     * @return the http response of the server to the request
     */
    public Response getReverseGeocode(String strUrl, Context context, LatLng point) {
        LogM.logDebug(TAG, "getReverseGeocode start and the url is: ");
        // A null point returns null without sending a request.
        if (point == null) {
            return null;
        }

        RequestBody body = null;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String language = LanguageUtil.getSelectedLanguage();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("appId", AppInitConfigUtil.getCountryCode());
            // Latitude comes first, joined by a comma, for example "48.85,2.35".
            requestParams.put("latlng", point.latitude + "," + point.longitude);
            requestParams.put("language", language);
            requestParams.put("packageName", CommonUtil.getContext().getPackageName());

            // assemble request body
            JSONObject assembledRequestParams = RequestAssembleUtil.fillRequestBody(requestParams);

            body = RequestBodyProviders.create(mediaType, String.valueOf(assembledRequestParams));
        } catch (JSONException e) {
            LogM.logError(TAG, "build reverseGeocode request body get exception!");
        }

        Request request = new HttpClient.Builder().build().newRequest()
            .method("POST")
            .url(strUrl)
            .addHeader("Accept", "application/json")
            .requestBody(body).build();
        return getResponse(strUrl, request);
    }

    /**
     * query vmp changed information.
     *
     * @param strUrl      the url address
     * @param requestBody vmp request body
     * @return the http response of the server to the request
     */
    public Response getVmpChangedFromServer(String strUrl, JSONObject requestBody) {
        RequestBody body = null;
        if (requestBody != null) {
            body = RequestBodyProviders.create(MediaType.parse("application/json; charset=utf-8"),
                String.valueOf(requestBody));
        }
        Request request = new HttpClient.Builder().build().newRequest().method(
            "POST").url(strUrl).requestBody(body).build();
        return getResponse(strUrl, request);
    }

    /**
     * Used to query for an update check.
     *
     * @param strUrl      URL
     * @param requestBody the request body.
     * @return query results
     */
    public Response queryCheckUpdate(String strUrl, String requestBody) {
        LogM.logDebug(TAG, "queryCheckUpdate start...");
        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        // Content-Type is set explicitly as a header as well as through the body's media type.
        Request request = new HttpClient.Builder().build().newRequest().addHeader(
                "Content-Type", "application/json; charset=utf-8").method("POST")
                .url(strUrl).requestBody(body).build();

        return getResponse(strUrl, request);
    }

    /**
     * Used to send a user request.
     *
     * @param strUrl      URL
     * @param requestBody the request body.
     * @return query results
     */
    public Response queryUserRequest(String strUrl, String requestBody) {
        LogM.logDebug(TAG, "Site doSearchRequest start...");
        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        Request request = new HttpClient.Builder().build().newRequest().addHeader(
                "Content-Type", "application/json; charset=utf-8").method(
                        "POST").url(strUrl).requestBody(body).build();
        return getResponse(strUrl, request);
    }

    /**
     * Queries the application with an authorization header.
     *
     * @param strUrl      strUrl.
     * @param requestBody requestBody.
     * @param authInfo    authInfo.
     * @return {@link Response}
     */
    public Response syncQueryApplication(String strUrl, String requestBody, String authInfo) {
        LogM.logDebug(TAG, "syncQueryApplication start...");
        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        // The authorization value is sent exactly as passed in, and the Host header is derived
        // from strUrl.
        Request request = new HttpClient.Builder().build().newRequest()
            .addHeader("Authorization", authInfo)
            .addHeader("Host",UriUtil.getHostByURI(strUrl))
            .method("POST").url(strUrl).requestBody(body)
            .build();
        return getResponse(strUrl, request);
    }

    /**
     * Obtains the HTTP response for a given URL.
     *
     * @param strUrl the API requested
     * @param context the application context
     * @param isNoStore whether to send a no-store cache header
     * @return the HTTP response
     */
    public Response getResponseFromServer(String strUrl, Context context, boolean isNoStore) {
        // When isNoStore is true, Cache-Control: no-store is added to the GET. When it is false,
        // this delegates to the plain GET overload.
        if (isNoStore) {
            Request request = new HttpClient.Builder().build().newRequest().url(strUrl).addHeader(
                "Cache-Control", "no-store").method("GET").build();
            return getResponse(strUrl, request);
        } else {
            return getResponseFromServer(strUrl, context);
        }
    }
}
