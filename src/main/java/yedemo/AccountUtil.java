package yedemo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in account as the legacy screens keep it (id, name, token in the local settings), and
 * the account's requests to the service server: the order groups and the order list. A request's
 * answer reaches the screen's handler as message 102 with the answer's JSON text, or message 404
 * with no payload when there is none.
 */
public final class AccountUtil {
    /** What of the message that carries a server answer. */
    public static final int MSG_RESPONSE = 102;

    /** What of the message sent when the server gives no answer. */
    public static final int MSG_NO_RESPONSE = 404;

    private AccountUtil() {
    }

    public static void saveAccount(String userId, String nickName, String token) {
        PreferenceStore.putString("accountUserId", userId);
        PreferenceStore.putString("accountNickName", nickName);
        PreferenceStore.putString("accountToken", token);
    }

    /**
     * Forgets the stored account.
     */
    public static void clearAccount() {
        PreferenceStore.putString("accountUserId", "");
        PreferenceStore.putString("accountNickName", "");
        PreferenceStore.putString("accountToken", "");
    }

    /**
     * True while a HwID account is signed in.
     */
    public static boolean isLogin() {
        return AccountManager.isLoggedIn(null);
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Asks the server for the account's service data named by key ("order-group": the order groups).
     */
    public static void requestServiceData(Context context, Handler handler, String key) {
        Map<String, String> params = accountParams();
        params.put("key", key);
        request("service/" + key, params, handler);
    }

    /**
     * Asks the server for one page of the account's orders of a deal type and client.
     */
    public static void loadOrderList(Context context, Handler handler, String state, int page, String dealType,
            String clientId, String key) {
        Map<String, String> params = accountParams();
        params.put("state", state);
        params.put("page", String.valueOf(page));
        params.put("dealtype", dealType);
        params.put("client_id", clientId);
        request("service/" + key, params, handler);
    }

    private static Map<String, String> accountParams() {
        Map<String, String> params = new HashMap<>();
        params.put("account", PreferenceStore.getString("accountUserId", ""));
        params.put("sessionKey", PreferenceStore.getString("accountToken", ""));
        return params;
    }

    private static void request(String path, Map<String, String> params, Handler handler) {
        ServiceServer.get(path, params, result -> {
            Message message = handler.obtainMessage();
            if (result == null) {
                message.what = MSG_NO_RESPONSE;
            } else {
                message.what = MSG_RESPONSE;
                message.obj = result.toString();
            }
            handler.sendMessage(message);
        });
    }
}
