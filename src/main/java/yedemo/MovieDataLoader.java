package yedemo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Movie data of the service server, handed to the screens' handlers: message what 1 with the
 * answer (a JSONObject) as obj on success, what 0 when the server gave nothing.
 */
public final class MovieDataLoader {
    public static final int MSG_OK = 1;

    public static final int MSG_FAILED = 0;

    private MovieDataLoader() {
    }

    /**
     * One movie ("movie/detail"): name, scores, actors, summary, poster and photos.
     */
    public static void requestMovieDetails(Context context, String movieId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("movieId", movieId);
        load("movie/detail", params, handler);
    }

    /**
     * The seat map of one show ("movie/seats").
     */
    public static void loadSeats(Context context, String channelShowCode, String cpId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("channelShowCode", channelShowCode);
        params.put("cpId", cpId);
        load("movie/seats", params, handler);
    }

    /**
     * The movies showing in a city ("movie/list").
     */
    public static void requestMovies(String cityId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        load("movie/list", params, handler);
    }

    /**
     * The cinemas of a city, or those showing one movie when movieId is given ("movie/cinemas").
     */
    public static void requestCinemas(String cityId, String movieId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("movieId", movieId);
        load("movie/cinemas", params, handler);
    }

    /**
     * One cinema with its shows ("movie/cinema").
     */
    public static void requestCinemaDetail(String cinemaId, String movieId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("cinemaId", cinemaId);
        params.put("movieId", movieId);
        load("movie/cinema", params, handler);
    }

    /**
     * The phone number last paid with, as kept in the settings (Base64 of its UTF-8 text).
     */
    public static String encode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);
    }

    /**
     * The text {@link #encode} kept; "" for nothing or for text it did not write.
     */
    public static String decode(String stored) {
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        try {
            return new String(android.util.Base64.decode(stored, android.util.Base64.NO_WRAP),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static void load(String path, Map<String, String> params, Handler handler) {
        ServiceServer.get(path, params, result -> {
            Message message = handler.obtainMessage(result == null ? MSG_FAILED : MSG_OK, result);
            handler.sendMessage(message);
        });
    }
}
