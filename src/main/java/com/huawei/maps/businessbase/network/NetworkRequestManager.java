/*
 * Runs HTTP requests for an update check and for reverse geocoding on the shared thread pool, and
 * reports each outcome to an OnNetworkListener. Each request method checks its inputs on the
 * caller's thread. It then fetches a Response from NetClient on a pool thread inside
 * try-with-resources, so the response is closed once the callback returns. A null response yields
 * requestFail("-1", ...), a successful one yields requestSuccess, and any other goes through
 * getReturnCode, which reads the body as text and pulls the "returnCode" field from its JSON.
 * Callbacks therefore run on a pool thread and must consume the response before returning.
 */
package com.huawei.maps.businessbase.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.HttpUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers, and none of them keeps state between calls.
 */
public class NetworkRequestManager {
    private static final String TAG = "NetworkRequestManager";
    /**
     * Error code given to requestFail when MapHttpClient rejects the URL, before any background
     * work starts.
     */
    private static final String URL_INVALID = "404";

    /**
     * Callbacks for the result of a network request
     */
    public interface OnNetworkListener {
        /**
         * Callback for success at a successful network request
         */
        void requestSuccess(Response<ResponseBody> response);

        /**
         * Callback for failure at a failed network request
         * callbackCode == -1 indicates that the response is null
         *
         * @param errorCode   error code
         * @param errorReason error message
         */
        void requestFail(String errorCode, String errorReason);
    }

    /**
     * close Response
     *
     * @param response Response
     */
    public static void closeResponse(Response response) {
        // A null response is ignored, and an IOException from close is logged rather than thrown,
        // so callers need no try block of their own.
        if (response != null) {
            try {
                response.close();
            } catch (IOException e) {
                LogM.logError(TAG, "IOException" + e.getMessage());
            }
        }
    }

    /**
     * Sends requestJson to url on a pool thread. listener must be non-null, because it is called
     * without a check. An IOException from the query or from closing the response is only logged,
     * so no callback reaches the listener in that case.
     */
    public static void checkUpdate(String url, String requestJson, OnNetworkListener listener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The response is closed when this block exits, after the callback has returned,
                // so requestSuccess must read anything it needs synchronously.
                try (Response<ResponseBody> response = NetClient.getNetClient().queryCheckUpdate(url, requestJson)) {
                    if (response == null) {
                        LogM.logError(TAG, "response is null");
                        listener.requestFail("-1", "response is null");
                        return;
                    }
                    if (response.isSuccessful()) {
                        LogM.logDebug(TAG, "response is success.");
                        listener.requestSuccess(response);
                    } else {
                        LogM.logError(TAG, "fail:" + response.getCode());
                        // The reason is the HTTP status as text, so a 503 response gives "503".
                        // The code comes from the body's returnCode field, or is "-1".
                        listener.requestFail(getReturnCode(response), "" + response.getCode());
                    }
                } catch (IOException exception) {
                    LogM.logError(TAG, "IOException");
                }
            }
        });
    }

    /**
     * Request reverse Geocode
     *
     * @param url      URL
     * @param latLng   latLng
     * @param networkListener listener
     */
    public static void getReverseGeocodebyLatLng(String url, Context context, LatLng latLng, OnNetworkListener networkListener) {
        // A null listener ends the call silently with no request made, since there would be
        // nowhere to report the result.
        if (networkListener == null) {
            LogM.logError(TAG, "listener is null");
            return;
        }
        // An invalid URL is reported to the listener on the caller's thread, before any pool task
        // is queued.
        if (!MapHttpClient.checkUrlValid(url)) {
            LogM.logError(TAG, "url invalid");
            networkListener.requestFail(URL_INVALID, "url invalid");
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try (Response<ResponseBody> response = NetClient.getNetClient().getReverseGeocode(url, context, latLng)) {
                    if (response == null) {
                        LogM.logError(TAG, "response is null");
                        networkListener.requestFail("-1", "response is null");
                        return;
                    }
                    if (response.isSuccessful()) {
                        LogM.logDebug(TAG, "response is success.");
                        networkListener.requestSuccess(response);
                    } else {
                        LogM.logError(TAG, "fail:" + response.getCode());
                        // The message is the body object's toString. It is taken before
                        // getReturnCode reads and closes that body.
                        String errorMessage = "response body is null";
                        if (response.getBody() != null) {
                            errorMessage = response.getBody().toString();
                        }
                        networkListener.requestFail(getReturnCode(response), errorMessage);
                    }
                } catch (IOException exception) {
                    LogM.logError(TAG, "IOException" + exception.getMessage());
                }
            }
        });
    }

    public static void getCardReverseGeocodebyLatLng(String url, Context context, LatLng latLng, OnNetworkListener networkListener) {
        // The listener is held only weakly, so the queued task does not keep it reachable while
        // the request runs. If it has been collected by the time the response arrives, the result
        // is dropped.
        WeakReference<OnNetworkListener> listener = new WeakReference<>(networkListener);
        if (listener.get() == null) {
            LogM.logError(TAG, "listener is null");
            return;
        }
        if (!MapHttpClient.checkUrlValid(url)) {
            LogM.logError(TAG, "url invalid");
            networkListener.requestFail(URL_INVALID, "url invalid");
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try (Response<ResponseBody> response = NetClient.getNetClient().getReverseGeocode(url, context, latLng)) {
                    // The listener is fetched once after the request returns, and that same
                    // reference serves every branch below.
                    OnNetworkListener ln = listener.get();
                    if (response == null) {
                        LogM.logError(TAG, "response is null");
                        if (ln != null) {
                            ln.requestFail("-1", "response is null");
                        }
                        return;
                    }
                    if (response.isSuccessful()) {
                        LogM.logDebug(TAG, "response is success.");
                        if (ln != null) {
                            ln.requestSuccess(response);
                        }
                    } else {
                        LogM.logError(TAG, "fail:" + response.getCode());
                        String errorMessage = "response body is null";
                        if (response.getBody() != null) {
                            errorMessage = response.getBody().toString();
                        }
                        if (ln != null) {
                            ln.requestFail(getReturnCode(response), errorMessage);
                        }
                    }
                } catch (IOException exception) {
                    LogM.logError(TAG, "IOException" + exception.getMessage());
                }
            }
        });
    }

    /**
     * get response body form reqeust response.
     *
     * @param response response data.
     * @return response data as string.
     */
    private static String getHttpBodyFromResponse(Response<ResponseBody> response) {
        // Decodes the whole body with the charset derived from the Content-Type header. It returns
        // "" for a null response, a null body, or when reading or decoding throws. Any body
        // present is closed in finally, so callers that need its content must read it before this
        // runs.
        if (response != null) {
            String httpBody = "";
            ResponseBody body = response.getBody();
            if (body != null) {
                try {
                    String bodyContentType = Headers.of(response.getHeaders()).get("Content-Type");
                    String bodyCharset = HttpUtil.getCharset(bodyContentType);
                    httpBody = new String(body.bytes(), bodyCharset);
                } catch (IOException | IllegalStateException exception) {
                    LogM.logError(TAG, "getHttpBodyFromResponse exception.");
                } finally {
                    IoUtil.closeSafely(TAG, body);
                }
            }
            return httpBody;
        }
        return "";
    }

    /**
     * get code from response body.
     *
     * @param response http response.
     * @return code
     */
    public static String getReturnCode(Response response) {
        // Shortcut for the "returnCode" key that every failure path in this class uses.
        return getReturnCode(response, "returnCode");
    }

    /**
     * get code from request response
     *
     * @param response response data
     * @param key      return code.
     * @return corresponding key string value.
     */
    public static String getReturnCode(Response response, String key) {
        // Gives "-1" when the body is empty or unreadable, is not valid JSON, or lacks the key.
        // For example, {"returnCode":"0"} gives "0". optString also turns a numeric value into
        // text, so {"returnCode":5} gives "5".
        String httpBody = getHttpBodyFromResponse(response);
        if (TextUtils.isEmpty(httpBody)) {
            return "-1";
        }

        String errorCode = "-1";
        try {
            JSONObject jsonObject = new JSONObject(httpBody);
            errorCode = jsonObject.optString(key, "-1");
        } catch (JSONException e) {
            LogM.logError(TAG, "getReturnCode: JSONException");
        }
        return errorCode;
    }
}
