/*
 * Opens the "shortCutUrl" of a JSON jump description with ACTION_VIEW, but only after checking
 * that it is a web address. Malformed JSON and unusable urls are only logged.
 */
package yedemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a web page described as {"type":"2","params":{"shortCutUrl":url,"titleValue":title}}:
 * the url is shown by the browser.
 */
public final class WebJumper {
    private WebJumper() {
    }

    public static void open(Activity activity, String json) {
        try {
            JSONObject params = new JSONObject(json).optJSONObject("params");
            String url = params == null ? "" : params.optString("shortCutUrl");
            if (TextUtils.isEmpty(url) || !(url.startsWith("https://") || url.startsWith("http://"))) {
                Logger.error("WebJumper", "no web url");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (JSONException e) {
            Logger.error("WebJumper", "bad jump info");
        }
    }
}
