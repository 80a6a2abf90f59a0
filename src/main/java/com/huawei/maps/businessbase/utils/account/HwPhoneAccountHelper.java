/*
 * Account implementation on top of the HMS ID sign-in services, used as one shared singleton.
 * Every sign-in route ends in bindSignInTask, which uses silentSignInInProgress to let only one
 * task be observed at a time and sends its result to onSignInSuccess or onSignInFailure. On
 * success the returned ID becomes an Account, which is stored along with the refresh time, and the
 * next refresh is scheduled; a failure may clear the account. Callers' listeners are queued
 * through addListeners before a task is bound, and those handlers drain them.
 * checkUserPasswordInternal separately launches a password check, choosing the route by HMS
 * version.
 */
package com.huawei.maps.businessbase.utils.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptions;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hwidauth.api.ChkUserPasswordResult;
import com.huawei.hwidauth.api.ResultCallBack;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

public class HwPhoneAccountHelper extends AccountApi<AuthHuaweiId> {

    /**
     * Sign-in parameters with profile, access token, the six scopes, UID and authorization code,
     * built once in the constructor.
     */
    public HuaweiIdAuthParams authParams;

    /**
     * Service used by signIn, silentSignIn, refreshSignIn and refreshAccessToken, and for the
     * sign-in intent.
     */
    public HuaweiIdAuthService signInService;

    /**
     * Service built without an authorization code and used only by signOut.
     */
    public final HuaweiIdAuthService cacheSignInService;

    /**
     * True from the moment a task is bound until its success or failure handler runs; it keeps a
     * second task from being bound.
     */
    public boolean silentSignInInProgress;

    /**
     * Private, so instances come only from AccountHelperInstance; both services are created from
     * the app context at that point.
     */
    private HwPhoneAccountHelper() {
        List<Scope> scopeList = new ArrayList<>();
        Scope scopeCountry = new Scope("https://www.huawei.com/auth/account/country");
        Scope scopeAge = new Scope("https://www.huawei.com/auth/account/age.range");
        Scope scopeMobileNumber = new Scope("https://www.huawei.com/auth/account/mobile.number");
        Scope scopeMobileFlag = new Scope("https://www.huawei.com/auth/account/mobile.flag");
        Scope scopeAnonymous = new Scope("https://www.huawei.com/auth/account/realname.anonymous");
        Scope baseProfile = new Scope("https://www.huawei.com/auth/account/base.profile");
        scopeList.add(scopeCountry);
        scopeList.add(scopeAge);
        scopeList.add(scopeMobileNumber);
        scopeList.add(scopeMobileFlag);
        scopeList.add(scopeAnonymous);
        scopeList.add(baseProfile);

        authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setProfile()
                .setAccessToken()
                .setScopeList(scopeList)
                .setUid()
                .setAuthorizationCode()
                .createParams();

        signInService = HuaweiIdAuthManager.getService(CommonUtil.getContext(), authParams);
        // Local parameters, shadowing the field, that omit the authorization code; the field keeps
        // the full set.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setProfile()
                .setAccessToken()
                .setScopeList(scopeList)
                .setUid()
                .createParams();
        cacheSignInService = HuaweiIdAuthManager.getService(CommonUtil.getContext(), authParams);
    }

    /**
     * Holder whose static field is built when the class is first used, so getInstance always
     * yields the same helper.
     */
    public static final class AccountHelperInstance {
        public static final HwPhoneAccountHelper instance = new HwPhoneAccountHelper();

        public static HwPhoneAccountHelper getInstance() {
            return instance;
        }
    }

    public static HwPhoneAccountHelper getInstance() {
        return AccountHelperInstance.getInstance();
    }


    /**
     * Sign in without pop up sign in inside by silent mode.
     */
    @Override
    public void refreshAccessToken() {
        LogM.logWarning("AccountApi", "silentSignIn ---> ()");
        // No listeners are added, so the result only updates the stored account; if a task is
        // already in flight, this one is ignored.
        bindSignInTask(signInService.silentSignIn());
    }

    @Override
    public void silentSignIn(final OnAccountSuccessListener listener) {
        LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener)");
        // When an account is already held, the listener is called at once with it and the service
        // is not contacted.
        if (isNotSignedIn()) {
            Task<AuthHuaweiId> task = signInService.silentSignIn();
            // Listeners are queued before binding so that the handlers of the bound task drain
            // them.
            addListeners(listener, null);
            bindSignInTask(task);
        } else {
            LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener) --> noNeedSignIn");
            onSuccessListener(listener);
        }
    }

    @Override
    public void signIn(final OnAccountSuccessListener onSuccessListener,
                       final OnAccountFailureListener onFailureListener) {
        LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener,onFailureListener)");
        if (isNotSignedIn()) {
            Task<AuthHuaweiId> task = signInService.silentSignIn();
            // Same flow as silentSignIn, but the failure listener is queued too; when an account
            // is already held, only the success listener runs.
            addListeners(onSuccessListener, onFailureListener);
            bindSignInTask(task);
        } else {
            LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener,onFailureListener) --> noNeedSignIn");
            onSuccessListener(onSuccessListener);
        }
    }

    @Override
    public void signOut(final OnAccountSuccessListener onSuccessListener,
                        final OnAccountFailureListener onFailureListener) {
        LogM.logWarning("AccountApi", "silentSignInFromCache ---> (onSuccessListener,onFailureListener)");
        // When no account is held, this runs a silent sign-in on the cache service; otherwise the
        // success listener gets the held account.
        if (isNotSignedIn()) {
            Task<AuthHuaweiId> task = cacheSignInService.silentSignIn();
            bindSignInTask(task);
            // These listeners are attached to the task directly rather than queued, so they fire
            // even when bindSignInTask ignored the task because another was in flight; they pass
            // the account field as it is at that moment.
            task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                @Override
                public void onSuccess(AuthHuaweiId huaweiId) {
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(account);
                    }
                }
            });
            task.addOnFailureListener(e -> notifyFailure(onFailureListener, e));
        } else {
            onSuccessListener(onSuccessListener);
            LogM.logWarning("AccountApi", "silentSignInFromCache noNeedSignIn");
        }
    }

    @Override
    public void refreshSignIn(final OnAccountSuccessListener onSuccessListener,
                              final OnAccountFailureListener onFailureListener) {
        LogM.logWarning("AccountApi", "silentSignInWithOutId ---> (onSuccessListener,onFailureListener)");
        // Unlike signIn, this starts a task even when an account is already held, so the held
        // account can be replaced.
        Task<AuthHuaweiId> task = signInService.silentSignIn();
        addListeners(onSuccessListener, onFailureListener);
        bindSignInTask(task);
    }

    @Override
    public Intent getSignInIntent() {
        return signInService.getSignInIntent();
    }

    @Override
    public Task<AuthHuaweiId> getSignInResult(Intent intent) {
        // Only parses the intent; the returned task is not bound here, so this call does not
        // update the stored account.
        return HuaweiIdAuthManager.parseAuthResultFromIntent(intent);
    }

    @Override
    public void checkUserPasswordInternal(Activity activity, BaseFragment baseFragment, boolean isOpenBiometricAuth,
                                          int requestCode, ResultCallBack<ChkUserPasswordResult> callback) {
        int versionCode = EnvironmentUtil.getHmsVersionCode();
        // Below version code 520 the inherited checkUserPassword is used with the callback; from
        // 520 on an intent is launched instead and the callback is not used.
        if (versionCode < 520) {
            checkUserPassword(activity, baseFragment, isOpenBiometricAuth, callback);
        } else {
            AGConnectOptions option = AGConnectInstance.getInstance().getOptions();
            String clientId = option.getString("/client/app_id");
            // With a blank app id nothing is launched and no caller is notified.
            if (!ValidateUtil.isBlank(clientId)) {
                Intent safeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("hwid://com.huawei.hwid/VerifyPasswordV2"));
                SafeIntent intent = new SafeIntent(safeIntent);
                HMSPackageManager hmsPackageManager = HMSPackageManager.getInstance(CommonUtil.getContext());
                try {
                    intent.setPackage(hmsPackageManager.getHMSPackageName());
                } catch (IllegalArgumentException exception) {
                    LogM.logError("AccountApi", "safeIntent.setPackage IllegalArgumentException.");
                    return;
                }
                if (isOpenBiometricAuth) {
                    // Set only for biometric checks; otherwise the extra is absent.
                    intent.putExtra("VERIFY_PWD_TYPE", 3);
                }
                intent.putExtra("clientID", clientId);
                // The activity is preferred, and if both are null nothing starts; the outcome
                // returns to the launching component's activity result under requestCode.
                if (activity != null) {
                    IntentUtils.safeStartActivityForResult(activity, intent, requestCode);
                } else if (baseFragment != null) {
                    baseFragment.startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    /**
     * Null-safe failure callback, used by signOut's direct listener.
     */
    public static void notifyFailure(OnAccountFailureListener listener, Exception e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    /**
     * Null-safe success callback with the currently held account, which may be null.
     */
    private void onSuccessListener(OnAccountSuccessListener onSuccessListener) {
        if (onSuccessListener != null) {
            onSuccessListener.onSuccess(account);
        }
    }

    public final boolean isNotSignedIn() {
        // Holding an account is the only sign-in test; token expiry is not checked here.
        return account == null;
    }

    /**
     * Queues both listeners with the base class, for the handlers of the next bound task to drain.
     */
    public final void addListeners(final OnAccountSuccessListener onSuccessListener,
                              final OnAccountFailureListener onFailureListener) {
        addOnSuccessListener(onSuccessListener);
        addOnFailureListener(onFailureListener);
    }

    @Override
    public Account parseAccount(final AuthHuaweiId authHuaweiId) {
        // Copies eight fields into a new Account; the argument must be non-null, which
        // onSignInSuccess checks before calling.
        Account account = new Account();
        account.setUid(authHuaweiId.getUid());
        account.setCountryCode(authHuaweiId.getCountryCode());
        account.setAccessToken(authHuaweiId.getAccessToken());
        account.setAgeRangeFlag(authHuaweiId.getAgeRangeFlag());
        account.setUnionId(authHuaweiId.getUnionId());
        account.setDisplayName(authHuaweiId.getDisplayName());
        account.setAvatarUriString(authHuaweiId.getAvatarUriString());
        account.setServiceCountryCode(authHuaweiId.getServiceCountryCode());
        return account;
    }

    public final void bindSignInTask(Task<AuthHuaweiId> task) {
        LogM.logWarning("AccountApi", "setUid --->isSilentSignInIng:" + silentSignInInProgress);
        // A task passed while another is running gets no handlers, so its result is never applied.
        if (silentSignInInProgress) {
            return;
        }
        silentSignInInProgress = true;
        task.addOnSuccessListener(authHuaweiId -> onSignInSuccess(authHuaweiId));
        task.addOnFailureListener(this::onSignInFailure);
    }

    private void onSignInSuccess(final AuthHuaweiId authHuaweiId) {
        // Reset first, so that a listener starting another sign-in while being notified is not
        // ignored.
        silentSignInInProgress = false;
        if (authHuaweiId != null) {
            // A null result leaves the held account, the refresh time and the schedule unchanged.
            updateAccount(parseAccount(authHuaweiId));
            lastRefreshTime = System.currentTimeMillis();
            refreshHandler.scheduleRefresh();
        }

        // Listeners receive the current account, which can still be null when the result was null
        // and no account was held.
        // Listeners fire only once, because the queue is cleared on every result.
        notifyAndClearSuccessListeners("setUid ---> onSuccess");
    }

    private void onSignInFailure(final Exception e) {
        // Only status codes 2001 and 2002 drop the held account; other failures, and non-API
        // exceptions, keep it.
        if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            if (statusCode == 2001 || statusCode == 2002) {
                clearAccount();
            }
        }

        LogM.logWarning("AccountApi", "setUid ---> onFailure e:" + e.getMessage());
        // Reset before notifying, for the same reason as in onSignInSuccess.
        silentSignInInProgress = false;
        notifyAndClearFailureListeners("setUid ---> onFailure", () -> e);
    }
}
