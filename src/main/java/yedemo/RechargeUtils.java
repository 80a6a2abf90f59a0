package yedemo;

import android.app.Activity;

/**
 * State the recharge screen leaves behind: the loading dialog it may still show and the phone
 * number typed last.
 */
public final class RechargeUtils {
    private static LoadingDialog loadingDialog;

    private RechargeUtils() {
    }

    static void setLoadingDialog(LoadingDialog dialog) {
        loadingDialog = dialog;
    }

    /**
     * Closes what the recharge screen still shows when it is destroyed.
     */
    public static void onActivityDestroyed(Activity activity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * An 11-digit mainland mobile number starting with 1; spaces are ignored.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && number.replace(" ", "").matches("1\\d{10}");
    }
}
