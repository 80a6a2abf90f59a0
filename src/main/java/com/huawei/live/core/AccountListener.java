package com.huawei.live.core;

/**
 * 登录登出回调接口
 */
public interface AccountListener {

    /**
     * 登录回调
     *
     * @param userId userId
     */
    void onLogin(String userId);

    /**
     * 登出回调
     *
     * @param userId userId
     */
    void onLogout(String userId);

}
