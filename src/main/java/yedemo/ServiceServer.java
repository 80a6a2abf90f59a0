package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The server of the legacy service screens (recharge products, water bills, movies, cinemas,
 * seats, express traces, coupons). Its address is a setting, "lifeServiceServerUrl"; requests are
 * GETs of "address/path?params" answered with a JSON object, run off the main thread, and the answer
 * (or null on any failure) is handed to the callback on the main thread.
 */
public final class ServiceServer {
    public static final String KEY_SERVER_URL = "lifeServiceServerUrl";

    private static final String TAG = "ServiceServer";

    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ServiceServer() {
    }

    /**
     * Receives the server's answer; null when there is no server, no answer or no JSON object.
     */
    public interface Callback {
        void onResult(JSONObject result);
    }

    public static void get(String path, Map<String, String> params, Callback callback) {
        EXECUTOR.execute(() -> {
            JSONObject result = getNow(path, params);
            MAIN.post(() -> callback.onResult(result));
        });
    }

    /**
     * The same request on the calling thread.
     */
    public static JSONObject getNow(String path, Map<String, String> params) {
        String base = PreferenceStore.getString(KEY_SERVER_URL, "");
        if (TextUtils.isEmpty(base)) {
            Logger.error(TAG, "no service server configured");
            return null;
        }
        HttpUrl url = HttpUrl.parse(base.endsWith("/") ? base + path : base + "/" + path);
        if (url == null) {
            Logger.error(TAG, "bad service server url");
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Logger.error(TAG, "request failed: " + response.code());
                return null;
            }
            return new JSONObject(body.string());
        } catch (IOException | JSONException e) {
            Logger.error(TAG, "request failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
