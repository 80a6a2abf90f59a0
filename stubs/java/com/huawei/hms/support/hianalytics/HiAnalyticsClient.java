/*
 * Stand-in for com.huawei.hms.support.hianalytics.HiAnalyticsClient of HMS Core's base SDK, which no
 * registry serves: reports a kit call's entry and exit to HiAnalytics. There is no HiAnalytics
 * here: the report is logged and nothing is sent. The entry answers the call's transaction id.
 */
package com.huawei.hms.support.hianalytics;

import android.content.Context;

import com.huawei.hms.support.log.HMSLog;

import java.util.UUID;

public class HiAnalyticsClient {
    private static final String TAG = "HiAnalyticsClient";

    public static String reportEntry(Context context, String apiName, int kitSdkVersion) {
        String transactionId = UUID.randomUUID().toString().replace("-", "");
        HMSLog.i(TAG, "entry " + apiName + " " + transactionId + " kit " + kitSdkVersion);
        return transactionId;
    }

    public static void reportExit(Context context, String apiName, String transactionId, int statusCode,
            int errorReason, int kitSdkVersion) {
        HMSLog.i(TAG, "exit " + apiName + " " + transactionId + " status " + statusCode + " reason " + errorReason
                + " kit " + kitSdkVersion);
    }
}
