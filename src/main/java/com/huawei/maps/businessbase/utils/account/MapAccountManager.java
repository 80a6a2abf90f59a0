package com.huawei.maps.businessbase.utils.account;

/**
 * Entry for callers that need the signed-in account's service access token.
 */
public class MapAccountManager {
    private MapAccountManager() {
    }

    /**
     * Signs in silently when no account is held, else answers at once with the current account;
     * the token is the account's access token.
     *
     * @param successListener gets the account
     * @param failureListener gets the sign-in failure
     */
    public static void getServiceAccessToken(OnAccountSuccessListener successListener,
        OnAccountFailureListener failureListener) {
        AccountFactory.getAccountApi().signIn(successListener, failureListener);
    }
}
