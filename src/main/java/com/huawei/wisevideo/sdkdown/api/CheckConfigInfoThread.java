/*
 * Runs a config query as a Runnable: it POSTs form parameters to a URL and hands the parsed JSON
 * entries to a listener. run() first calls buildHeaders(), which stores its result in the shared
 * headers field. It then builds the form body and request and passes them to executeRequest(),
 * which makes the call on the current thread. On a 2xx reply, executeRequest() keys the entries by
 * name and calls onSuccess; on any other reply it calls onFailure. It closes the response field in
 * every case, including the early returns taken when no listener is set.
 */
package com.huawei.wisevideo.sdkdown.api;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.wisevideo.sdkdown.bean.CheckConfigInfo;
import com.huawei.wisevideo.sdkdown.http.OKHttpManager;
import com.huawei.wisevideo.sdkdown.interfaces.CheckConfigListener;
import com.huawei.wisevideo.sdkdown.util.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http接口封装类
 */
public class CheckConfigInfoThread implements Runnable {
    public String url;
    public String deviceId;
    public CheckConfigListener listener;
    public Map<String, String> headerParams;
    public Map<String, String> formParams;
    public Headers headers;
    /**
     * Holds the most recent response so the finally block in executeRequest can close it on every
     * exit path.
     */
    public Response response;

    public CheckConfigInfoThread(String deviceId, String url, CheckConfigListener listener,
                          Map<String, String> formParams, Map<String, String> headerParams) {
        this.deviceId = deviceId;
        this.url = url;
        this.listener = listener;
        this.formParams = formParams;
        this.headerParams = headerParams;
    }

    /**
     * With caller headers, each one is copied and Device-ID is appended after them; without them,
     * only Device-ID and App-ID "himovie" are sent. Headers.Builder.add appends, so a
     * caller-supplied Device-ID ends up sent twice.
     */
    public final void buildHeaders() {
        Headers.Builder builder = null;
        if (!ArrayUtils.isMapEmpty(headerParams)) {
            builder = new Headers.Builder();
            for (Map.Entry<String, String> param : headerParams.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            builder.add("Device-ID", deviceId);
        } else {
            builder = new Headers.Builder()
                .add("Device-ID", deviceId)
                .add("App-ID", "himovie");
        }
        headers = builder.build();
    }

    /**
     * A 2xx reply becomes a name-keyed map. Any other status becomes error code "1" plus the
     * status, so 404 gives "1404". I/O and JSON failures all report "9998".
     */
    public final void executeRequest(Request req, OkHttpClient client) {
        try {
            response = client.newCall(req).execute();
            int responseStatusCode = response.code();
            Logger.logInfo("APLG_CheckConfigInfoThread", "responseStatusCode: " + responseStatusCode);
            if (response.isSuccessful()) { // 2xx
                if (listener == null) {
                    return;
                }
                String jsonKey = null;
                // The body is read once here, and parseList may throw the Gson exceptions caught
                // below.
                List<CheckConfigInfo> sdkInfo = GsonUtils.parseList(response.body().string(), CheckConfigInfo.class);
                // A null or empty list is reported as success with a null map, not as a failure.
                if (ArrayUtils.isCollectionEmpty(sdkInfo)) {
                    Logger.logWarn("APLG_CheckConfigInfoThread", "config info is null");
                    listener.onSuccess(null);
                    return;
                }
                int sdkinfoSize = sdkInfo.size();
                Map<String, CheckConfigInfo> map = new HashMap<>(sdkinfoSize);
                // Every entry not named player_desc is stored under player_sdk, so the map holds
                // at most two keys and the last such entry wins. For example, [sdkA, player_desc,
                // sdkB] yields {player_desc, player_sdk=sdkB}.
                for (int i = 0; i < sdkinfoSize; i++) {
                    if ("player_desc".equals(sdkInfo.get(i).getName())) {
                        jsonKey = "player_desc";
                    } else {
                        jsonKey = "player_sdk";
                    }
                    map.put(jsonKey, sdkInfo.get(i));
                }
                listener.onSuccess(map);
            } else {
                Logger.logWarn("APLG_CheckConfigInfoThread", "response is error");
                int errorCode = responseStatusCode;
                String errorMessage = response.message();
                if (listener != null) {
                    listener.onFailure("1" + errorCode, errorMessage);
                }
            }
        } catch (IOException e) {
            if (listener == null) {
                return;
            }
            listener.onFailure(String.valueOf(9998), "http client IOException");
            Logger.logWarn("APLG_CheckConfigInfoThread", "IOException " + e);
        } catch (JsonSyntaxException e) {
            if (listener == null) {
                return;
            }
            listener.onFailure(String.valueOf(9998), "JsonSyntaxException");
            Logger.logWarn("APLG_CheckConfigInfoThread", "JsonSyntaxException " + e);
        } catch (JsonParseException e) {
            if (listener == null) {
                return;
            }
            listener.onFailure(String.valueOf(9998), "JsonParseException");
            Logger.logWarn("APLG_CheckConfigInfoThread", "JsonParseException " + e);
        } finally {
            CloseUtils.closeQuietly(response);
        }
    }

    @Override
    public void run() {
        OkHttpClient okHttpClient = OKHttpManager.getClient();
        buildHeaders();
        FormBody.Builder bodyBuild = new FormBody.Builder();
        // Even with no parameters, an empty form body is still built, so the request is always a
        // POST.
        if (!ArrayUtils.isMapEmpty(formParams)) { // 仅在设置的参数列表不为空时设置body内容
            for (Map.Entry<String, String> param : formParams.entrySet()) {
                bodyBuild.add(param.getKey(), param.getValue());
            }
        }
        FormBody formBody = bodyBuild.build();

        Request request = new Request.Builder()
            .url(url)
            .post(formBody)
            .headers(headers)
            .build();
        // The call blocks the thread that runs this Runnable until the reply is parsed and the
        // listener has been notified.
        executeRequest(request, okHttpClient);
    }
}
