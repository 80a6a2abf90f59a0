package com.huawei.maps.businessbase.utils.account;

/**
 * Callback that receives the access token string after an account refresh.
 */
public interface OnAccountRefreshListener {
    /**
     * onRefresh
     *
     * @param accessToken access token
     */
    void onRefresh(String accessToken);
}
