package yedemo;

import com.huawei.skytone.framework.utils.ContextUtils;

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
}
