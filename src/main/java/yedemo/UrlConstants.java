package yedemo;

/**
 * Addresses of the HUAWEI ID web login. The base is a setting, the system property
 * "hwid.quicklogin.url"; the screens append the query parameters to it.
 */
public class UrlConstants {
    public static String baseUrl = System.getProperty("hwid.quicklogin.url", "") + "?";

    /**
     * Where the policy pages are downloaded from: {policy base}/{file name}.html, from the setting
     * "hwid.policy.url".
     */
    public static String policyBaseUrl() {
        return System.getProperty("hwid.policy.url", "");
    }
}
