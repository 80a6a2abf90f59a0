package yedemo;

/**
 * Settings of the legacy WeChat pay: the app's id at WeChat (the same placeholder that the WeChat
 * share uses until a real id is configured).
 */
public final class PayConfig {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private PayConfig() {
    }

    public static String getWxAppId() {
        return WX_APP_ID;
    }
}
