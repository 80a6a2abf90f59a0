package yedemo;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON requests of the legacy screens: a JSON object POSTed to a URL off the main thread; the JSON
 * answer goes to the response listener, a failure (no connection, an HTTP error, no JSON) to the
 * error listener, both on the main thread.
 */
public final class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ResponseListener {
        void onResponse(JSONObject response);
    }

    public interface ErrorListener {
        /**
         * @param code the HTTP status, or 0 when no answer came
         */
        void onError(int code);
    }

    private NetworkClient() {
    }

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /**
     * @param body the JSON to send; null sends an empty object
     * @param tag names the request in the log
     */
    public void post(String url, JSONObject body, ResponseListener listener, ErrorListener errorListener,
            String tag) {
        executor.execute(() -> {
            int code = 0;
            JSONObject answer = null;
            try {
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(JSON_TYPE, body == null ? "{}" : body.toString()))
                        .build();
                try (Response response = ServiceServer.CLIENT.newCall(request).execute()) {
                    code = response.code();
                    ResponseBody responseBody = response.body();
                    if (response.isSuccessful() && responseBody != null) {
                        answer = new JSONObject(responseBody.string());
                    }
                }
            } catch (IOException | JSONException | IllegalArgumentException e) {
                Logger.error(tag, "request failed: " + e.getClass().getSimpleName());
            }
            JSONObject result = answer;
            int status = code;
            main.post(() -> {
                if (result != null) {
                    listener.onResponse(result);
                } else {
                    errorListener.onError(status);
                }
            });
        });
    }
}
