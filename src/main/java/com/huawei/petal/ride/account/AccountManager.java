/*
 * Keeps one process-wide AccountManager, created when InnerHolder is first loaded, that hands
 * login data to the shared account API and keeps the latest access token in a public field.
 * saveAccount builds a fresh Account from its arguments, so any account field it does not set
 * stays at its default.
 */
package com.huawei.petal.ride.account;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;

public class AccountManager {
    public String accessToken;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return AccountManager.InnerHolder.getInstance();
    }

    public void saveAccount(String accessToken, String userIdentify, String ageRange, String avatarUri, String displayName) {
        Account existingAccount = new Account();

        existingAccount.setUid(userIdentify);
        existingAccount.setAccessToken(accessToken);
        existingAccount.setAvatarUriString(avatarUri);
        try {
            // A null or non-numeric age range makes parseInt throw NumberFormatException. The
            // error is logged and the age flag stays unset, while the uid, token, avatar and
            // display name are still saved.
            existingAccount.setAgeRangeFlag(Integer.parseInt(ageRange));
        } catch (NumberFormatException e) {
            LogM.logError("AccountManager", "age format err");
        }

        existingAccount.setDisplayName(displayName);
        AccountFactory.getAccountApi().setAccount(existingAccount);
        // The token is cached only after setAccount returns, so if that call throws, the field
        // keeps the previous token.
        this.accessToken = accessToken;
    }

    public static class InnerHolder {
        public static AccountManager instance = new AccountManager();

        public static AccountManager getInstance() {
            return instance;
        }
    }
}
