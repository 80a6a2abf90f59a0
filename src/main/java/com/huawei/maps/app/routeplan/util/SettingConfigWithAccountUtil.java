/*
 * Stores account-bound settings as static "1"/"0" strings and refreshes them when the account
 * changes. setAccountId calls requestConfig only for a new id. requestConfig asks
 * MapConfigWithAccountRepository for four config types, and updateConfig receives the result map
 * keyed by those type numbers. The getters apply overrides at read time: traceless mode returns
 * "0" for personalized content and special broadcast, a child account returns "0" for personalized
 * content, and empty stored values are reset to defaults.
 */
package com.huawei.maps.app.routeplan.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.repository.MapConfigWithAccountRepository;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.Map;
import java.util.Optional;

/**
 * Holds setting switches that are loaded per account
 */
public class SettingConfigWithAccountUtil {
    /**
     * These type numbers are both the keys requested in requestConfig and the keys read back from
     * the map in updateConfig.
     */
    private static final int PERSONALIZED_DISABLED = 3;
    private static final int SECONDARY_SWITCH = 2;
    private static final int PERSONALIZED_CONTENT = 1;
    private static final int SPECIAL_BROADCAST = 4;
    private static final String ENABLE = "1";
    private static final String STATUS_UNKNOWN = "Unknown";
    /**
     * Starts as "Unknown" so the first real account id differs from it and triggers a load.
     */
    public static String accountId = STATUS_UNKNOWN;
    public static String personalizedContent = ENABLE;
    public static String secondarySwitch = "0";
    public static boolean personalizedDisabled = true;
    public static String specialBroadcast = ENABLE;

    /**
     * get Personalized content
     *
     * @return personalized Content
     */
    public static String getPersonalizedContent() {
        // Overrides return "0" without changing the stored field, so the saved value is returned
        // again once the mode is off.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logWarning("SettingUtil", "Currently in traceless mode, close personalizedContent");
            return "0";
        }

        if (AccountFactory.getAccountApi().isChildAccount()) {
            LogM.logWarning("SettingUtil", "Currently in c, close personalizedContent");
            return "0";
        }

        if (TextUtils.isEmpty(personalizedContent)) {
            personalizedContent = ENABLE;
        }
        return personalizedContent;
    }

    /**
     * secondary Switch
     *
     * @return secondary Switch
     */
    public static String getSecondarySwitch() {
        if (TextUtils.isEmpty(secondarySwitch)) {
            secondarySwitch = "0";
        }
        return secondarySwitch;
    }

    /**
     * specialBroadcast
     *
     * @return special Broadcast
     */
    public static String getSpecialBroadcast() {
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logWarning("SettingUtil", "Currently in traceless mode, close specialBroadcast");
            return "0";
        }
        if (TextUtils.isEmpty(specialBroadcast)) {
            specialBroadcast = ENABLE;
        }
        return specialBroadcast;
    }

    /**
     * Update personalizedDisabled, personalizedContent, secondarySwitch, specialBroadcast
     *
     * @param values config values keyed by config type
     */
    public static void updateConfig(Map<Integer, String> values) {
        // A null map leaves every field as it was.
        if (values == null) {
            return;
        }
        // Missing keys default as follows: type 3 gives "0", type 1 gives "1", type 2 gives "0"
        // and type 4 gives "1". Only null is defaulted, so a present empty string is stored as it
        // is.
        String disableValue = Optional.ofNullable(values.get(PERSONALIZED_DISABLED)).orElse("0");
        // True for any value other than "1", including the "0" used when type 3 is missing.
        personalizedDisabled = !ENABLE.equals(disableValue);
        String personalizedContentValue = Optional.ofNullable(values.get(PERSONALIZED_CONTENT)).orElse(ENABLE);
        personalizedContent = personalizedContentValue;
        String secondarySwitchValue = Optional.ofNullable(values.get(SECONDARY_SWITCH)).orElse("0");
        secondarySwitch = secondarySwitchValue;
        String specialBroadcastValue = Optional.ofNullable(values.get(SPECIAL_BROADCAST)).orElse(ENABLE);
        specialBroadcast = specialBroadcastValue;
    }

    /**
     * Loads the account-bound configs and applies them when they arrive
     */
    public static void requestConfig() {
        int[] values = new int[] {PERSONALIZED_DISABLED, PERSONALIZED_CONTENT, SECONDARY_SWITCH, SPECIAL_BROADCAST};
        // updateConfig is passed as the callback, so the fields change when the repository invokes
        // it with results.
        MapConfigWithAccountRepository.getInstance().loadConfigs(values, SettingConfigWithAccountUtil::updateConfig);
    }

    /**
     * set Account Id
     *
     * @param newAccountId newAccountId
     */
    public static void setAccountId(@NonNull String newAccountId) {
        // An unchanged id returns early, so repeated calls for one account do not reload the
        // configs.
        if (SettingConfigWithAccountUtil.accountId.equals(newAccountId)) {
            return;
        }
        SettingConfigWithAccountUtil.accountId = newAccountId;
        requestConfig();
    }
}
