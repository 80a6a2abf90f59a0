package yedemo;

import android.os.Handler;

import org.json.JSONObject;

/**
 * The answer of the user center's "loginOff": once the server has logged the account off, the
 * account receiver's handler gets message 100 and forgets the account.
 */
public final class LoginOffCallback implements ServiceServer.Callback {
    private final Handler handler;

    public LoginOffCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(JSONObject result) {
        if (result == null) {
            Logger.w("AccountReceiver", "loginOff: no answer");
            return;
        }
        handler.sendEmptyMessage(100);
    }
}
