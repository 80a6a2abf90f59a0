/*
 * Keeps an update count and an update time for the home and the work commute address in static
 * fields shared across the process. resetOnAccountChange clears both pairs whenever the uid
 * differs from the last one recorded.
 */
package com.huawei.maps.businessbase.commute;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

/**
 * commute help
 */
public class CommuteHelper {
    private static final String TAG = "CommuteHelper";

    // Local count of home commute address update
    public static int homeUpdateCount = 0;

    // Local count of office commute address update
    public static int workUpdateCount = 0;

    public static String currentAccountId;

    /**
     * -1 is the cleared value for both update times, and every reset path restores it.
     */
    public static long homeUpdateTime = -1L;

    public static long workUpdateTime = -1L;

    public static void clearAllUpdates() {
        LogM.logWarning(TAG, "clearUpdateAll");
        homeUpdateCount = 0;
        homeUpdateTime = -1L;
        workUpdateCount = 0;
        workUpdateTime = -1L;
    }

    /**
     * The first call records the uid and clears everything. getAccountId never returns null, so
     * any differing uid counts as a change, including "" when no uid is available: going from "a"
     * to "" stores "" and clears both pairs.
     */
    public static void resetOnAccountChange() {
        if (currentAccountId == null) {
            currentAccountId = getAccountId();
            clearAllUpdates();
        } else if (getAccountId() != null
                && !getAccountId().equals(currentAccountId)) {
            currentAccountId = getAccountId();
            clearAllUpdates();
        }
    }

    /**
     * Any record whose getIsHomeAddress is false is treated as the work address. The record must
     * not be null, because it is dereferenced at once.
     */
    public static void clearAddressUpdate(CommonAddressRecords addressRecords) {
        LogM.logWarning(TAG, " enter clear: "+" ishome "+addressRecords.getIsHomeAddress());

        if (addressRecords.getIsHomeAddress()) {
            homeUpdateCount = 0;
            homeUpdateTime = -1L;
        } else {
            workUpdateCount = 0;
            workUpdateTime = -1L;
        }
    }

    public static String getAccountId() {
        String accountId = AccountFactory.getAccountApi().getUid();
        if (TextUtils.isEmpty(accountId)) {
            accountId = "";
        }
        return accountId;
    }
}
