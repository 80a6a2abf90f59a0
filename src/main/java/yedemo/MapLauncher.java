package yedemo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.live.core.utils.WhiteListSafeLevelUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The legacy web pages' links out: the URL white list (a URL may be loaded when its level in the
 * active configuration's white list is above 0), the common URL parameters, the notify URL of a
 * partner, and the map opened at a point.
 */
public final class MapLauncher {
    private static final String TAG = "MapLauncher";

    /**
     * Setting that holds the partners' notify URLs as a JSON object, name to URL.
     */
    public static final String KEY_NOTIFY_URLS = "cpNotifyUrls";

    private MapLauncher() {
    }

    /**
     * The white-list level of a URL: 0 for an empty, non-https or unlisted URL.
     */
    public static int countMatches(String url) {
        return WhiteListSafeLevelUtil.getLevel(url);
    }

    public static int getMatchCount(String url) {
        return countMatches(url);
    }

    public static int checkWhiteList(String url) {
        return countMatches(url);
    }

    public static int checkUrl(String url) {
        return countMatches(url);
    }

    public static int checkUrlStatus(String url) {
        return countMatches(url);
    }

    /**
     * The common parameters of the service URLs ({@link UrlFormat}'s values: channel, device, version,
     * terminal, user, city ids) as a query string, with the client kind "os=1".
     */
    public static String getParams() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : UrlFormat.buildPlaceholderValues().entrySet()) {
            String name = entry.getKey().substring(1, entry.getKey().length() - 1);
            builder.append('&').append(name).append('=')
                    .append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
        }
        builder.append("&os=1");
        return builder.toString();
    }

    /**
     * The notify URL configured for a partner; "" when none is.
     */
    public static String buildNotifyUrl(String cpName) {
        String urls = PreferenceStore.getString(KEY_NOTIFY_URLS, "");
        if (TextUtils.isEmpty(urls) || TextUtils.isEmpty(cpName)) {
            return "";
        }
        try {
            return new JSONObject(urls).optString(cpName, "");
        } catch (JSONException e) {
            Logger.error(TAG, "notify urls are no JSON");
            return "";
        }
    }

    /**
     * Opens a map app at the point (a "geo:" link labelled with the title). Nothing happens when the
     * point is missing or no map app is installed.
     *
     * @param newTask start the map in a new task
     */
    public static void launch(String lat, String lng, Context context, String title, boolean newTask) {
        if (context == null || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        String point = lat + "," + lng;
        String label = TextUtils.isEmpty(title) ? "" : "(" + Uri.encode(title) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "no map app");
        }
    }
}
