package com.huawei.live.core.hms;

import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * Hms功能统一管理入口
 *
 */
public class HmsManager {
    /**
     * Shared implementation singleton; every instance method here delegates to it.
     */
    public final HmsManagerImpl impl;

    /**
     * 创建/获取HuaweiIdAuthService实例
     *
     * @return huawei id
     */
    public HuaweiIdAuthService getAuthService() {
        // Lazily creates the auth service, but only while the current activity is active.
        // Otherwise it returns whatever the impl holds, which may be null.
        if (impl.getAuthService() == null) {
            BaseActivity activity = CoreProxy.getInstance().getActivity();
            if (activity == null || !activity.isActive()) {
                return impl.getAuthService();
            }
            impl.initAuthService(activity);
            Logger.info("HmsManager", "initHwIdParam..");
        }
        return impl.getAuthService();
    }

    /**
     * 检查是否已经登录华为账号
     *
     * @return boolean
     */
    public static boolean isHwLoggedIn() {
        // Visit state 1 counts as logged out regardless of the account's actual state.
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            return false;
        }
        return HmsManagerImpl.isHwLogin();
    }

    /**
     * 返回access token
     *
     * @return String
     */
    public static String getAccessToken() {
        return UserInfoManager.getAccessToken();
    }

    /**
     * 返回单例
     *
     * @return HmsManager
     */
    public static HmsManager getInstance() {
        return HmsManagerInstanceHolder.getInstance();
    }

    /**
     * 返回Hw userIdentity
     *
     * @return userIdentity
     */
    public static String getUserIdentity() {
        return UserInfoManager.getHeadPictureUrl();
    }

    /**
     * get userToken
     *
     * @return String
     */
    public static String getUserToken() {
        return UserInfoManager.getUserId();
    }

    /**
     * get userSecret
     *
     * @return String
     */
    public static String getUserSecret() {
        return UserInfoManager.getUserName();
    }

    /**
     * 检查是否已经登录VAS
     *
     * @return boolean
     */
    public static boolean isAppLogin() {
        return HmsManagerImpl.isAppLogin();
    }

    /**
     * logout
     */
    public void logout() {
        impl.logout();
    }

    /**
     * 初始化HuaweiIdAuthService
     *
     * @param activity 根上下文
     */
    public void initAuthService(BaseActivity activity) {
        impl.initAuthService(activity);
    }

    /**
     * signInForToken is
     *
     * @param activity 界面上下文
     * @return String
     */
    public Promise<String> signInForToken(BaseActivity activity) {
        // The promise resolves with a result code string ("200", "2000", "2001" or "-1"), as set
        // by listenSignInResult.
        return impl.signForToken(activity, false, false);
    }

    /**
     * sign
     *
     * @param activity          env
     * @param isAutoRequestAuth is the pattern auto request auth
     * @return Promise
     */
    public Promise<Boolean> signIn(BaseActivity activity, boolean isAutoRequestAuth) {
        // isAutoRequestAuth lands in the impl's retry parameter. isAuthorized and full screen are
        // always false here.
        return impl.signInInternal(activity, false, isAutoRequestAuth, false);
    }

    /**
     * sign in to the vas user login
     *
     * @param activity           env
     * @param isAuthorized       if it is authoirized
     * @param isAutoRequestAuth  if request auth automatically
     * @param cancelForceUpgrade is cancel forceupgrade
     * @param showVisitorOption  is show visitor option
     * @return Promise
     */
    public Promise<Boolean> signInWithOptions(BaseActivity activity, boolean isAuthorized,
                                              boolean isAutoRequestAuth, boolean cancelForceUpgrade, boolean showVisitorOption) {
        // Full screen is always false on this path; every other flag is passed through.
        return impl.signIn(activity, isAuthorized, isAutoRequestAuth,
                cancelForceUpgrade, false, showVisitorOption);
    }

    /**
     * Sign in. if login has done, ignore this unless auth is requested again
     *
     * @return Promise
     */
    public Promise<Boolean> signInSilently(BaseActivity activity, boolean isAuthorized,
                                           boolean isAutoRequestAuth, boolean isFullScreen) {
        return impl.signInInternal(activity, isAuthorized, isAutoRequestAuth, isFullScreen);
    }

    /**
     * Sign out first, then sign in
     *
     * @param activity env
     * @return Promise
     */
    public Promise<String> resignIn(BaseActivity activity) {
        // Resolves with the same codes as signInForToken, or "-1" when sign-out does not report
        // success.
        return impl.signOutAndSignIn(activity);
    }

    /**
     * Only created through the holder; the impl reference is fetched once and never replaced.
     */
    private HmsManager() {
        impl = HmsManagerImpl.getInstance();
    }

    public static class HmsManagerInstanceHolder {
        /**
         * Class initialization of the holder creates the instance once, on first access, with
         * JVM-guaranteed thread safety.
         */
        public static final HmsManager INSTANCE = new HmsManager();

        public static HmsManager getInstance() {
            return INSTANCE;
        }
    }
}
