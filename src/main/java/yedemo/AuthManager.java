package yedemo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Authentication of a legacy web page that asks for the bridge ("authentication" of a page, type 1,
 * and of a service host, type 2): the page's URL, or the host as an https URL, is looked up in the
 * URL white list, and its level is kept as the page's grant.
 */
public final class AuthManager {
    private static final String TAG = "AuthManager";

    private static final AuthManager INSTANCE = new AuthManager();

    private int authType;

    private int level;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * 1: a page asks; 2: a service host asks.
     */
    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void authenticate(Context context, String requestParam, WebView webView) {
        String url = webView == null ? null : webView.getUrl();
        level = TextUtils.isEmpty(url) ? 0 : MapLauncher.countMatches(url);
        Logger.info(TAG, "page auth type " + authType + ", level " + level);
    }

    public void authenticate(Context context, String requestParam, String host) {
        level = TextUtils.isEmpty(host) ? 0
                : MapLauncher.countMatches(new Uri.Builder().scheme("https").authority(host).path("/").build()
                        .toString());
        Logger.info(TAG, "host auth type " + authType + ", level " + level);
    }

    /**
     * The level the last authentication gave (0: none).
     */
    public int getLevel() {
        return level;
    }
}
