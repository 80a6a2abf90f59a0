package yedemo;

/**
 * Reports the pay results that WeChat hands back, by prepay id: 11 paid, 13 failed, 19 cancelled by
 * the user. The legacy pay has no status server on this host, so the result goes to the app's log.
 */
public final class PayStatusReporter {
    private static final String TAG = "PayStatusReporter";

    private static final PayStatusReporter INSTANCE = new PayStatusReporter();

    private PayStatusReporter() {
    }

    public static PayStatusReporter getInstance() {
        return INSTANCE;
    }

    public void reportPayResult(String prepayId, int status) {
        AppLogger.info(TAG, "pay result of " + prepayId + ": " + status);
    }
}
