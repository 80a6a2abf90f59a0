/*
 * Caches the map data version string fetched from the server, together with the time of that
 * fetch. MapDataVersionCallable returns both values as JSON. It reuses the cached version unless
 * the version is empty or the caller's request time equals the cached time. Otherwise it fetches
 * again under the class lock. clearCache empties the version only for the fetch time it is given,
 * so a stale caller cannot wipe a newer result.
 */
package com.huawei.maps.businessbase.manager.tile;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.HttpUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.MapClientUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MapDataVersionCache
 */
public class MapDataVersionCache {
    /**
     * The time of the last fetch attempt, in milliseconds. Callers pass it back as requestTime or
     * to clearCache.
     */
    public static volatile long cachedTime;
    public static volatile String cachedVersion;

    /**
     * For example, with cachedTime 1000, clearCache(1000) empties the version, but clearCache(900)
     * does nothing because a newer fetch has replaced that one.
     */
    public static void clearCache(long time) {
        if (!TextUtils.isEmpty(cachedVersion) && time == cachedTime) {
            cachedVersion = "";
            LogM.logDebug("MapDataVersionCache", "clearCache: " + time);
        }
    }

    /**
     * Fetches or reuses the version. Its requestTime is the fetch time the caller last saw, or any
     * other value when the caller accepts the cached result.
     */
    public static class MapDataVersionCallable implements Callable<String> {
        public long requestTime;
        public Context context;

        public MapDataVersionCallable(Context context, long requestTime) {
            this.context = context;
            this.requestTime = requestTime;
        }

        /**
         * Appends the encoded key with "&" when the URL already has a query, for example
         * "path?a=1" becomes "path?a=1&key=K". Otherwise it appends "?key=K".
         */
        public final String appendApiKey(String mapDataVersionUrl) {
            String apiKey = UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey());
            if (mapDataVersionUrl.contains("?")) {
                return mapDataVersionUrl + "&key=" + apiKey;
            }
            return mapDataVersionUrl + "?key=" + apiKey;
        }

        /**
         * Produces a JSON object holding only appId. If put throws, the exception is logged and
         * whatever was built is returned.
         */
        public final String buildQueryParam() {
            JSONObject appIdJson = new JSONObject();
            try {
                appIdJson.put("appId", MapClientUtil.getMapAppId());
            } catch (JSONException exception) {
                LogM.logMessage("MapDataVersionCache", "build tile version query param failed!" + exception.getMessage(), true);
            }
            return appIdJson.toString();
        }

        /**
         * Takes a snapshot of both cached fields under the keys the caller reads.
         */
        public final String buildResultJson() {
            JSONObject resultJson = new JSONObject();

            try {
                resultJson.put("mapDataVersionTimeKey", getCachedTime());
                resultJson.put("mapDataVersionDataKey", getCachedVersion());
            } catch (JSONException exception) {
                LogM.logMessage("MapDataVersionCache", "build result json failed! " + exception.getMessage(), true);
            }

            return resultJson.toString();
        }

        @Override
        public String call() {
            // Fast path without the lock. For example, with cachedTime 1000 and a non-empty
            // version, requestTime 0 gets the cached JSON, while requestTime 1000 forces a new
            // fetch.
            if (!TextUtils.isEmpty(getCachedVersion()) && this.requestTime != getCachedTime()) {
                return buildResultJson();
            }

            synchronized (MapDataVersionCache.class) {
                // Checked again under the lock. A caller that waited while another thread fetched
                // sees the new time, which differs from its requestTime, and reuses that result.
                if (!TextUtils.isEmpty(getCachedVersion()) && this.requestTime != getCachedTime()) {
                    return buildResultJson();
                }

                // Emptied before the fetch, so a fetch that fails or throws leaves no stale
                // version to reuse.
                setCachedVersion("");
                Response<ResponseBody> response = null;

                try {
                    NetClient netClient = NetClient.getNetClient();
                    String apiUrl = appendApiKey(MapHttpClient.getMapDataVersionUrl());
                    response = netClient.getDataVersionFromServer(apiUrl, this.context, buildQueryParam());

                    // The time is updated on failure as well, and before the version so readers
                    // never pair a new version with an old time. An empty version still forces the
                    // next call to fetch again.
                    setCachedTime(System.currentTimeMillis());

                    // A null response, a non-200 code and a failed body read all leave the version
                    // empty, so the next call fetches again.
                    if (response == null) {
                        LogM.logError("MapDataVersionCache", "map data version response from map service is null!");
                        setCachedVersion("");
                    } else if (200 == response.getCode()) {
                        setCachedVersion(readVersionFromResponse(response));
                    } else {
                        LogM.logError("MapDataVersionCache", "get map data version failed! error code: " + response.getCode());
                        setCachedVersion("");
                    }
                } finally {
                    // The response is closed whether the request succeeded, failed or threw.
                    NetworkRequestManager.closeResponse(response);
                }

                return buildResultJson();
            }
        }

        /**
         * Decodes the body with the charset taken from the Content-Type header. Returns an empty
         * string when there is no body or reading fails, and closes the body in every case.
         */
        public final String readVersionFromResponse(Response<ResponseBody> response) {
            ResponseBody body = response.getBody();

            if (body != null) {
                try {
                    String charSet = HttpUtil.getCharset(Headers.of(response.getHeaders()).get("Content-Type"));
                    return new String(body.bytes(), charSet);
                } catch (IOException exception) {
                    LogM.logError("MapDataVersionCache", "getMapDataVersionFromResponse IOException");
                } finally {
                    IoUtil.close("MapDataVersionCache", body);
                }
            }

            return "";
        }
    }

    /**
     * Assigns the time and returns the new value.
     */
    public static long setCachedTime(long currentTimeMillis) {
       return cachedTime = currentTimeMillis;
    }

    public static long getCachedTime() {
        return cachedTime;
    }

    /**
     * Assigns the version and returns the new value.
     */
    public static String setCachedVersion(String empty) {
        return cachedVersion = empty;
    }

    public static String getCachedVersion() {
        return cachedVersion;
    }
}
