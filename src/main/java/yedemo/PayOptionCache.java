package yedemo;

/**
 * The cashier's pay ways as the service configuration lists them: a JSON array of
 * {payway ("1" Alipay, "2" WeChat, "3" Huawei pay), title, min_title}, kept in the setting
 * "payOptions". Empty when nothing is kept; the cashier then offers Huawei pay alone.
 */
public final class PayOptionCache {
    public static final String KEY_PAY_OPTIONS = "payOptions";

    private PayOptionCache() {
    }

    public static String getPayOptions() {
        return PreferenceStore.getString(KEY_PAY_OPTIONS, "");
    }
}
