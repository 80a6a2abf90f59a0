// Stand-in for the HMS IAP helper (com.huawei.hms.iap.util.IapClientHelper): reads the return code
// an IAP page put into its result intent.
package com.huawei.hms.iap.util;

import android.content.Intent;

public final class IapClientHelper {
    /** Return code of an intent without one: the page did not report success. */
    private static final int NO_RESULT = 1;

    private IapClientHelper() {
    }

    public static int parseRespCodeFromIntent(Intent intent) {
        return intent == null ? NO_RESULT : intent.getIntExtra("returnCode", NO_RESULT);
    }
}
