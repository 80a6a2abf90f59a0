package yedemo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The legacy user-center requests ("loginOff", ...) for the stored account: the request bean holds
 * the account and session key, {@link #send} asks the service server ({@link ServiceServer}) at
 * "usercenter/<method>" and hands the answer (null when there is none) to the callback.
 */
public final class UserCenterClient {
    private static final UserCenterClient INSTANCE = new UserCenterClient();

    private static final RequestBean REQUEST_BEAN = new RequestBean();

    /**
     * The account fields of the next request.
     */
    public static final class RequestBean {
        private String account = "";

        private String sessionKey = "";

        public void setAccount(String account) {
            this.account = account;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }
    }

    private UserCenterClient() {
    }

    public static UserCenterClient getInstance() {
        return INSTANCE;
    }

    public static RequestBean getRequestBean() {
        return REQUEST_BEAN;
    }

    public void send(Context context, ServiceServer.Callback callback, String method) {
        Map<String, String> params = new HashMap<>();
        params.put("account", REQUEST_BEAN.account);
        params.put("sessionKey", REQUEST_BEAN.sessionKey);
        ServiceServer.get("usercenter/" + method, params, callback);
    }
}
