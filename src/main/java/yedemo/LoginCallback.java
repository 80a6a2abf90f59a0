package yedemo;

/**
 * Told how a sign-in started for an order ended.
 */
public interface LoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int reason);
}
