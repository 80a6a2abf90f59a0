/*
 * A process-wide singleton that forwards login and logout callbacks to the AccountListener last
 * passed to setListener. The instance is created eagerly by the static field of the nested holder
 * class. onLogin and onLogout require setListener to have been called first, because they call the
 * listener without a null check.
 */
package com.huawei.live.core;

/**
 * 登录登出回调代理类
 */
public class AccountProxy implements AccountListener {

    public AccountListener listener;


    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    public AccountListener getListener() {
        return listener;
    }

    /**
     * 私有构造
     */
    private AccountProxy() {

    }

    public static AccountProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void onLogin(String userId) {
        getListener().onLogin(userId);
    }

    @Override
    public void onLogout(String userId) {
        getListener().onLogout(userId);
    }

    public static final class InstanceHolder {
        public static final AccountProxy instance = new AccountProxy();

        /**
         * 获取代理类
         * @return AccountProxy
         */
        public static AccountProxy getInstance() {
            return instance;
        }
    }

}
