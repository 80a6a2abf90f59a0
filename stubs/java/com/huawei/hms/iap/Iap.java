// Stand-in for the HMS in-app purchase kit entry (com.huawei.hms.iap.Iap). No IAP service runs on
// this machine: the client it hands out answers unpaid.
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Activity activity, String appId) {
        return new UnpaidIapClient(appId);
    }
}
