package yedemo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The answer to a request for a service's description (its "fn"), handed to the page's handler:
 * the fn JSON text as the message's payload; what 201 when the server says the service is offline;
 * what 404 without payload when no answer or no fn came.
 */
public final class ServiceFnRequest {
    public static final int CODE_OFFLINE = 201;

    public static final int CODE_NO_ANSWER = 404;

    public static final class ResponseListener implements NetworkClient.ResponseListener {
        private final Handler handler;

        public ResponseListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onResponse(JSONObject response) {
            Message message = handler.obtainMessage();
            String fn = response.optString("fn");
            if (String.valueOf(CODE_OFFLINE).equals(response.optString("code"))) {
                message.what = CODE_OFFLINE;
            } else if (TextUtils.isEmpty(fn)) {
                message.what = CODE_NO_ANSWER;
            } else {
                message.obj = fn;
            }
            handler.sendMessage(message);
        }
    }

    public static final class ErrorListener implements NetworkClient.ErrorListener {
        private final Handler handler;

        public ErrorListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onError(int code) {
            handler.sendEmptyMessage(CODE_NO_ANSWER);
        }
    }
}
