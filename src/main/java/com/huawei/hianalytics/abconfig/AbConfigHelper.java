/*
 * Holds the shared steps of a remote A/B config fetch. requestConfig builds a trace id and runs an
 * AbConfigRequestTask on a single-thread executor of its own; the task's string result goes to the
 * success listener, while failures and cancellation reach notifyFailed, which calls the user's
 * callback and then reportEvent. createConnection prepares the HTTPS POST that the task writes to,
 * and parseResponse with parseConfigList turns the response text into AbConfigResponse objects.
 * Most JSON helpers log and swallow errors and return whatever was built so far.
 */
package com.huawei.hianalytics.abconfig;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.abconfig.internal.interfaces.RemoteCallBack;
import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.secure.android.common.ssl.SSFCompatiableSystemCA;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbConfigHelper {
    /**
     * With a callback, the real code and message go to both the callback and the event; without
     * one, the caller hears nothing and the event gets code 201 and a fixed message instead of the
     * real error.
     */
    public static void notifyFailed(HAAbConfigOptions options, int code, String traceId, String message) {
        RemoteCallBack remoteCallBack = options.remoteCallBack;
        if (remoteCallBack != null) {
            remoteCallBack.onGetRemoteConfigFailed(code, message);
            reportEvent(options, code, traceId, message);
            return;
        }
        reportEvent(options, 201, traceId, "failed not Call back");
    }

    /**
     * Sends a $requestABTest analytics event only when the analytics service has an instance and
     * the options allow reporting; otherwise the call does nothing. The map keeps insertion order:
     * code, xTraceId, msg, eventId.
     */
    public static void reportEvent(HAAbConfigOptions options, int code, String traceId, String message) {
        HiAnalyticsInstance hiAnalyticsInstance = AbConfigManager.getService().getAnalyticsInstance();
        if (hiAnalyticsInstance != null && options.reportEnabled) {
            String eventId = "$requestABTest";
            LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
            eventData.put("code", String.valueOf(code));
            eventData.put("xTraceId", traceId);
            eventData.put("msg", message);
            eventData.put("eventId", eventId);
            hiAnalyticsInstance.onEvent(options.eventType, eventId, eventData);
        }
    }

    public static String maskIpAddress(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        if (!matcher.find()) {
            return text;
        }
        String group = matcher.group();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.length(); i++) {
            if (i % 3 == 0) {
                sb.append("*");
            } else {
                sb.append(group.charAt(i));
            }
        }
        return maskIpAddress(text.replace(group, sb.toString()), Pattern.compile("\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3}"));
    }

    /**
     * Puts the strategy id and a layer_bucket id from each entry with a non-empty key into two
     * parallel arrays under ab_info; layerId L1 with bucketId 3 gives L1_3. A null map gives an
     * empty object, and because ab_info is attached last, an exception inside the loop also leaves
     * the result empty.
     */
    public static JSONObject buildAbJson(LinkedHashMap<String, AbConfigParam> params) {
        if (params == null) {
            return new JSONObject();
        }
        JSONObject abJson = new JSONObject();
        JSONObject abInfo = new JSONObject();
        JSONArray strategyIds = new JSONArray();
        JSONArray bucketIds = new JSONArray();
        try {
            for (Map.Entry<String, AbConfigParam> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    strategyIds.put(entry.getValue().strategyId);
                    bucketIds.put(entry.getValue().layerId + "_" + entry.getValue().bucketId);
                }
            }
            abInfo.put("arr_strategy_id", strategyIds);
            abInfo.put("arr_bucket_id", bucketIds);
            abJson.put("ab_info", abInfo);
        } catch (ConcurrentModificationException e) {
            HiLog.w("JsonUtils", "JsonUtils getABJsonFromMap with concurrentModificationException");
        } catch (JSONException e) {
            HiLog.w("JsonUtils", "JsonUtils getABJsonFromMap with jsonException");
        } catch (Exception e) {
            HiLog.w("JsonUtils", "JsonUtils getABJsonFromMap with exception");
        }
        return abJson;
    }

    /**
     * Starts one fetch and returns at once; the result arrives only through the listeners. Each
     * call makes its own executor.
     */
    public static void requestConfig(Context context, HAAbConfigOptions options) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        StringBuilder sb = new StringBuilder(32);
        // trace id: prefix, current time and a rolling sequence number
        int sequence = (IdGenerator.counter.incrementAndGet() & 8191) + 1000;
        sb.append(IdGenerator.prefix);
        sb.append(System.currentTimeMillis());
        sb.append(sequence);
        String traceId = sb.toString();
        // The listeners run on the thread that settles the task (the request thread), as the
        // immediate executor would run them. Each listener gets the same trace id for correlation.
        Tasks.callOn(executor, new AbConfigRequestTask(context, options, traceId)).addOnSuccessListener(new AbConfigSuccessListener(traceId, options)).addOnFailureListener(new AbConfigFailureListener(traceId, options)).addOnCanceledListener(new AbConfigCancelListener(traceId, options));
        // shutdown lets the already submitted task run to the end and then frees the thread; this
        // executor takes no further work.
        executor.shutdown();
    }

    /**
     * Copies entries with non-empty keys as string members. A null map gives an empty object, and
     * after an error the entries already copied are kept.
     */
    public static JSONObject mapToJson(Map<String, String> map) {
        if (map == null) {
            return new JSONObject();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (ConcurrentModificationException e) {
            HiLog.w("JsonUtils", "JsonUtils getJsonFromMap with concurrentModificationException");
        } catch (JSONException e) {
            HiLog.w("JsonUtils", "JsonUtils getJsonFromMap with jsonException");
        } catch (Exception e) {
            HiLog.w("JsonUtils", "JsonUtils getJsonFromMap with exception");
        }
        return jsonObject;
    }

    /**
     * Copies every member of source into target, overwriting target values with the same key. On
     * an error, such as a null source, the keys already copied stay in target.
     */
    public static void mergeJson(JSONObject source, JSONObject target) {
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                target.put(key, source.get(key));
            }
        } catch (Exception e) {
            HiLog.w("JsonUtils", "JsonUtils fail to merge two JSONObject");
        }
    }

    /**
     * Returns null both for a null object and for a missing key, because getString throws on a
     * missing key and the exception is caught; callers cannot tell the two cases apart.
     */
    public static String jsonGetString(JSONObject jsonObject, String key) {
        if (jsonObject != null) {
            try {
                return jsonObject.getString(key);
            } catch (Exception e) {
                HiLog.w("JsonUtils", "jsonGetString");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Opens and connects a POST connection with a 15-second connect timeout, a 15-second read
     * timeout and the trace id in X-Trace-Id. The system-CA socket factory and strict hostname
     * check are set only when the factory can be obtained; otherwise the connection keeps its
     * defaults. Since connect() has already run, the caller writes the body straight to
     * getOutputStream, and any error propagates so the request task can map it to a code.
     */
    public static HttpsURLConnection createConnection(Context context, String traceId, String requestUrl) throws Exception {
        URL url = new URL(requestUrl);
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        SSFCompatiableSystemCA socketFactory = SSFCompatiableSystemCA.getInstance(context);
        if (socketFactory != null) {
            httpsURLConnection.setSSLSocketFactory(socketFactory);
            httpsURLConnection.setHostnameVerifier(new StrictHostnameVerifier());
        }
        httpsURLConnection.setConnectTimeout(15000);
        httpsURLConnection.setReadTimeout(15000);
        httpsURLConnection.setDoOutput(true);
        httpsURLConnection.setDoInput(true);
        httpsURLConnection.setRequestMethod("POST");
        httpsURLConnection.setUseCaches(false);
        httpsURLConnection.setInstanceFollowRedirects(true);
        httpsURLConnection.setRequestProperty("Charset", "UTF-8");
        httpsURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpsURLConnection.setRequestProperty("X-Trace-Id", traceId);
        httpsURLConnection.connect();
        return httpsURLConnection;
    }

    /**
     * Returns null for empty text, for text that is not a JSON object, when result is absent
     * (getJSONObject throws) and when an entry in a config array is not an object. A missing
     * expConfigValues or featureConfigValues array gives an empty list.
     */
    public static AbConfigResponse parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            AbConfigResponse abConfigResponse = new AbConfigResponse();
            // A missing or non-integer code stays 0, which is not 200, so the success listener
            // treats such a response as a failure.
            int code = 0;
            try {
                code = jsonObject.getInt("code");
            } catch (Exception e) {
                HiLog.w("JsonUtils", "jsonGetInt");
            }
            abConfigResponse.code = code;
            abConfigResponse.message = jsonGetString(jsonObject, "message");
            JSONObject resultObject = jsonObject.getJSONObject("result");
            AbConfigResult abConfigResult = new AbConfigResult();
            ArrayList<AbConfigParam> expConfigs = new ArrayList<>();
            ArrayList<AbConfigParam> featureConfigs = new ArrayList<>();
            JSONArray expConfigArray = new JSONArray();
            if (resultObject != null) {
                try {
                    expConfigArray = resultObject.getJSONArray("expConfigValues");
                } catch (Exception e) {
                    HiLog.w("JsonUtils", "jsonGetArray");
                }
            }
            JSONArray featureConfigArray = new JSONArray();
            if (resultObject != null) {
                try {
                    featureConfigArray = resultObject.getJSONArray("featureConfigValues");
                } catch (Exception e) {
                    HiLog.w("JsonUtils", "jsonGetArray");
                }
            }
            parseConfigList(expConfigs, expConfigArray, AbConfigType.EXP_CONFIG);
            parseConfigList(featureConfigs, featureConfigArray, AbConfigType.FEATURE_CONFIG);
            abConfigResult.expConfigs = expConfigs;
            abConfigResult.featureConfigs = featureConfigs;
            abConfigResponse.result = abConfigResult;
            return abConfigResponse;
        } catch (Exception e) {
            HiLog.w("JsonUtils", "getResponseToObj");
            return null;
        }
    }

    /**
     * Appends one AbConfigParam per array element and tags each with the given type's value.
     * Missing string fields become null. bucketId arrives as text and is parsed, so "7" gives 7,
     * while a missing or non-numeric value gives 0. A non-object element throws JSONException to
     * the caller.
     */
    public static void parseConfigList(List<AbConfigParam> list, JSONArray jsonArray, AbConfigType abConfigType) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AbConfigParam abConfigParam = new AbConfigParam();
            abConfigParam.key = jsonGetString(jsonObject, "paramKey");
            abConfigParam.value = jsonGetString(jsonObject, "paramValue");
            jsonGetString(jsonObject, "paramType");
            abConfigParam.strategyId = jsonGetString(jsonObject, "strategyId");
            int bucketId = 0;
            if (jsonObject != null && jsonObject.has("bucketId")) {
                try {
                    bucketId = Integer.parseInt(jsonObject.getString("bucketId"));
                } catch (Exception e) {
                    HiLog.w("JsonUtils", "jsonGetStringInt");
                }
            }
            abConfigParam.bucketId = bucketId;
            abConfigParam.layerId = jsonGetString(jsonObject, "layerId");
            abConfigParam.type = abConfigType.value;
            list.add(abConfigParam);
        }
    }
}
