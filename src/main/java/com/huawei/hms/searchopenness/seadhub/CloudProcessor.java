package com.huawei.hms.searchopenness.seadhub;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hms.searchopenness.seadhub.bean.Event;
import com.huawei.hms.searchopenness.seadhub.bean.EventBasicInfo;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends SEAD reports (ad events, ad reports, feedback, monitor reports) to the SEAD cloud as JSON
 * posts: POST {server}/{path} with the author code in the "authorCode" header. Posts are
 * asynchronous; the callback gets 0 for an HTTP 2xx answer, the HTTP status otherwise, and -1
 * when the hub is not initialised, has no server set, or the post fails.
 */
public class CloudProcessor {
    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_FAIL = -1;

    private static final String TAG = "SEADHub.Cloud";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final Gson GSON = new Gson();

    private final SEADHub hub;

    private OkHttpClient client;

    CloudProcessor(SEADHub hub) {
        this.hub = hub;
    }

    /**
     * Reports an exposure or click of an ad.
     */
    public void reportEvent(Event event, EventBasicInfo basicInfo, String events, String eventTime,
            String adTrace, Map<String, String> ext) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("event", event == null ? null : event.getValue());
        body.put("basicInfo", basicInfo);
        body.put("events", events);
        body.put("eventTime", eventTime);
        body.put("adTrace", adTrace);
        body.put("ext", ext);
        report("v1/event", body, 0, null);
    }

    /**
     * Posts a report body to the cloud path; timeoutMs of 0 or less keeps OkHttp's defaults.
     */
    public void report(String path, Map<String, Object> body, int timeoutMs, ResultCallback callback) {
        String server = hub.getServerUrl();
        if (!hub.isInit() || TextUtils.isEmpty(server)) {
            Log.w(TAG, "report " + path + " dropped: hub not initialised or no server");
            deliver(callback, RESULT_FAIL);
            return;
        }
        String url = server.endsWith("/") ? server + path : server + "/" + path;
        Request request = new Request.Builder()
                .url(url)
                .header("authorCode", hub.getAuthorCode())
                .post(RequestBody.create(JSON, GSON.toJson(body)))
                .build();
        getClient(timeoutMs).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "report " + path + " failed: " + e.getMessage());
                deliver(callback, RESULT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                deliver(callback, response.isSuccessful() ? RESULT_SUCCESS : code);
            }
        });
    }

    private synchronized OkHttpClient getClient(int timeoutMs) {
        if (client == null) {
            client = new OkHttpClient();
        }
        if (timeoutMs <= 0) {
            return client;
        }
        return client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
    }

    private static void deliver(ResultCallback callback, int result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Gets the outcome of a report.
     */
    public interface ResultCallback {
        void onResult(int result);
    }
}
