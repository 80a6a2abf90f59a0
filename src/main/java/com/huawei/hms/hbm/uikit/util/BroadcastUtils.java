/*
 * Registers and unregisters broadcast receivers so that null arguments and platform exceptions
 * never reach the caller; failures are only logged. When registration throws, the filter's actions
 * are joined into one string so the log shows which registration failed.
 */
package com.huawei.hms.hbm.uikit.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hms.hbm.utils.HbmLog;

public class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    /**
     * Joins every action of the filter, each followed by a space, so actions A and B give "A B "
     * with a trailing space; it is used only to build the failure log.
     */
    private static String buildFilterString(IntentFilter intentFilter) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            int index = i;
            if (index < intentFilter.countActions()) {
                sb.append(intentFilter.getAction(index)).append(" ");
                i = index + 1;
            } else {
                return sb.toString();
            }
        }
    }

    /**
     * Returns what registerReceiver returns, which is a matching sticky broadcast or null when
     * there is none; it also returns null when any argument is null or registration throws.
     */
    public static Intent safeRegisterBroadcast(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        Intent intent = null;
        if (context == null || broadcastReceiver == null || intentFilter == null) {
            HbmLog.e(TAG, " sth null");
        } else {
            try {
                intent = context.registerReceiver(broadcastReceiver, intentFilter);
                if (intent == null) {
                    HbmLog.d(TAG, " intent is  null");
                }
            } catch (Exception e) {
                HbmLog.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(intentFilter));
            }
        }
        return intent;
    }

    public static void safeUnregisterBroadcast(Context context, BroadcastReceiver broadcastReceiver) {
        if (context == null || broadcastReceiver == null) {
            HbmLog.e(TAG, "param is null");
            return;
        }
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            HbmLog.d(TAG, "UnregisterReceiver exception: " + e.getMessage());
            HbmLog.e(TAG, "UnregisterReceiver exception");
        }
    }
}
