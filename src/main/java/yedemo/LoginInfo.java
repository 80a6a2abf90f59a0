package yedemo;

import android.content.Context;
import android.os.Handler;

import com.huawei.skytone.framework.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether a HwID account is signed in for the legacy service orders.
 */
public final class LoginInfo {
    private LoginInfo() {
    }

    public static boolean isLoggedIn() {
        return AccountManager.isLoggedIn(ContextUtils.getAppContext());
    }

    /**
     * The same as {@link #isLoggedIn}; the movie order page asks by this name.
     */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * The signed-in account's id (null when none).
     */
    public static String getAccount() {
        return AccountManager.getInstance().signInId;
    }

    /**
     * The signed-in account's access token (null when none).
     */
    public static String getAccessToken() {
        return AccountManager.getInstance().token;
    }

    /**
     * Asks the service server for one order of the account ("order/detail", type "movies", "water",
     * "charge"); the handler gets what 1 with the answer as obj, what 0 when nothing came.
     */
    public static void requestOrderDetail(Context context, Handler handler, String dealId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("dealId", dealId);
        params.put("type", type);
        params.put("userId", getAccount());
        ServiceServer.get("order/detail", params,
            result -> handler.sendMessage(handler.obtainMessage(result == null ? 0 : 1, result)));
    }
}
