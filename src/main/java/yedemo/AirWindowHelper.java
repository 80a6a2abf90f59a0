package yedemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notice ("air window") an order's partner attaches to its order page: the answer
 * {"code":"200","contents":"{\"airwindow\":\"{...}\"}"} whose inner object holds title and content.
 * Show style 1 shows it as a dialog, the other styles as a short toast.
 */
public final class AirWindowHelper {
    private final Activity activity;

    private final boolean asDialog;

    public AirWindowHelper(Activity activity) {
        this.activity = activity;
        this.asDialog = true;
    }

    public AirWindowHelper(Activity activity, byte style) {
        this.activity = activity;
        this.asDialog = style == 1;
    }

    /**
     * Shows the notice of the answer; nothing for an empty, failed or unreadable answer.
     */
    public void process(String param) {
        if (TextUtils.isEmpty(param) || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            JSONObject answer = new JSONObject(param);
            if (!"200".equals(answer.optString("code"))) {
                return;
            }
            JSONObject contents = new JSONObject(answer.optString("contents"));
            JSONObject window = new JSONObject(contents.optString("airwindow"));
            String title = window.optString("title");
            String content = window.optString("content");
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (asDialog) {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss()).show();
            } else {
                Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Logger.error("AirWindowHelper", "air window is no JSON");
        }
    }
}
