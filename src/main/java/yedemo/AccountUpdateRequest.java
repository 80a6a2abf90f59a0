package yedemo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Refreshes the session of a joint ("co-login") account at the service server: the account's JSON
 * (cologin_uid, cologin_token, ...) goes as parameters to "account/&lt;action&gt;", and the answer's
 * JSON text comes back to the handler as message 102 (404 without an answer).
 */
public class AccountUpdateRequest {
    public static final int MSG_RESULT = 102;

    public static final int MSG_NO_RESULT = 404;

    private static final String TAG = "AccountUpdateRequest";

    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public void execute(Context context, Handler handler, String action) {
        Map<String, String> params = new HashMap<>();
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                Logger.error(TAG, "account data is no JSON");
            }
        }
        ServiceServer.get("account/" + action, params, result -> {
            Message message = handler.obtainMessage();
            if (result == null) {
                message.what = MSG_NO_RESULT;
            } else {
                message.what = MSG_RESULT;
                message.obj = result.toString();
            }
            handler.sendMessage(message);
        });
    }
}
