package yedemo;

/**
 * Whether a HwID account is signed in for the legacy service orders.
 */
public final class LoginInfo {
    private LoginInfo() {
    }

    public static boolean isLoggedIn() {
        return AccountManager.getInstance().isLoggedIn();
    }
}
