/*
 * Signs users in through the HMS account picker and keeps a map-service access token alive for
 * them. The picker supplies an auth code and an account attribute. signInWithListeners sends the
 * code, with a keystore public key, to the accountLogin endpoint. On success it binds the returned
 * refresh token, saves the account without its token, and schedules the next refresh. The other
 * sign-in entry points either answer from the cached account or run refreshAccessTokenIfNeeded on
 * a pool thread, which posts a login request from the keystore helper to refreshAT. When no
 * account is in memory, that path rebuilds it from the saved copy, and the shared loginInProgress
 * flag keeps one login or refresh request in flight at a time.
 */
package com.huawei.maps.businessbase.utils.account;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.picker.AccountPickerManager;
import com.huawei.hms.support.picker.request.AccountPickerParams;
import com.huawei.hms.support.picker.request.AccountPickerParamsHelper;
import com.huawei.hms.support.picker.result.AuthAccountPicker;
import com.huawei.hms.support.picker.service.AccountPickerService;
import com.huawei.hwidauth.api.ChkUserPasswordResult;
import com.huawei.hwidauth.api.HuaweiIdOAuthService;
import com.huawei.hwidauth.api.ResultCallBack;
import com.huawei.hwidauth.api.SignOutResult;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.JudgeChinaVersionUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.SMSKeyStoreEncryptUtil;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.businessbase.utils.account.bean.AccountInfoReq;
import com.huawei.maps.businessbase.utils.account.bean.AccountInfoResp;
import com.huawei.maps.businessbase.utils.account.bean.RefreshATReq;
import com.huawei.maps.businessbase.utils.account.bean.RefreshATResp;
import com.huawei.maps.businessbase.utils.account.service.AccountService;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.grs.Config;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * AccountApi implement
 */
public class ThirdPartyPhoneAccountHelper extends AccountApi<AuthAccountPicker> {

    /**
     * Set when a login or refresh request starts and cleared in its callbacks, except that it
     * stays set through a 010036 retry. While it is true, signInWithListeners and
     * refreshAccessTokenIfNeeded return without sending another request.
     */
    public boolean loginInProgress;

    /**
     * Created lazily by initPickerService. It stays null when creation fails, so every caller
     * checks it again after trying to initialize it.
     */
    public AccountPickerService accountPickerService;

    /**
     * Last non-blank auth code given to setAuthCode; it is the code sent in the accountLogin
     * request.
     */
    public String authCode;

    /**
     * Copied from the last successful picker result in getSignInResult and stamped onto every
     * Account that buildAccount creates.
     */
    public int accountAttr;

    public String getAuthCode() {
        return authCode;
    }

    /**
     * With a cached account the listener gets it at once. Without one, a background refresh starts
     * only when a refresh token is bound; otherwise the method returns and the listener is never
     * called.
     */
    @Override
    public void silentSignIn(OnAccountSuccessListener onSuccessListener) {
        LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener)");
        if (isAccountMissing()) {
            if (!isRefreshTokenMissing()) {
                addListeners(onSuccessListener, null);
                startSilentSignIn();
            }
            return;
        }

        LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener) --> noNeedSignIn");
        onSuccessListener(onSuccessListener);
    }

    /**
     * Starts a background refresh whenever a refresh token is bound, whether or not an account is
     * cached; otherwise it does nothing.
     */
    @Override
    public void refreshAccessToken() {
        LogM.logWarning("AccountApi", "silentSignIn ---> ()");
        if (isRefreshTokenMissing()) {
            return;
        }
        startSilentSignIn();
    }

    @Override
    public void signIn(OnAccountSuccessListener onSuccessListener, OnAccountFailureListener onFailureListener) {
        LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener,onFailureListener)");
        if (isAccountMissing()) {
            // No account and no refresh token fail with status 0, unless a request is already
            // running. In that case the listeners join it, and startSilentSignIn returns early on
            // the busy flag.
            if (isRefreshTokenMissing()) {
                if (!loginInProgress) {
                    if (onFailureListener != null) {
                        onFailureListener.onFailure(new ApiException(new Status(0)));
                    }
                    return;
                }
            }
            addListeners(onSuccessListener, onFailureListener);
            startSilentSignIn();
            return;
        }

        // With a cached account the success listener is called directly and the failure listener
        // is never used.
        LogM.logWarning("AccountApi", "silentSignIn ---> (onSuccessListener,onFailureListener) --> noNeedSignIn");
        onSuccessListener(onSuccessListener);
    }

    @Override
    public void signOut(OnAccountSuccessListener onSuccessListener, OnAccountFailureListener onFailureListener) {
        LogM.logWarning("AccountApi", "silentSignInFromCache ---> (onSuccessListener,onFailureListener)");
        if (isAccountMissing()) {
            if (onFailureListener != null) {
                onFailureListener.onFailure(new ApiException(new Status(0)));
            }
            return;
        }

        onSuccessListener(onSuccessListener);
        LogM.logWarning("AccountApi", "silentSignInFromCache noNeedSignIn");
    }

    @Override
    public void refreshSignIn(OnAccountSuccessListener onSuccessListener, OnAccountFailureListener onFailureListener) {
        LogM.logWarning("AccountApi", "silentSignInWithOutId ---> (onSuccessListener,onFailureListener)");
        if (!isRefreshTokenMissing()) {
            addListeners(onSuccessListener, onFailureListener);
            startSilentSignIn();
        } else {
            if (onFailureListener != null) {
                onFailureListener.onFailure(new ApiException(new Status(0)));
            }
        }
    }

    @Override
    public Account parseAccount(AuthAccountPicker authAccount) {
        return null;
    }

    /**
     * Passes the current in-memory account to the listener and tolerates a null listener.
     */
    private void onSuccessListener(OnAccountSuccessListener onSuccessListener) {
        if (onSuccessListener != null) {
            onSuccessListener.onSuccess(account);
        }
    }

    /**
     * Registers both listeners with the base class so the result of the next login or refresh
     * reaches them.
     */
    public final void addListeners(OnAccountSuccessListener onSuccessListener,
                              OnAccountFailureListener onFailureListener) {
        addOnSuccessListener(onSuccessListener);
        addOnFailureListener(onFailureListener);
    }

    @Override
    public void signInWithListeners(String authCode,
        OnAccountSuccessListener onSuccessListener,
        OnAccountFailureListener onFailureListener) {
        // While a request is running this returns before registering the listeners, so these
        // callers get no callback from this call.
        if (loginInProgress) {
            return;
        }
        LogM.logWarning("AccountApi", "requestAccountLogin");
        loginInProgress = true;
        addListeners(onSuccessListener, onFailureListener);
        // setAuthCode ignores a blank code, so in that case the previously stored authCode is the
        // one sent.
        setAuthCode(authCode);

        AccountInfoReq accountInfoReq = new AccountInfoReq();

        accountInfoReq.setAuthCode(getAuthCode());
        accountInfoReq.setPublicKey(SMSKeyStoreEncryptUtil.getInstance().ensureKeyPairAndGetPublicKey());

        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                GsonUtil.toJson(accountInfoReq).getBytes(NetworkConstant.UTF_8));
        String accessKey = MapHttpClient.getMapRootHostAddress() + "/open-service/v2/app-access/accountLogin";
        String appVersionCode = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String apiKey = MapApiKeyClient.getMapApiKey();
        // China builds keep the same path but take both the host and the api key from Config
        // instead of the default ones.
        if (JudgeChinaVersionUtil.isChinaVersion()) {
            accessKey = Config.mapChinaAccountLoginUrl + "/open-service/v2/app-access/accountLogin";
            apiKey = Config.mapApikeyChinaAccountLogin;
        }
        accessKey = MapAppNetworkUtil.appendApiKey(accessKey, apiKey);
        // The client version code is appended as an extra query parameter after the api key.
        accessKey = accessKey + "&appClientVersion=" + appVersionCode;
        Observable<Response<AccountInfoResp>> accountInfo =
                MapNetUtils.getInstance().getApi(AccountService.class).getAccountInfo(accessKey, body);
        executeAccountLogin(accountInfo);
    }

    /**
     * Moves the refresh off the caller's thread. Its outcome reaches callers only through the
     * listeners registered beforehand.
     */
    public final void startSilentSignIn() {
        ThreadPoolManager.getInstance().execute(() -> refreshAccessTokenInBackground());
    }

    private void refreshAccessTokenInBackground() {
        refreshAccessTokenIfNeeded();
    }

    /**
     * The flag is checked and set under the instance lock so two pool threads cannot both start a
     * request. The key generation and the network call run outside the lock.
     */
    public final void refreshAccessTokenIfNeeded() {
         synchronized (this) {
             if (loginInProgress) {
                 // Set at the two entry points below, kept for a timestamp retry and cleared in
                 // every other callback branch, so at most one login or refresh request is in
                 // flight. Callers that arrive meanwhile only add their listeners and are notified
                 // by the request already running.
                 return;
             }

             loginInProgress = true;
         }
         // A fresh login request is generated for each refresh; the 010036 branch below builds its
         // own from the server timestamp instead.
         String loginRequest = SMSKeyStoreEncryptUtil.getInstance().generateLoginRequest();
         requestRefreshAccessToken(loginRequest);
    }

    public final void executeAccountLogin(Observable<Response<AccountInfoResp>> accountInfo) {
        MapNetUtils.getInstance().request(accountInfo,
                new DefaultObserver<AccountInfoResp>() {
                    @Override
                    public void onSuccess(AccountInfoResp accountInfoResp) {
                        // The flag is cleared first so later calls can start again. A null
                        // response then returns without notifying, leaving registered listeners
                        // waiting.
                        loginInProgress = false;
                        if (accountInfoResp == null) {
                            LogM.logError("AccountApi", "response is null");
                            return;
                        }
                        LogM.logWarning("AccountApi", "account login success");
                        // Binding the refresh token is what makes isRefreshTokenMissing return
                        // false, which enables every silent-refresh path.
                        SMSKeyStoreEncryptUtil.getInstance().bindUser(accountInfoResp.getRefreshToken());

                        // The refresh is scheduled five minutes before expiry, with expire in
                        // seconds. For example, an expire of 3600 gives 3,600,000 − 300,000 =
                        // 3,300,000 ms.
                        updateRefreshInterval(accountInfoResp.getExpire() * 1000L
                                - TimeUnit.MINUTES.toMillis(5L));
                        updateAccount(buildAccount(accountInfoResp.getAccountInfo(),
                                accountInfoResp.getAccessToken()));

                        // A second Account is built because saveAccount2 blanks the access token
                        // on the object it receives. The copy saved under type 1019 is the one the
                        // refresh path reloads when no account is in memory.
                        saveAccount2(buildAccount(accountInfoResp.getAccountInfo(),
                                accountInfoResp.getAccessToken()));

                        notifySuccessAsync();
                        AbstractAccountReceiveManager.getInstance().onLogin();
                    }

                    @Override
                    public void onFail(int responseCode, @NonNull final ResponseData responseData, String errorMsg) {
                        // Every login failure shows a short connection toast, and the waiting
                        // failure listeners receive the response code and message.
                        loginInProgress = false;
                        ToastUtil.showShort(R.string.connect_failed);
                        LogM.logError("AccountApi", "account login failed returnCode:" + responseData.getReturnCode()
                                + "  Message:" + responseData.getMessage());
                        notifyFailureAsync(responseData, errorMsg);
                    }
                });
    }

    /**
     * Builds the refreshAT call with the same host, key and version rules as the login call. The
     * caller must already have set loginInProgress, because every early exit here clears it.
     */
    public final void requestRefreshAccessToken(String loginRequest) {
        LogM.logWarning("AccountApi", "requestRefreshAT");
        RefreshATReq refreshATReq = new RefreshATReq();

        refreshATReq.setLoginRequest(loginRequest);

        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                GsonUtil.toJson(refreshATReq).getBytes(NetworkConstant.UTF_8));
        String accessKey = MapHttpClient.getMapRootHostAddress() + "/open-service/v2/app-access/refreshAT";
        String appVersionCode = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String apiKey = MapApiKeyClient.getMapApiKey();
        // The blank check looks at the default key before the China override, so a missing default
        // key ends the refresh on every build. Listeners then get success if an account is cached,
        // otherwise failure with code 201.
        if (ValidateUtil.isBlank(apiKey)) {
            loginInProgress = false;
            if (account == null) {
                final ResponseData responseData = new ResponseData();
                responseData.setCode(201);
                notifyFailureAsync(responseData, "apiKey is null");
            } else {
                notifySuccessAsync();
            }
            return;
        }
        if (JudgeChinaVersionUtil.isChinaVersion()) {
            accessKey = Config.mapChinaAccountLoginUrl + "/open-service/v2/app-access/refreshAT";
            apiKey = Config.mapApikeyChinaAccountLogin;
        }
        accessKey = MapAppNetworkUtil.appendApiKey(accessKey, apiKey);
        accessKey = accessKey + "&appClientVersion=" + appVersionCode;
        Observable<Response<RefreshATResp>> refreshATReqAccessToken =
                MapNetUtils.getInstance().getApi(AccountService.class).refreshAccessToken(accessKey, body);
        executeRefreshAccessToken(refreshATReqAccessToken);
    }

    /**
     * Every successful login or refresh path ends here. The refresh time is stamped and the
     * inherited handler schedules the next refresh before the listeners are called on another
     * thread.
     */
    public final void notifySuccessAsync() {
        lastRefreshTime = System.currentTimeMillis();
        refreshHandler.scheduleRefresh();
        ExecutorUtils.execute(() -> notifySuccessListeners());
    }

    public final void executeRefreshAccessToken(Observable<Response<RefreshATResp>> refreshATRespAccessToken) {
        MapNetUtils.getInstance().request(refreshATRespAccessToken,
                new DefaultObserver<RefreshATResp>() {
                    @Override
                    public void onSuccess(RefreshATResp refreshATResp) {
                        // Same rule as login: the flag is cleared and a null response notifies
                        // nobody.
                        loginInProgress = false;
                        if (refreshATResp == null) {
                            LogM.logError("AccountApi", "onSuccess response is null");
                            return;
                        }
                        LogM.logWarning("AccountApi", "refresh AT success");

                        updateRefreshInterval(refreshATResp.getExpire() * 1000L
                                - TimeUnit.MINUTES.toMillis(5L));
                        // With no account in memory, the saved copy under type 1019 is read
                        // asynchronously and receives the new token. Otherwise only the token of
                        // the in-memory account is replaced.
                        if (account == null) {
                            MapConfigDataTools.getEncryptedInstance().getValue(1019,
                                (String accountJson) -> postUpdateAccount(refreshATResp, accountJson));
                        } else {
                            account.setAccessToken(refreshATResp.getAccessToken());
                            notifySuccessAsync();
                        }
                    }

                    @Override
                    public void onFail(int responseCode, @NonNull final ResponseData responseData, String errorMsg) {

                        LogM.logError("AccountApi", "refresh AT failed:" + errorMsg);
                        // The flag stays set only for 010036. That branch sends its retry straight
                        // through requestRefreshAccessToken and must keep other requests out until
                        // the retry finishes; every other outcome releases the flag.
                        loginInProgress = responseData != null && "010036".equals(responseData.getReturnCode());
                        if (responseData == null) {
                            LogM.logError("AccountApi", "onFail response is null");
                            return;
                        }
                        LogM.logError("AccountApi", "refresh AT failed code:" + responseData.getReturnCode());
                        // 010035 marks the user as logged out: the receive manager gets the same
                        // logged-in-then-status-false pair used in handleSignOutResult, and the
                        // listeners get failure.
                        if ("010035".equals(responseData.getReturnCode())) {
                            AbstractAccountReceiveManager.getInstance().setLoggedIn(true);
                            // 用户退出登录状态
                            AbstractAccountReceiveManager.getInstance().onLoginStatusChanged(false);
                            notifyFailureAsync(responseData, errorMsg);
                        } else  if ("010036".equals(responseData.getReturnCode())) {
                            // The retry reuses the server's timestamp from this response to
                            // generate a new login request.
                            String loginRequest = SMSKeyStoreEncryptUtil.getInstance()
                                    .generateLoginRequestWithTimestamp(responseData.getServerTimestamp());
                            requestRefreshAccessToken(loginRequest);
                        } else {
                            // Any other error leaves a cached account usable: listeners get
                            // success and the next refresh is scheduled again. Only with no
                            // account do they get failure.
                            if (account == null) {
                                notifyFailureAsync(responseData, errorMsg);
                            } else {
                                notifySuccessAsync();
                            }
                        }
                    }

                    private void postUpdateAccount(final RefreshATResp refreshATResp, final String account2) {
                        // Parsing of the stored JSON and the notification both run on the executor
                        // instead of in the config-store callback.
                        ExecutorUtils.execute(() -> updateAccountFromJson(account2, refreshATResp));
                    }

                    private void updateAccountFromJson(String account2, RefreshATResp refreshATResp) {
                        Account updatedAccount =
                                GsonUtil.fromJson(account2, Account.class);
                        // When parsing gives null, the failure status takes its code from the
                        // refresh response, which is passed in as the ResponseData.
                        if (updatedAccount != null) {
                            updatedAccount.setAccessToken(refreshATResp.getAccessToken());
                            updateAccount(updatedAccount);
                            notifySuccessAsync();
                        } else {
                            LogM.logError("AccountApi", "account == null");
                            notifyFailureAsync(refreshATResp, "account == null");
                        }
                    }
                });
    }

    private void notifySuccessListeners() {
        notifyAndClearSuccessListeners("onSuccess");
    }

    public final void notifyFailureAsync(final ResponseData responseData, String errorMsg) {
        // Failure listeners run on the executor, not on the network callback's thread.
        ExecutorUtils.execute(() -> notifyFailureListeners(responseData, errorMsg));
    }

    private void notifyFailureListeners(final ResponseData responseData, String errorMsg) {
        // The ApiException comes from a supplier and carries the response code with errorMsg. For
        // example, the blank-key path produces code 201 with the message "apiKey is null".
        notifyAndClearFailureListeners("onFail",
            () -> new ApiException(new Status(responseData.getCode(), errorMsg)));
    }

    /**
     * Copies the server's account fields, the given token and the last picker accountAttr into a
     * new Account. An age group flag that is null or not numeric is logged, and the age range flag
     * keeps its default.
     */
    public final Account buildAccount(AccountInfoResp.AccountInfo accountInfo, String accessToken) {
        Account result = new Account();
        result.setAccessToken(accessToken);
        result.setDisplayName(accountInfo.getDisplayName());
        result.setAvatarUriString(accountInfo.getHeadPictureUrl());
        result.setUid(accountInfo.getUserId());
        result.setUnionId(accountInfo.getUnionId());
        result.setAccountAttr(accountAttr);
        try {
            result.setAgeRangeFlag(Integer.parseInt(accountInfo.getAgeGroupFlag()));
        } catch (NumberFormatException e) {
            LogM.logError("AccountApi", "NumberFormatException:" + e.getMessage());
        }
        result.setCountryCode(accountInfo.getNationalCode());
        result.setServiceCountryCode(accountInfo.getSrvNationalCode());
        return result;
    }

    /**
     * Mutates the account it receives: the token is blanked before the JSON is written to the
     * encrypted config store under business type 1019, so the stored copy never holds an access
     * token.
     */
    public final void saveAccount2(Account account) {
        account.setAccessToken("");
        MapConfigData data = new MapConfigData();
        data.setBusinessType(1019);
        data.setBusinessData(GsonUtil.toJson(account));
        MapConfigDataTools.getEncryptedInstance().put(data);
    }

    /**
     * Only the in-memory account counts; a copy saved under type 1019 does not.
     */
    public final boolean isAccountMissing() {
        return account == null;
    }

    /**
     * The refresh token counts as present once bindUser has run on a successful login response.
     */
    public final boolean isRefreshTokenMissing() {
        return !SMSKeyStoreEncryptUtil.getInstance().isUserBound();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // On every resume while logged in, the HMS account center opens with the current access
        // token. Its sign-out result comes back in handleSignOutResult.
        if (isLoggedIn()) {
            HuaweiIdOAuthService.openAccountCenter(activity,
                    account.getAccessToken(),
                    getDeviceInfo(),
                    "",
                    this::handleSignOutResult);
        }
    }

    private void handleSignOutResult(SignOutResult signOutResult) {
        // On success the picker session and the local state are both dropped. clearAccount then
        // signs the picker out again and deletes the key pair and the stored account.
        if (signOutResult.isSuccess()) {
            if (accountPickerService == null) {
                initPickerService();
            }
            if (accountPickerService != null) {
                accountPickerService.signOut();
            }
            AbstractAccountReceiveManager.getInstance().setLoggedIn(true);
            // 用户退出登录状态
            AbstractAccountReceiveManager.getInstance().onLoginStatusChanged(false);
            clearAccount();
            LogM.logWarning("AccountApi", "SignOutResult success:" + signOutResult.getStatusMessage());
        } else {
            LogM.logWarning("AccountApi", "SignOutResult fail:" + signOutResult.getStatusMessage());
        }
    }

    @Override
    public void clearAccount() {
        // The in-memory account is always cleared, but the key pair and the stored account are
        // deleted only when a picker service exists or can be created. If creation fails, they
        // remain.
        super.clearAccount();
        account = null;
        if (accountPickerService == null) {
            initPickerService();
        }
        if (accountPickerService != null) {
            accountPickerService.signOut();
            // 清除本地秘钥
            SMSKeyStoreEncryptUtil.getInstance().deleteKeyPair();
            MapConfigDataTools.getEncryptedInstance().deleteDataByType(1019);
        }
    }

    public void setAuthCode(String authCode) {
        // Blank codes are ignored so the earlier code stays in place.
        if (ValidateUtil.isBlank(authCode)) {
            return;
        }
        this.authCode = authCode;
    }

    /**
     * Requests an authorization code with the country and age-range scopes, the profile and the
     * device info. getService runs against the lifecycle's top activity; a NullPointerException
     * there is logged and leaves the field null.
     */
    public final void initPickerService() {
        List<Scope> scopeList = new ArrayList<>();
        Scope scopeCountry = new Scope("https://www.huawei.com/auth/account/country");
        Scope scopeAge = new Scope("https://www.huawei.com/auth/account/age.range");
        scopeList.add(scopeCountry);
        scopeList.add(scopeAge);
        AccountPickerParams accountPickerParams =
                new AccountPickerParamsHelper(AccountPickerParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setAuthorizationCode()
                        .setScopeList(scopeList)
                        .setRedirecturl("hms://redirect_uri")
                        .setDeviceInfo(this.getDeviceInfo())
                        .setProfile()
                        .createParams();
        try {
            accountPickerService =
                    AccountPickerManager.getService(AppInitConfigUtil.getLifecycle().getTopActivity(),
                            accountPickerParams);
        } catch (NullPointerException e) {
            LogM.logError("AccountApi", "init service failed: " + e.getMessage());
        }
    }

    @Override
    public Intent getSignInIntent() {
        // Returns null while checkHmsUpdate reports true or when the picker service cannot be
        // created, so callers must handle a null intent.
        if (AccountUtil.checkHmsUpdate()) {
            return null;
        }
        if (accountPickerService == null) {
            initPickerService();
        }
        return accountPickerService == null ? null : accountPickerService.signIn();
    }

    @Override
    public Task<AuthAccountPicker> getSignInResult(Intent data) {
        Task<AuthAccountPicker> authAccountTask = AccountPickerManager.parseAuthResultFromIntent(data);
        // On success the account attribute is saved for the next buildAccount call. The task
        // itself is returned unchanged, failures included.
        if (authAccountTask.isSuccessful()) {
            AuthAccountPicker signInAccount = authAccountTask.getResult();
            accountAttr = signInAccount.getAccountAttr();
        }
        return authAccountTask;
    }

    @Override
    public void checkUserPasswordInternal(Activity activity, BaseFragment fragment,
                                          boolean needRefreshAccessTokenIfNeeded,
                                          int type, ResultCallBack<ChkUserPasswordResult> resultCallBack) {
        // The type argument is dropped; only the remaining arguments are passed on to
        // checkUserPassword.
        checkUserPassword(activity, fragment, needRefreshAccessTokenIfNeeded, resultCallBack);
    }

    /**
     * Holder class: INSTANCE is created when this class is first initialized, which happens on
     * first use of getInstance or of the field.
     */
    public static final class ThirdPartyPhoneAccountInstance {
        public static final ThirdPartyPhoneAccountHelper INSTANCE = new ThirdPartyPhoneAccountHelper();

        public static ThirdPartyPhoneAccountHelper getInstance() {
            return INSTANCE;
        }
    }

    public static ThirdPartyPhoneAccountHelper getInstance() {
        return ThirdPartyPhoneAccountInstance.getInstance();
    }

    /**
     * Private, so the holder's INSTANCE is the only object of this class.
     */
    private ThirdPartyPhoneAccountHelper() {
    }
}
