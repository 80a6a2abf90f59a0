/*
 * Runs Huawei ID sign-in and sign-out and the login checks for the app. One shared instance lazily
 * holds the auth params and auth service. A Huawei account is detected through AccountManager, or
 * through a content provider on Magic UI; app login needs stored account, token and session key.
 * signIn picks a path from those checks, then either dispatches a Dispatcher event or hands off to
 * HmsSignInTask. signForToken and signOutAndSignIn turn the events 12, 13 and 14 into a
 * Promise<String> through listenSignInResult, which must be registered before sign-in starts.
 */
package com.huawei.live.core.hms;

import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.live.core.task.HmsSignOutTask;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.Arrays;
import java.util.List;

/**
 * HmsManager实际的执行者
 *
 */
final class HmsManagerImpl {
    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    private static final String TAG = "HmsManagerImpl";
    /**
     * Passed to setScopeList when authParams is first built, so later changes would only affect a
     * newly built params object.
     */
    public static final List<Scope> authScopes = Arrays.asList(
            new Scope("https://www.huawei.com/auth/account/age.range"),
            new Scope("https://www.huawei.com/auth/account/country"),
            new Scope("https://www.huawei.com/auth/account/mobile.number"),
            new Scope("https://www.huawei.com/auth/account/base.profile"));

    /**
     * Built once in initAuthService; volatile makes a value set on one thread visible to readers
     * on others.
     */
    public volatile HuaweiIdAuthService authService;

    public volatile HuaweiIdAuthParams authParams;

    /**
     * Queries the Huawei ID provider for a single row and reads its hasLogin column.
     */
    public static boolean hasLoginViaProvider(Context context) {
        Uri uri = Uri.parse("content://com.huawei.hwid.api.provider/has_login");
        Cursor cursor = null;
        boolean result = false;
        try {
            if (context.getContentResolver() != null) {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // Only a first row whose hasLogin equals 1 counts. No row, a null cursor, or any
                // exception while querying or reading leaves result false.
                if (cursor != null && cursor.moveToFirst() && 1 == cursor.getInt(cursor.getColumnIndex("hasLogin"))) {
                    result = true;
                }
            }
        } catch (Throwable e) {
            Logger.warn(TAG, "Check login fail unexpectedly");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.info(TAG, "Check account login " + result);
        return result;
    }

    /**
     * 获取 HmsManagerImpl单例
     *
     * @return HmsManagerImpl
     */
    public static HmsManagerImpl getInstance() {
        return HmsImplHolder.getInstance();
    }

    /**
     * get hw is login
     *
     * @return boolean
     */
    public static boolean isHwLogin() {
        // Outside Magic UI the check uses AccountManager; on Magic UI it uses the content provider
        // instead.
        if (!MagicUtil.isMagicUi()) {
            Log.i(TAG, "isHwLogin");
            AccountManager accountManager = AccountManager.get(ContextUtils.getAppContext());
            if (accountManager != null) {
                // True when at least one account of type com.huawei.hwid exists.
                return !ArrayUtils.isEmptyArray(accountManager.getAccountsByType("com.huawei.hwid"));
            }
            // 无法获取AccountManager则认为是已登录状态
            return true;
        } else {
            Log.i(TAG, "isHwLogin magic ");
            return hasLoginViaProvider(ContextUtils.getAppContext());
        }
    }

    /**
     * is App login2
     *
     * @return boolean
     */
    public static boolean isAppLogin() {
        // All four checks must pass. Visit state 1 rules out login even if credentials are stored;
        // after that the account, access token and session key must each be non-empty.
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            Logger.info(TAG, "is Basic Model, account ret empty");
            return false;
        } else if (TextUtils.isEmpty(UserInfoManager.getAccount())) {
            Logger.info(TAG, "isAppLogin(), account is empty");
            return false;
        } else if (TextUtils.isEmpty(UserInfoManager.getAccessToken())) {
            Logger.info(TAG, "isAppLogin(), AccessToken is empty");
            return false;
        } else if (TextUtils.isEmpty(UserInfoManager.getSessionKey())) {
            Logger.info(TAG, "isAppLogin(), SessionKey is empty");
            return false;
        } else {
            return true;
        }
    }

    private HmsManagerImpl() {
    }

    /**
     * 构造HuaweiIdAuthService
     *
     * @return HuaweiIdAuthService HuaweiIdAuthService
     */
    public HuaweiIdAuthService getAuthService() {
        return authService;
    }

    /**
     * log out
     */
    public void logout() {
        // Clears local state only and makes no network call; signOut handles the remote sign-out.
        UserInfoManager.clearAll();
        // clear red point
        LivesSpManager.getInstance().setPurchaseRedPonit(false);
        LivesSpManager.getInstance().setKeyNewMessageFlag(false);
        // Event 17 is dispatched with no payload after the stored user info and the two flags are
        // cleared.
        Dispatcher.getInstance().dispatchEvent(17, null);
    }

    /**
     * sign in
     *
     * @param activity  env
     * @param autoLogin if it is auto login
     * @param retry     is need to retry
     * @return Promise
     */
    public Promise<Boolean> signInInternal(BaseActivity activity, boolean autoLogin, boolean retry, boolean fullScreen) {
        // autoLogin becomes isAuthorized and retry becomes isAutoRequestAuth; cancelForceUpgrade
        // and showVisitorOption are always false on this path.
        return signIn(activity, autoLogin, retry, false, fullScreen, false);
    }

    /**
     * init
     *
     * @param activity top context env
     */
    public void initAuthService(BaseActivity activity) {
        // Params are built only once; later calls keep the first ones.
        if (authParams == null) {
            authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setProfile()
                    .setScopeList(authScopes)
                    .setAuthorizationCode()
                    .setAccessToken()
                    .setUid()
                    .createParams();
        }
        // The service is created from the first activity given; later calls with other activities
        // reuse it until authService is reset elsewhere.
        if (authService == null) {
            authService = HuaweiIdAuthManager.getService(activity, authParams);
        }
    }

    @SuppressWarnings("PMD.NestedIfDepth")
    public final void listenSignInResult(final Promise<String> pro) {
        // The handler is registered for types 12, 14 and 13, and mapped as 12→"200", 13→"2000",
        // 14→"2001".
        Dispatcher.getInstance().registerHandler(new Dispatcher.Handler() {
            @Override
            public void handleEvent(int type, Object obj) {
                // Unregisters on the first event it gets, so each promise is completed at most
                // once and later sign-in events do not reach it.
                Dispatcher.getInstance().unregisterHandler(this, 12, 14, 13);
                switch (type) {
                    case 12:
                        pro.complete(0, "200");
                        break;
                    case 13:
                        pro.complete(0, "2000");
                        break;
                    case 14:
                        pro.complete(0, "2001");
                        break;
                    default:
                        // Reached only if a type other than the three registered ones is
                        // delivered.
                        pro.complete(0, "-1");
                        break;
                }
            }
        }, 12, 14, 13);
    }

    /**
     * do sign in...
     *
     * @param args SignInTaskArgs
     * @return Promise
     */
    public final Promise<Boolean> startSignIn(HmsSignInTask.HmsSignTaskArgs args) {
        // With no network it dispatches 13 and fails, so a listening promise gets "2000" before
        // HmsSignInTask runs.
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.warn(TAG, "signIn(), can not access network");
            Dispatcher.getInstance().dispatchEvent(13, null);
            return Promise.failed();
        }
        return HmsSignInTask.getInstance().startSignIn(args);
    }

    /**
     * hms sign in
     *
     * @param activity           env
     * @param isAuthorized       是否所有信息均授权
     * @param isAutoRequestAuth  是否自动请求授权
     * @param cancelForceUpgrade 是否取消功能强升
     * @param isFullScreen       是否全屏展示
     * @param showVisitorOption  是否展示游客选项
     * @return Promise
     */
    public Promise<Boolean> signIn(BaseActivity activity, boolean isAuthorized, boolean isAutoRequestAuth, boolean cancelForceUpgrade,
                                    boolean isFullScreen, boolean showVisitorOption) {
        // A null or inactive activity fails at once with event 13, before any auth setup.
        if (activity == null || !activity.isActive()) {
            Logger.error(TAG, "signIn() failed, the activity is illegal");
            Dispatcher.getInstance().dispatchEvent(13, null);
            return Promise.failed();
        }
        // Goes through HmsManager.getAuthService, which may already create the service from the
        // proxy's current activity; initAuthService here only runs if that left it null.
        if (HmsManager.getInstance().getAuthService() == null) {
            initAuthService(activity);
            Logger.info(TAG, "service is null, init.");
        }
        // 8888 is passed unchanged to the sign-in task, along with the caller's flags.
        HmsSignInTask.HmsSignTaskArgs args = new HmsSignInTask.HmsSignTaskArgs(activity,
                8888,
                isAuthorized,
                cancelForceUpgrade,
                isFullScreen,
                showVisitorOption);
        // With no Huawei account, local state is cleared first. isAuthorized then fails with 13;
        // otherwise 27 is dispatched and sign-in starts. With an account but no app login, sign-in
        // always starts. When already logged in, it starts again only if isAutoRequestAuth is
        // true.
        if (!isHwLogin()) {
            // hwAccount hasn't login
            logout();
            if (isAuthorized) {
                Logger.info(TAG, "signIn(), HW account hasn't login! can't sync account info");
                Dispatcher.getInstance().dispatchEvent(13, null);
                return Promise.failed();
            } else {
                Logger.info(TAG, "signIn(), HW account hasn't login! now start signIn");
                Dispatcher.getInstance().dispatchEvent(27, null);
                return startSignIn(args);
            }
        } else if (!isAppLogin()) {
            return startSignIn(args);
        } else {
            Logger.info(TAG, "signIn(), App account has login! and  forceResign == " + isAutoRequestAuth);
            if (!isAutoRequestAuth) {
                // Already logged in and not re-requesting auth: event 12 carries the args, and the
                // promise completes true without running the task. A listening promise gets "200".
                Dispatcher.getInstance().dispatchEvent(12, args);
                return Promise.completed(true);
            }
            return startSignIn(args);
        }
    }

    /**
     * Sign in to app server. use promise
     *
     * @return Promise.
     */
    public Promise<String> signForToken(BaseActivity activity, boolean isAuthorized, boolean isAutoRequestAuth) {
        // The listener is registered before signInInternal so an event dispatched during that call
        // still reaches it.
        Promise<String> pro = new Promise<>();
        listenSignInResult(pro);
        // The returned Promise<Boolean> is ignored; the caller learns the outcome only through the
        // event mapped onto pro.
        signInInternal(activity, isAuthorized, isAutoRequestAuth, false);
        return pro;
    }

    /**
     * Sign out from app server
     *
     * @return Promise
     */
    public Promise<Boolean> signOut(BaseActivity activity) {
        // Without a network, sign-out fails, and signOutAndSignIn then completes with "-1".
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.warn(TAG, "signOut(), can not access network");
            return Promise.failed();
        }
        // No Huawei account counts as already signed out and succeeds without contacting the
        // sign-out task.
        if (!isHwLogin()) {
            Logger.warn(TAG, "signOut(), hwAccount has logout");
            return Promise.completed(true);
        }
        // Ensures the auth service exists before HmsSignOutTask uses it.
        initAuthService(activity);
        return HmsSignOutTask.getInstance().startSignOut();
    }

    /**
     * sign out and then sign in again, maybe sign in for Promise
     *
     * @param activity env
     * @return Promise
     */
    public Promise<String> signOutAndSignIn(final BaseActivity activity) {
        final Promise<String> pro = new Promise<>();
        listenSignInResult(pro);
        // A failed or false sign-out result completes pro with "-1" directly; the registered
        // listener then gets no event, and its completion is skipped if pro is already done.
        signOut(activity).thenAccept(new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(Promise.Result<Boolean> t) {
                if (!PromiseUtils.getBooleanResult(t, false)) {
                    pro.complete(0, "-1");
                } else {
                    // Passes isAuthorized=true and isAutoRequestAuth=true into signIn. If the
                    // account is logged out after sign-out, that path dispatches 13 and the
                    // promise gets "2000". Otherwise startSignIn always runs.
                    signInInternal(activity, true, true, false);
                }
            }
        });
        return pro;
    }

    /**
     * Holder idiom: INSTANCE is created when HmsImplHolder is first used, which happens on the
     * first getInstance call.
     */
    public static class HmsImplHolder {
        public static final HmsManagerImpl INSTANCE = new HmsManagerImpl();

        public static HmsManagerImpl getInstance() {
            return INSTANCE;
        }
    }
}
