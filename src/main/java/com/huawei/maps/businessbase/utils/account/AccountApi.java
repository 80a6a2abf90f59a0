/*
 * Holds the signed-in Account, persists it encrypted, and runs a background timer that refreshes
 * the access token. Subclasses implement sign-in, sign-out and token refresh. updateAccount is the
 * path by which a new account reaches storage, lastRefreshTime and the network clients, and the
 * notifyAndClear methods deliver one result to every pending listener. Readers such as getUid and
 * isLoggedIn go through getAccount, which falls back to encrypted storage when the in-memory field
 * is null. Each instance owns its own HandlerThread, started in the constructor.
 */
package com.huawei.maps.businessbase.utils.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.Task;
import com.huawei.hwidauth.api.ChkUserPasswordResult;
import com.huawei.hwidauth.api.DeviceUtil;
import com.huawei.hwidauth.api.HuaweiIdOAuthService;
import com.huawei.hwidauth.api.ResultCallBack;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.app.routeplan.util.SettingConfigWithAccountUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.commute.CommuteHelper;
import com.huawei.maps.businessbase.database.encrypt.AesGcmDataUtil;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.network.MapGrsClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapTTSHttpClient;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.ReportLogHelper;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Base class for account access; keeps the signed-in account and refreshes its access token periodically.
 */
public abstract class AccountApi<AuthAccount> {

    /**
     * Shared by all instances: 55 minutes, that is 3,300,000 ms. A change applies from the next
     * scheduleRefresh call; a message already queued keeps its old delay.
     */
    public static long refreshIntervalMs = TimeUnit.MINUTES.toMillis(55);

    /**
     * In-memory copy of the account. When it is null, getAccount tries storage.
     */
    public Account account;

    public String accessToken;

    /**
     * Copy-on-write lists, so listeners may be added or removed while another thread iterates
     * them. addOnSuccessListener and addOnFailureListener keep duplicates out.
     */
    public List<OnAccountSuccessListener> successListeners = new CopyOnWriteArrayList<>();

    public List<OnAccountFailureListener> failureListeners = new CopyOnWriteArrayList<>();

    /**
     * A single listener, replaced on each set; it is told the token after every timed refresh.
     */
    public OnAccountRefreshListener refreshListener;

    /**
     * Every timed refresh runs on this thread's looper, not on the main thread.
     */
    public HandlerThread refreshThread;

    public RefreshHandler refreshHandler;

    public AccountApi() {
        refreshThread = new HandlerThread("Refresh Handler: Refresh AccessToken Thread");
        // Must be started before getLooper is called, because getLooper returns null for a thread
        // that is not alive.
        refreshThread.start();
        refreshHandler = new RefreshHandler(refreshThread.getLooper());
    }

    public void cancelRefresh() {
        if (refreshHandler != null) {
            // Removes any queued refresh message. A refresh that is already running still finishes
            // and schedules itself again.
            refreshHandler.removeMessages(1);
        }
    }

    /**
     * Persists a copy of eight fields, encrypted, under sp_account. A null account instead writes
     * an empty string through the plain preference API, which is how clearAccount clears storage.
     * The in-memory account field is left untouched either way.
     */
    public final void saveAccount(Account account) {
        if (account == null) {
            MapSharedPreUtil.putString("sp_account", "", CommonUtil.getContext());
            return;
        }

        // The access token is not copied into the stored object. It goes only to the accessToken
        // field of the instance AccountFactory returns, which need not be this one.
        Account newAccount = new Account();
        newAccount.setUid(account.getUid());
        newAccount.setCountryCode(account.getCountryCode());
        newAccount.setAgeRangeFlag(account.getAgeRangeFlag());
        newAccount.setUnionId(account.getUnionId());
        newAccount.setDisplayName(account.getDisplayName());
        newAccount.setAvatarUriString(account.getAvatarUriString());
        newAccount.setServiceCountryCode(account.getServiceCountryCode());
        newAccount.setAccountAttr(account.getAccountAttr());

        AccountApi accountApi = AccountFactory.getAccountApi();
        accountApi.setAccessToken(account.getAccessToken());

        AesGcmDataUtil.saveEncryptData(GsonUtil.toJson(newAccount), "sp_account");
    }

    public abstract void signIn(OnAccountSuccessListener listener, OnAccountFailureListener failureListener);

    public abstract void signOut(OnAccountSuccessListener listener, OnAccountFailureListener failureListener);

    public abstract void refreshAccessToken();

    public abstract void refreshSignIn(OnAccountSuccessListener listener, OnAccountFailureListener failureListener);

    public abstract void silentSignIn(OnAccountSuccessListener listener);

    /**
     * Maps the sign-in result to the app's Account. AuthAccount is this class's type parameter,
     * not a concrete class.
     */
    public abstract Account parseAccount(AuthAccount result);

    public void onResume(Activity activity) {
    }

    public abstract Intent getSignInIntent();

    public abstract Task<AuthAccount> getSignInResult(Intent intent);

    public final void updateServiceConfig() {
        // In traceless mode nothing is updated, so the network clients keep their previous service
        // country.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }

        // Reads the service country from the factory's instance, which may differ from this one.
        AccountApi accountApi = AccountFactory.getAccountApi();

        MapGrsClient.getInstance().setServiceCountryCode(accountApi.getServiceCountryCode());
        // The country is set on MapGrsClient first, then the two HTTP clients are updated.
        MapHttpClient.updateGrsInSyn();
        MapTTSHttpClient.updateGrsInSyn();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void signInWithListeners(String silentSignInFailureMsg,
                                    OnAccountSuccessListener successListener,
                                    OnAccountFailureListener failureListener) {
    }

    /**
     * Ignores null. contains uses equals, so a listener equal to one already present is not added
     * again.
     */
    public void addOnFailureListener(OnAccountFailureListener listener) {
        if (listener == null) {
            return;
        }

        if (failureListeners.contains(listener)) {
            return;
        }

        failureListeners.add(listener);
    }

    /**
     * Same rules as addOnFailureListener: null is ignored and equal listeners are not added twice.
     */
    public void addOnSuccessListener(OnAccountSuccessListener listener) {
        if (listener == null) {
            return;
        }

        if (successListeners.contains(listener)) {
            return;
        }

        successListeners.add(listener);
    }

    public void checkPasswordWithActivity(Activity activity,
                                          boolean forceCheckPwd,
                                          int authorizeCode,
                                          ResultCallBack<ChkUserPasswordResult> resultCallBack) {
        // Each wrapper passes exactly one of activity or fragment to the subclass, with the other
        // set to null.
        checkUserPasswordInternal(activity, null, forceCheckPwd, authorizeCode, resultCallBack);
    }

    public void checkPasswordWithFragment(BaseFragment fragment,
                                          boolean forceCheckPwd,
                                          int authorizeCode,
                                          ResultCallBack<ChkUserPasswordResult> resultCallBack) {
        checkUserPasswordInternal(null, fragment, forceCheckPwd, authorizeCode, resultCallBack);
    }

    public void checkUserPassword(Activity activity, BaseFragment fragment,
                                  boolean isForce,
                                  ResultCallBack<ChkUserPasswordResult> resultCallBack) {
        // The fragment is used only to obtain its activity. If that activity is also null, or no
        // callback is given, the method returns without ever calling the callback.
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }

        if (activity == null || resultCallBack == null) {
            return;
        }

        String accessToken = getAccessToken();
        // isForce is sent as the string "1" or "0".
        String forceCheckPwd = isForce ? "1" : "0";
        // The token comes from the Account object, so it is null when no account is loaded.
        HuaweiIdOAuthService.chkUserPassword(activity, accessToken, forceCheckPwd, getDeviceInfo(), resultCallBack);
    }

    public abstract void checkUserPasswordInternal(Activity activity, BaseFragment fragment,
                                                   boolean forceCheckPwd,
                                                   int authorizeCode,
                                                   ResultCallBack<ChkUserPasswordResult> resultCallBack);

    /**
     * Combines SettingUtil's pending settings with fixed arguments that are passed as they stand.
     */
    public String getDeviceInfo() {
        return DeviceUtil.getDeviceInfo("", SettingUtil.getInstance().getPendingSettings(),
                "8",
                ""
        );
    }

    /**
     * Reads the token from the Account object, not from the accessToken field set by
     * setAccessToken.
     */
    public String getAccessToken() {
        Account loggedAccount = getAccount();
        return loggedAccount != null ? loggedAccount.getAccessToken() : null;
    }

    /**
     * When no account is loaded, the fallbacks differ. getUid and getCountryCode return "",
     * getServiceCountryCode, getAvatarUri and getAccessToken return null, and getAgeRangeFlag
     * returns -1.
     */
    public String getUid() {
        Account loggedAccount = getAccount();
        return loggedAccount != null ? loggedAccount.getUid() : "";
    }

    public String getServiceCountryCode() {
        Account loggedAccount = getAccount();

        if (loggedAccount != null) {
            return loggedAccount.getServiceCountryCode();
        }

        return null;
    }

    public String getCountryCode() {
        Account loggedAccount = getAccount();

        return loggedAccount == null ? "" : loggedAccount.getCountryCode();
    }

    public String getAvatarUri() {
        Account loggedAccount = getAccount();

        if (loggedAccount != null) {
            return loggedAccount.getAvatarUriString();
        }

        return null;
    }

    public int getAgeRangeFlag() {
        Account loggedAccount = getAccount();

        if (loggedAccount != null) {
            return loggedAccount.getAgeRangeFlag();
        }

        return -1;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Account getAccount() {
        // The field wins when it is set. Otherwise storage is read, which also fills the field, so
        // later calls skip the decrypt.
        return account != null ? account : loadAccountFromStorage();
    }

    // caches the stored account in the account field
    public final Account loadAccountFromStorage() {
        // Blank data leaves the field as it was and returns it, so a null field stays null.
        // Non-blank data replaces whatever the field held.
        String data = AesGcmDataUtil.getDecryptData("sp_account");
        if (!ValidateUtil.isBlank(data)) {
            account = GsonUtil.fromJson(data, Account.class);
            LogM.logWarning("AccountApi", "getAccountFromSP");
        }
        return account;
    }

    public boolean isPrimaryAccount() {
        Account loggedAccount = getAccount();

        // An account attribute of 0 counts as primary; with no account the result is false.
        return loggedAccount != null && loggedAccount.getAccountAttr() == 0;
    }

    public boolean isChildAccount() {
        // A flag of 2 marks a child account. With no account the flag is -1, so this returns
        // false.
        return getAgeRangeFlag() == 2;
    }

    /**
     * A null new account or no old account gives false; an empty or null code on either side
     * counts as unchanged.
     */
    public boolean isServiceCountryChanged(Account newAccount) {
        if (newAccount == null) {
            return false;
        }
        Account oldAccount = getAccount();
        if (oldAccount == null) {
            return false;
        }
        // getAccount is called again here and sees the same account, because a storage read in the
        // first call filled the field. For example, a stored "AA" with a new "BB" gives true,
        // while a stored "AA" with a new "" gives false.
        String oldSCC = getAccount().getServiceCountryCode();
        String newSCC = newAccount.getServiceCountryCode();
        if (oldSCC == null || oldSCC.isEmpty() || newSCC == null || newSCC.isEmpty()) {
            return false;
        }
        return !oldSCC.equals(newSCC);
    }

    public void clearAccount() {
        // Clears only storage. The account field keeps its value until onAccountRemoved or
        // updateAccount sets it.
        saveAccount(null);
    }

    public void onAccountRemoved() {
        LogM.logWarning("AccountApi", "onAccountRemove: ");
        // Clears only the field. If storage still holds data, the next getAccount reloads it, so
        // isLoggedIn turns false only after clearAccount has also run.
        account = null;
        SettingConfigWithAccountUtil.setAccountId("");
    }

    /**
     * Also accepts null. In that case storage and lastRefreshTime stay as they are, but the field
     * becomes null and every later step still runs.
     */
    public void updateAccount(final Account user) {
        boolean serviceCountryChanged = isServiceCountryChanged(user);
        if (user != null) {
            saveAccount(user);
            // Sets the point isRefreshDue measures from. With the 55-minute default, an update at
            // time T is due only once more than 3,300,000 ms have passed.
            lastRefreshTime = System.currentTimeMillis();
        }

        // Checked before saving and before the account field is overwritten below, since
        // getAccount returns that field, or the stored account, as the previous account.
        if (serviceCountryChanged) {
            // Requires AbstractAccountReceiveManager.setInstance to have run. Unlike the UI
            // controller call below, a throw here is not caught.
            AbstractAccountReceiveManager.getInstance().onAccountSwitch();
            MapCloudSpaceKey.getInstance().clearUserKey();
            AppCloudUtil.resetLastSyncTimes();
            AppCloudUtil.resetSwitchState();
        }
        // Set only after saveAccount and the switch handling. updateServiceConfig reads through
        // the factory, and isChildAccount reads through getAccount.
        account = user;
        updateServiceConfig();
        CommuteHelper.resetOnAccountChange();
        FavoritesMakerHelper.getInstance().refreshOnAccountChange();
        SettingConfigWithAccountUtil.setAccountId(Optional.ofNullable(account)
                .map(Account::getUid)
                .orElse(""));

        if (isChildAccount()) {
            // Reached only when the new account has age range flag 2.
            ReportLogHelper.getInstance().stopReportLog();
        }
        // Any exception from the UI controller is logged and swallowed. All earlier account steps
        // have already run by this point.
        try {
            AbstractMapUIController.getInstance().setSearchKeyword("001001");
        } catch (Exception e) {
            LogM.logError("AccountApi", "AbstractMapUIController has not init");
        }
    }

    public void clearListeners() {
        if (successListeners != null) {
            successListeners.clear();
        }

        if (failureListeners != null) {
            failureListeners.clear();
        }
    }

    /**
     * Clears both listener lists, then gives the current account to the success listeners that
     * were registered, so each fires once and a listener may register again while notified.
     *
     * @param logPrefix start of the log line that counts the listeners
     */
    protected final void notifyAndClearSuccessListeners(String logPrefix) {
        List<OnAccountSuccessListener> pendingSuccess = new ArrayList<>();
        if (!ValidateUtil.isEmptyCollection(successListeners)) {
            LogM.logWarning("AccountApi", logPrefix + " ---> mOnSuccessListeners:" + successListeners.size());
            pendingSuccess.addAll(successListeners);
        }
        // Clearing also empties the failure list, so failure listeners waiting alongside these are
        // discarded without a call.
        clearListeners();
        for (OnAccountSuccessListener listener : pendingSuccess) {
            // Each listener receives the account field as it is now, which is null if nothing has
            // set it.
            listener.onSuccess(account);
        }
    }

    /**
     * Clears both listener lists, then gives the failure listeners that were registered the
     * exception from failure, asked once per listener.
     *
     * @param logPrefix start of the log line that counts the listeners
     * @param failure gives the exception for each listener
     */
    protected final void notifyAndClearFailureListeners(String logPrefix, Supplier<Exception> failure) {
        List<OnAccountFailureListener> pendingFailure = new ArrayList<>();
        if (!ValidateUtil.isEmptyCollection(failureListeners)) {
            LogM.logWarning("AccountApi", logPrefix + " ---> mOnFailureListeners:" + failureListeners.size());
            pendingFailure.addAll(failureListeners);
        }
        // Likewise drops any pending success listeners without calling them.
        clearListeners();
        for (OnAccountFailureListener listener : pendingFailure) {
            listener.onFailure(failure.get());
        }
    }

    /**
     * Either argument may be null. Removing null from a list that holds none leaves the list
     * unchanged.
     */
    public void removeListeners(OnAccountSuccessListener successListener,
                                OnAccountFailureListener failureListener) {
        if (successListeners != null) {
            successListeners.remove(successListener);
        }

        if (failureListeners != null) {
            failureListeners.remove(failureListener);
        }
    }

    public void setOnAccountRefreshListener(OnAccountRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Changes the static interval for every instance, not just this one.
     */
    public void updateRefreshInterval(long refreshIntervalMillis) {
        setRefreshInterval(refreshIntervalMillis);
    }

    public static void setRefreshInterval(long refreshInterval) {
        AccountApi.refreshIntervalMs = refreshInterval;
    }

    public boolean isLoggedIn() {
        // True whenever getAccount finds an account in memory or in storage; no token is checked.
        return getAccount() != null;
    }

    public boolean isRefreshDue() {
        long now = System.currentTimeMillis();
        // The comparison is strict, so exactly 55 minutes after the last update is not yet due.
        // While lastRefreshTime is still 0, this is true for any current clock.
        return (now - lastRefreshTime) > refreshIntervalMs;
    }

    /**
     * Milliseconds since the epoch. Only updateAccount writes it, and only for a non-null account;
     * it is 0 until then.
     */
    public long lastRefreshTime;

    /**
     * Runs on refreshThread's looper and drives the token refresh loop through message 1.
     */
    public final class RefreshHandler extends Handler {
        public RefreshHandler(Looper looper) {
            super(looper);
        }

        public void scheduleRefresh() {
            LogM.logWarning("AccountApi", "RefreshHandler ---> scheduleRefresh");
            // Removing first means this method leaves at most one pending refresh, so repeated
            // calls restart the delay instead of stacking timers.
            removeMessages(1);
            sendEmptyMessageDelayed(1, refreshIntervalMs);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LogM.logWarning("AccountApi", "RefreshHandler ---> handleMessage");
            switch (msg.what) {
                case 1:
                    // Refresh the access token
                    refreshAccessToken();
                    // Only tests that a listener is set, not whether the refresh succeeded. The
                    // listener gets whatever getAccessToken reads at that moment.
                    boolean hasTokenRefreshed = refreshListener != null;

                    if (hasTokenRefreshed) {
                        refreshListener.onRefresh(getAccessToken());
                    }

                    // Rescheduling unconditionally repeats the refresh every refreshIntervalMs
                    // until cancelRefresh removes the queued message.
                    scheduleRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
