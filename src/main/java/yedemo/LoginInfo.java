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
}
