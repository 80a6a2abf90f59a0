package yedemo;

import org.json.JSONObject;

/**
 * The hot search words of the legacy search box, asked of the service server ("hotsearch" with
 * the selected city). The answer goes to the callback on the thread the request ran on: 200 and
 * the answer's JSON text, or 404 and null when there is none.
 */
public final class HotSearchRequest {
    public interface HotSearchCallback {
        void onResult(int resultCode, String result);
    }

    /**
     * The request as a task for {@link TaskExecutor}.
     */
    public static final class HotSearchWrapper implements Runnable {
        private final HotSearchCallback callback;

        public HotSearchWrapper(HotSearchCallback callback, byte unused) {
            this.callback = callback;
        }

        @Override
        public void run() {
            java.util.Map<String, String> params = new java.util.HashMap<>();
            CityInfo city = CityInfo.parse(CityStorage.getSelectedCity());
            params.put("cityid", city == null || city.getCode() == null ? "" : city.getCode());
            JSONObject answer = ServiceServer.getNow("hotsearch", params);
            if (answer == null) {
                callback.onResult(404, null);
            } else {
                callback.onResult(200, answer.toString());
            }
        }
    }
}
