/*
 * Signs the user in with a Huawei ID and carries the account into local storage and the app's own
 * login. execute gets an AuthHuaweiId from SilentSignInTask or from signInNormal's sign-in
 * activity and maps the result code to a State. On success, handleSignInSuccess stores the account
 * in UserInfoManager, dispatches events and runs afterHwLoginSuccess, either inline or on
 * Task.EXECUTOR, which calls CoLoginTask. A second stage turns the State into the Boolean result.
 * The singleton keeps the last args in signInArgs and the volatile signingIn flag.
 */
package com.huawei.live.core.task;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.live.core.AccountProxy;
import com.huawei.live.core.data.CommonResult;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * login with hws
 */
public final class HmsSignInTask extends Task<Boolean, HmsSignInTask.HmsSignTaskArgs> {
    /**
     * tag
     */
    private static final String TAG = "HmsSignInTask";

    /**
     * Set by startSignIn. isSignInRunning passes this stored value to isRunning, not its own
     * argument.
     */
    public HmsSignTaskArgs signInArgs = null;

    /**
     * Volatile so that other threads can read it without a lock. It is true from the start of
     * execute until onSignInEnd runs when the result promise completes.
     */
    public volatile boolean signingIn = false;


    public static final class InstanceHolder {
        public static final HmsSignInTask instance = new HmsSignInTask();

        public static HmsSignInTask getInstance() {
            return instance;
        }
    }

    private HmsSignInTask() {
    }

    /**
     * The result is not inspected. Every outcome, including a failure, only clears signingIn.
     */
    private void onSignInEnd(Promise.Result<Boolean> result) {
        Logger.info(TAG, "hms sign task, login end.");
        signingIn = false;
    }
    /**
     * Define the login result
     *
     */
    public enum State {
        /**
         * sign in success
         */
        SUCCESS,
        /**
         * sign in failed
         */
        FAIL,
        /**
         * sign in cancel
         */
        CANCEL,

        /**
         *  sign in repeat
         */
        REPEAT;

        State() {
        }
    }



    /**
     * the method of handling SUCCESS
     * @param huaweiId the huawei account
     * @param args the task args
     * @return login result State
     */
    public final State handleSignInSuccess(AuthHuaweiId huaweiId, HmsSignTaskArgs args) {
        // Each State.FAIL returned here makes execute log out through HmsManager and dispatch
        // event 13.
        if (huaweiId == null) {
            Logger.warn(TAG, "signInSuccessHandle(), user's account info is null");
            return State.FAIL;
        }

        if (TextUtils.isEmpty(huaweiId.getAccessToken()) || TextUtils.isEmpty(huaweiId.getUid())) {
            Logger.info(TAG, "signInSuccessHandle(), AccessToken or Uid is null");
            return State.FAIL;
        }

        final String accessToken = huaweiId.getAccessToken();
        final String userName = huaweiId.getDisplayName();
        final String headPictureUrl = huaweiId.getAvatarUriString();
        final String userId = huaweiId.getUid();
        final String openId = huaweiId.getOpenId();
        final String ageRange = huaweiId.getAgeRange();
        final String countryCode = huaweiId.getCountryCode();

        // The name, avatar URL, age range and uid are assembled only when debug logging is
        // supported.
        if (Logger.isDebugSupported()) {
            final StringBuilder info = new StringBuilder();
            info.append("userName:").append(userName)
                    .append(" photoUrl:").append(headPictureUrl)
                    .append(" ageRange:").append(ageRange)
                    .append(" userId:").append(userId);
            Logger.debugObject(TAG, info.toString());
        }

        // notify when the avatar url differs from the stored one
        if (HmsManager.isAppLogin() && !TextUtils.isEmpty(headPictureUrl)
                && !headPictureUrl.equals(HmsManager.getUserIdentity())) {
            // Event 10 fires only when the app is logged in and the new non-empty avatar URL
            // differs from what HmsManager.getUserIdentity returns.
            Dispatcher.getInstance().dispatchEvent(10, null);
        }

        // An empty stored id, as on a first sign-in, counts as no account change. A different uid
        // dispatches event 11 and wipes the cache before the writes below, so data from two
        // accounts never mixes.
        final String previousId = UserInfoManager.getUserId();
        if (!TextUtils.isEmpty(previousId) && !previousId.equals(userId)) {
            Dispatcher.getInstance().dispatchEvent(11, null);
            // clear cache when account change
            UserInfoManager.clearAll();
        }
        UserInfoManager.setAccessToken(accessToken);
        UserInfoManager.setUserName(userName);
        UserInfoManager.setHeadPictureUrl(headPictureUrl);
        UserInfoManager.setUserId(userId);
        UserInfoManager.setOpenId(openId);
        UserInfoManager.setAgeRange(ageRange);
        // The flags are derived rather than copied. For example, ageRange "2" sets the child flag.
        // countryCode "US" marks the account as oversea, while "CN" or an empty code does not.
        UserInfoManager.setChildAccount(isAgeRangeTeen(ageRange));
        UserInfoManager.setOverseaAccount(isNonChinaRegion(countryCode));
        UserInfoManager.updateAnonymousUserId(userId);

        Logger.info(TAG, "signInSuccessHandle(), update account info successful");

        // login or update callback
        Dispatcher.getInstance().dispatchEvent(15, args);
        // hws login success set retryCount 0
        GetSessionKeyTask.getInstance().setRetryCount(0);

        // In background mode SUCCESS is returned at once, before the app login has run. In the
        // foreground the returned State is whatever the app login yields.
        if (HmsSignTaskArgs.isBackgroundMode(args)) {
            // sign in success , then call coLogin in child thread
            coLoginInBackground(userId, accessToken, userName, headPictureUrl);
            return State.SUCCESS;
        } else {
            return afterHwLoginSuccess(userId, accessToken, userName, headPictureUrl);
        }
    }


    /**
     * start sign in with the given args
     * @param args parameters
     * @return the sign in result
     */
    public Promise<Boolean> startSignIn(HmsSignTaskArgs args) {
        // The args are stored before submitting so that isSignInRunning can see them.
        Logger.info(TAG, "start.");
        signInArgs = args;
        return  super.submit(args);
    }


    /**
     * call coLogin when the app is not logged in
     *
     * @param userId userId
     * @param accessToken accessToken
     * @param userName userName
     * @param headPictureUrl headPictureUrl
     * @return the login state
     */
    public final State afterHwLoginSuccess(String userId, String accessToken, String userName, String headPictureUrl) {
        // Blocks the calling thread on CoLoginTask through await. Only the result string "200"
        // counts as success; any other value, including null, resets the new-message flag,
        // dispatches event 17 and returns FAIL.
        if (!HmsManager.isAppLogin()) {
            final CoLoginTask.CoLoginArgs coLoginArgs =
                    new CoLoginTask.CoLoginArgs(userId, accessToken, userName, headPictureUrl);
            coLoginArgs.setEnabled(false);
            final Promise coLoginTask = CoLoginTask.getInstance().startLogin(coLoginArgs);
            if (!"200".equals((String) coLoginTask.await().getResult())) {
                Logger.info(TAG, "afterHwLoginSuccess(), CoLoginTask failed. ");
                LivesSpManager.getInstance().setKeyNewMessageFlag(false);
                Dispatcher.getInstance().dispatchEvent(17, null);
                return State.FAIL;
            }
            AccountProxy.getInstance().onLogin(userId);
            Dispatcher.getInstance().dispatchEvent(49, null);
            Logger.info(TAG, "signInSuccessHandle(), sign in success");
        } else {
            // When the app is already logged in, CoLoginTask is skipped; AccountProxy.onLogout is
            // called with the uid and SUCCESS is returned.
            AccountProxy.getInstance().onLogout(userId);
            Logger.info(TAG, "afterHwLoginSuccess(), sign in success");
        }
        return State.SUCCESS;
    }

    /**
     * run afterHwLoginSuccess on the task executor
     */
    public final void coLoginInBackground(String userId, String accessToken, String userName, String headPictureUrl) {
        Logger.info(TAG, "coLoginBackGround() start...");
        // Moves the blocking await in afterHwLoginSuccess off the caller's thread. The State it
        // returns is not consumed, because the caller has already returned SUCCESS.
        Promise.submit(new Callable<State>() {
            @Override
            public State call() throws Exception {
                return afterHwLoginSuccess(userId, accessToken, userName, headPictureUrl);
            }
        }, Task.EXECUTOR);
    }

    /**
     * sign in with HuaweiIdAuthService
     * @param args the task args
     * @return the sign in result
     */
    @NonNull
    public final Promise<CommonResult<AuthHuaweiId>> getSignInResult(final HmsSignTaskArgs args) {
        // With no auth service the promise completes with a null value, which execute's first
        // stage turns into a null State.
        HuaweiIdAuthService service = HmsManager.getInstance().getAuthService();
        if (service == null) {
            Logger.error(TAG, "getSignInResult service is null.");
            return Promise.completed(null);
        }
        final Promise<CommonResult<AuthHuaweiId>> promise = new Promise<>();
        // Only background mode gets the 5000 ms timeout, so a background sign-in that never
        // returns a result still completes the promise.
        if (HmsSignTaskArgs.isBackgroundMode(args)) {
            // time out the sign in
            scheduleTimeout(promise, 5000L);
        }
        // Silent mode hands back SilentSignInTask's own promise instead of the one created above.
        if (args.isSilentMode()) {
            return SilentSignInTask.getInstance().start();
        }
        signInNormal(service, promise, args);
        return promise;
    }

    /**
     * only update account info and do not start session key task or login live server.
     */
    public final void onlyUpdateAccount() {
        // Used for the REPEAT outcome. It refreshes stored account data but skips CoLoginTask and
        // the GetSessionKeyTask retry reset.
        HuaweiIdAuthService service = HmsManager.getInstance().getAuthService();
        if (service == null) {
            Logger.error(TAG, "onlyUpdateAccount service is null.");
            return;
        }

        // Returns early when a silent sign-in is already in flight, so two refreshes do not run
        // side by side.
        if (SilentSignInTask.getInstance().isRunning(null)) {
            Logger.warn(TAG, "onlyUpdateAccount SilentSignInTask isRunning.");
            return;
        }
        SilentSignInTask.getInstance().start().whenComplete(
                new Consumer<Promise.Result<CommonResult<AuthHuaweiId>>>() {
            @Override
            public void accept(Promise.Result<CommonResult<AuthHuaweiId>> promiseResult) {
                final CommonResult<AuthHuaweiId> result = PromiseUtils.getResult2(promiseResult, null);
                if (null == result) {
                    Logger.error(TAG, "onlyUpdateAccount fail.");
                    return;
                }

                // A non-zero code leaves the stored account untouched, without any event.
                final int code = result.getCode();
                if (code != 0) {
                    return;
                }

                Logger.info(TAG, "onlyUpdateAccount success.");
                final AuthHuaweiId huaweiId = result.getData();
                if (null == huaweiId) {
                    Logger.warn(TAG, "onlyUpdateAccount huaweiId is null.");
                    return;
                }

                if (TextUtils.isEmpty(huaweiId.getAccessToken()) || TextUtils.isEmpty(huaweiId.getUid())) {
                    Logger.info(TAG, "onlyUpdateAccount(), AccessToken or Uid is null");
                    return;
                }

                final String accessToken = huaweiId.getAccessToken();
                final String userName = huaweiId.getDisplayName();
                final String headPictureUrl = huaweiId.getAvatarUriString();
                final String userId = huaweiId.getUid();
                final String openId = huaweiId.getOpenId();
                final String ageRange = huaweiId.getAgeRange();
                final String countryCode = huaweiId.getCountryCode();

                // clear the cached user info
                UserInfoManager.clearAll();

                // Unlike handleSignInSuccess, the cache was cleared above without checking whether
                // the uid changed. Event 12 is then dispatched with no args.
                UserInfoManager.setAccessToken(accessToken);
                UserInfoManager.setUserName(userName);
                UserInfoManager.setHeadPictureUrl(headPictureUrl);
                UserInfoManager.setUserId(userId);
                UserInfoManager.setOpenId(openId);
                UserInfoManager.setAgeRange(ageRange);
                UserInfoManager.setChildAccount(isAgeRangeTeen(ageRange));
                UserInfoManager.setOverseaAccount(isNonChinaRegion(countryCode));

                // login or update callback
                Dispatcher.getInstance().dispatchEvent(12, null);
                UserInfoManager.updateAnonymousUserId(userId);

            }
        });
    }

    /**
     * sign in with HuaweiIdAuthService
     * @param service the HuaweiIdAuthService
     * @param promise the Promise need set result
     * @param args the task args
     */
    public final void signInNormal(HuaweiIdAuthService service, final Promise<CommonResult<AuthHuaweiId>> promise,
         HmsSignTaskArgs args) {
        // The outcome reaches the promise through the activity listener or the destroy callback
        // set up here, not through the startActivityForResult call.
        Logger.info(TAG, "getSignInResult signInNormal start");
        if (service == null) {
            Logger.error(TAG, "HuaweiIdAuthService is null");
            return;
        }
        // The activity is held weakly and may already be collected, in which case it is null,
        // fails isActivityAlive and the promise gets code -1.
        final BaseActivity activity = args.getActivityRef().get();
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error(TAG, "activity is null");
            promise.complete(-1, null);
            return;
        }
        BaseActivity.OnActivityStatusListener listener = new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                CommonResult<AuthHuaweiId> commonResult = new CommonResult<>();
                // Only request code 8888 is parsed, so results are handled only when the sign-in
                // was started with that code in args.
                if (requestCode == 8888) {
                    activity.removeStatusListener(this);
                    AuthHuaweiId result;
                    com.huawei.hmf.tasks.Task<AuthHuaweiId> authIdResultTask =
                            HuaweiIdAuthManager.parseAuthResultFromIntent(data);
                    if (authIdResultTask.isSuccessful()) {
                        Logger.info(TAG, "signInNormal onActivityResult isSuccessful.");
                        result = authIdResultTask.getResult();
                        commonResult.setCode(0);
                        commonResult.setData(result);
                    } else {
                        Logger.info(TAG, "signInNormal onActivityResult failed.");
                        // The default -1 is kept when there is no exception or it is not an
                        // ApiException. Otherwise the status code is passed on, for example 2012,
                        // which execute maps to CANCEL.
                        int errorCode = -1;
                        Exception exception = authIdResultTask.getException();
                        if (exception != null) {
                            Logger.debugObject(TAG, "sign in failed exception : " + exception.getMessage());
                            ApiException cast = ClassCastUtils.cast(exception, ApiException.class);
                            if (null == cast) {
                                errorCode = -1;
                            } else {
                                errorCode = cast.getStatusCode();
                                Logger.info(TAG, "sign in failed : " + errorCode);
                            }
                        }
                        commonResult.setCode(errorCode);
                    }
                    // The promise itself always completes with code 0; the sign-in outcome is
                    // carried in commonResult's code.
                    promise.complete(0, commonResult);
                }
            }
        };

        activity.addStatusListener(listener);

        // If the activity is destroyed first, the caller gets code -1 and the listener is
        // detached.
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.error(TAG, "signInNormal(), the activity destroyed");
                promise.complete(-1, null);
                activity.removeStatusListener(listener);
            }
        });

        Intent signInIntent = service.getSignInIntent();
        // The fullscreen extra is always true; args.isFullScreen() is not consulted here.
        signInIntent.putExtra("intent.extra.isfullscreen", true);
        try {
            // A launch exception is only logged, so the promise then completes only through the
            // destroy callback or, in background mode, the timeout.
            activity.startActivityForResult(signInIntent, args.getRequestCode());
        } catch (ActivityNotFoundException e) {
            Logger.info(TAG, "context startActivity(), ActivityNotFoundException:" + e.getMessage());
        } catch (RuntimeException e) {
            Logger.error(TAG, "context startActivity(), RuntimeException:");
        }

    }

    public final boolean isAgeRangeTeen(String ageGroup) {
        // Exactly the string "2" counts; null or any other value gives false.
        return "2".equals(ageGroup);
    }

    /**
     * For example, "CN" gives false, "FR" gives true, and a null or empty code gives false.
     */
    public final boolean isNonChinaRegion(String countryCode) {
        if (StringUtils.isNotEmpty(countryCode)) {
            return !"CN".equals(countryCode);
        }

        return false;
    }

    /**
     * HmsSignTaskArgs
     */
    public static class HmsSignTaskArgs {
        /**
         * Held weakly so that a pending sign-in does not keep a finished activity alive. Callers
         * must handle get() returning null.
         */
        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final boolean silentMode;
        public final boolean backgroundMode;
        public final boolean fullScreen;
        public final boolean autoRetry;

        public HmsSignTaskArgs(BaseActivity activity, int requestCode, boolean silentMode,
                               boolean backgroundMode, boolean fullScreen, boolean autoRetry) {
            this.activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.silentMode = silentMode;
            this.backgroundMode = backgroundMode;
            this.fullScreen = fullScreen;
            this.autoRetry = autoRetry;
        }

        public WeakReference<BaseActivity> getActivityRef() {
            return activityRef;
        }

        public boolean isSilentMode() {
            return silentMode;
        }

        /**
         * Static, and reads the field directly, so args must be non-null; execute checks this
         * before any call reaches here.
         */
        public static boolean isBackgroundMode(HmsSignTaskArgs args) {
            return args.backgroundMode;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public boolean isAutoRetry() {
            return autoRetry;
        }
    }

    /**
     * getInstance
     *
     * @return HmsSignInTask
     */
    public static HmsSignInTask getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isSignInRunning(HmsSignTaskArgs args) {
        return super.isRunning(signInArgs);
    }

    public boolean isSigningIn(){
        return signingIn;
    }

    @Override
    public Promise<Boolean> execute(final HmsSignTaskArgs args) {
        Logger.debugObject(TAG, "run start.");
        if (args == null) {
            Logger.error(TAG, "args is null.");
            return Promise.completed(false);
        }
        // Set only after the null check, so a null argument never leaves the flag raised.
        signingIn = true;
        final Promise<Boolean> promise = getSignInResult(args)
                .thenCompose(new Function<Promise.Result<CommonResult<AuthHuaweiId>>, Promise<State>>() {
                    @Override
                    public Promise<State> apply(Promise.Result<CommonResult<AuthHuaweiId>> commonResultResult) {
                        final CommonResult<AuthHuaweiId> result = PromiseUtils.getResult2(commonResultResult, null);
                        if (null == result) {
                            return Promise.completed(null);
                        }
                        final int code = result.getCode();
                        // cancel sign in
                        if (code == 2012) {
                            return Promise.completed(State.CANCEL);
                        }
                        // 2013 means a repeated sign in, only the account info is updated.
                        if (code == 2013) {
                            return Promise.completed(State.REPEAT);
                        }
                        // Account sign in success.
                        if (code == 0) {
                            Logger.info(TAG, "run(), account sign in success, start signInSuccessHandle()");
                            final AuthHuaweiId huaweiId = result.getData();
                            // handleSignInSuccess runs synchronously inside this stage. In the
                            // foreground it waits on CoLoginTask before the chain moves on.
                            return Promise.completed(handleSignInSuccess(huaweiId, args));
                        }
                        Logger.info(TAG, "signIn failed code " + code);
                        // sign in fail.
                        return Promise.completed(State.FAIL);
                    }
                }).thenCompose(new Function<Promise.Result<State>, Promise<Boolean>>() {
                    @Override
                    public Promise<Boolean> apply(Promise.Result<State> stateResult) {
                        // FAIL is passed as the default, which getResult2 presumably uses when the
                        // stage produced no value.
                        State state = PromiseUtils.getResult2(stateResult, State.FAIL);
                        boolean canPass = false;

                        // Only SUCCESS yields true, together with event 12 carrying args. CANCEL
                        // dispatches event 14, FAIL logs out and dispatches event 13, and REPEAT
                        // refreshes the account quietly.
                        switch (state) {
                            case SUCCESS:
                                // login or update callback
                                Dispatcher.getInstance().dispatchEvent(12, args);
                                canPass = true;
                                break;
                            case CANCEL:
                                // sign in canceled
                                Dispatcher.getInstance().dispatchEvent(14, null);
                                canPass = false;
                                break;
                            case FAIL:
                                // sign in fail.
                                HmsManager.getInstance().logout();
                                Dispatcher.getInstance().dispatchEvent(13, null);
                                canPass = false;
                                break;
                            case REPEAT:
                                onlyUpdateAccount();
                                canPass = false;
                                break;
                            default:break;
                        }
                        Logger.info(TAG, "run end.");
                        return Promise.completed(canPass);
                    }
                });
        // Registered on the final promise, so signingIn is cleared whichever branch ended the
        // flow.
        promise.whenComplete((Consumer<Promise.Result<Boolean>>) result -> onSignInEnd(result));
        return promise;
    }
}
