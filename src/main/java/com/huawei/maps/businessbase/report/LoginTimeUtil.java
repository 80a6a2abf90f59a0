package com.huawei.maps.businessbase.report;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

/**
 * used for saving login time
 */
public class LoginTimeUtil {
    /**
     * save current login time
     *
     * @param time time
     */
    public static void saveCurrentLoginTime(long time) {
        // Uses the current account uid; an empty uid saves nothing.
        saveLoginTime(AccountFactory.getAccountApi().getUid(), time);
    }

    /**
     * save login time by account id
     *
     * @param id account id
     * @param time time of login
     */
    public static void saveLoginTime(String id, long time) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        try {
            // The key is a digest of the id, so the raw account id is not used as the preference
            // key.
            String key = DigestUtil.hashString(id); // hash for account id
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonUtil.getContext());
            long prevTime = 0; // init prev time
            // Values add up over calls: with 300 stored, saving 120 writes 420.
            if (preferences.contains(key)) {
                prevTime = preferences.getLong(key, prevTime);
                time += prevTime; // prev time add duration
            }
            MapSharedPreUtil.putLong(key, time, CommonUtil.getContext()); // save time by hash key
        } catch (ClassCastException e) {
            // A non-long value under the key throws ClassCastException, and nothing is written.
            LogM.logWarning("LoginTimeUtil", "saveTime exc");
        }
    }
}
