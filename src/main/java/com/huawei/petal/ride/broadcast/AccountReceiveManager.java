/*
 * Reacts to account events. A receiver registered for four account broadcast actions checks the
 * sender's signature and dispatches each action to a handler on the shared manager instance. On
 * account removal the manager closes the app's activities, unless a fresh check shows the user is
 * still logged in; it then removes and clears the account, the service country and the FAQ data. A
 * country change clears only the service country, and a head picture change ends the search record
 * sync and refreshes the access token. registerLogoutReceiver and unregisterLogoutReceiver pair up
 * around the single receiver field.
 */
package com.huawei.petal.ride.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.utils.ValidProviderUtil;
import com.huawei.maps.businessbase.utils.account.AbstractAccountReceiveManager;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.HwPhoneAccountHelper;
import com.huawei.maps.businessbase.utils.account.AccountUtil;
import com.huawei.petal.ride.travel.manager.FaqManager;
import com.huawei.petal.ride.travel.util.RideActivityUtils;
import com.huawei.petal.ride.utils.HmsUpdateUtil;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Account Observable Manager
 */
public class AccountReceiveManager extends AbstractAccountReceiveManager {

    private static final String TAG = "AccountReceiveManager";

    /**
     * AccountReceiveManager instance.
     */
    public static volatile AccountReceiveManager instance;

    /**
     * Set by registerLogoutReceiver and guards it against registering twice; cleared only after a
     * successful unregister.
     */
    public AccountLogoutReceiver logoutReceiver = null;

    /**
     * Written by setLoggedIn; nothing in this file reads it.
     */
    public boolean enabled;

    public AccountReceiveManager() {
        // Runs on every construction, including the one made inside getInstance.
        setInstance(this);
    }

    /**
     * Get a single instance of AccountReceiveManager.
     *
     * @return AccountReceiveManager Singleton object
     */
    public static AccountReceiveManager getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the second check inside the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            synchronized (AccountReceiveManager.class) {
                if (instance == null) {
                    instance = new AccountReceiveManager();
                }
            }
        }
        return instance;

    }

    @Override
    public void onLogin() {
        // With no country code nothing is done; a code such as "DE" closes the app's activities,
        // while "CN" leaves them open.
        if (TextUtils.isEmpty(AccountFactory.getAccountApi().getCountryCode())) {
            return;
        }

        if (!"CN".equals(AccountFactory.getAccountApi().getCountryCode())) {
            RideActivityUtils.finishAppActivities();
        }
    }

    /**
     * Callback when login status changed.
     *
     * @param isLogin whether user is login.
     */
    @Override
    public void onLoginStatusChanged(boolean isLogin) {
        // The isLogin argument is not consulted; a fresh login check decides instead. On a vendor
        // device, still being logged in ends the call here.
        if (EnvironmentUtil.isVendorDevice(CommonUtil.getContext())) {
            if (AccountUtil.isLoggedIn(CommonUtil.getContext())) {
                LogM.logWarningFlagged(TAG, "hw HasLogin:false", false);
                return;
            }
        } else {
            // On other devices the still-logged-in exit applies only when
            // HmsUpdateUtil.isHmsAvailableNoCache is true and the account API is a
            // HwPhoneAccountHelper; otherwise the logout below runs even while logged in.
            if (HmsUpdateUtil.isHmsAvailableNoCache(CommonUtil.getContext())
                    && AccountFactory.getAccountApi() instanceof HwPhoneAccountHelper) {
                if (AccountUtil.isLoggedIn(CommonUtil.getContext())) {
                    LogM.logWarningFlagged(TAG, "not hw HasLogin:false", false);
                    return;
                }
            }
        }

        LogM.logWarning(TAG, "account log out");
        // Logout order: activities close first, then the account API removes and clears the
        // account, and then the cached service country and the FAQ data are cleared.
        RideActivityUtils.finishAppActivities();

        AccountFactory.getAccountApi().onAccountRemoved();
        AccountFactory.getAccountApi().clearAccount();

        ServicePermissionManager.INSTANCE.clearServiceCountry();
        FaqManager.getInstance().clearData();
    }

    @Override
    public void onAccountSwitch() {
        // A service country change clears only the cached country; login state and activities are
        // left as they are.
        ServicePermissionManager.INSTANCE.clearServiceCountry();
        LogM.logWarning(TAG, "ACTION_ACCOUNT_SERVICE_COUNTRY_CHANGED");
    }

    public void onHeadPicChanged() {
        // Ends the search record sync before refreshing the access token.
        CloudSpaceManager.getInstance().endSyncData(0,
                CloudSpaceDataType.SEARCH_RECORD);
        AccountFactory.getAccountApi().refreshAccessToken();
    }

    /**
     * Register logout broadcast receiver.
     */
    public void registerLogoutReceiver() {
        // This guard makes repeated calls register at most one receiver.
        if (logoutReceiver == null) {
            logoutReceiver = new AccountLogoutReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
            intentFilter.addAction("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE");
            intentFilter.addAction("com.huawei.hwid.loginSuccess.anonymous");
            intentFilter.addAction("com.huawei.hwid.serviceCountryChanged");
            // The priority value defaults to 0, and the value range is -1000 to 1000.
            intentFilter.setPriority(1000);
            // Passing a broadcast permission means only broadcasts from senders that hold it are
            // delivered; the null handler makes the receiver run on the main thread.
            CommonUtil.getContext().registerReceiver(logoutReceiver, intentFilter,
                    "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM", null);
        }
    }

    /**
     * Unregister logout broadcast receiver.
     */
    public void unregisterLogoutReceiver() {
        // Without a receiver this only logs, so calling it twice does no harm.
        if (logoutReceiver == null) {
            LogM.logWarningFlagged(TAG, "accountLogoutReceiver is null,need not unregisterReceiver!", false);
            return;
        }
        try {
            // If unregistering throws, the field stays set, the sync end and account clearing
            // below are skipped, and the exception is only logged.
            CommonUtil.getContext().unregisterReceiver(logoutReceiver);
            // Cleared right after a successful unregister, so registerLogoutReceiver can create a
            // fresh receiver.
            logoutReceiver = null;

            // cloudSpaceData
            CloudSpaceManager.getInstance().endSyncData(0,
                    CloudSpaceDataType.SEARCH_RECORD);
            AccountFactory.getAccountApi().clearAccount();
        } catch (RuntimeException e) {
            LogM.logMessage(TAG, "unRegister RuntimeException", false);
        } catch (Exception e) {
            LogM.logMessage(TAG, "unRegister Exception", false);
        }
    }

    /**
     * Receives the account broadcasts (account removed, head picture changed, anonymous login,
     * service country changed) and forwards them to the manager.
     */
    public static class AccountLogoutReceiver extends SafeBroadcastReceiver {

        /**
         * Private, so only code inside AccountReceiveManager, here registerLogoutReceiver, can
         * create receivers.
         */
        private AccountLogoutReceiver() {
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The action is read through SafeIntent rather than from the raw intent.
            SafeIntent accountIntent = new SafeIntent(intent);
            String action = accountIntent.getAction();
            LogM.logWarningFlagged(TAG, "AccountLogoutReceiver", false);
            // When ValidProviderUtil.verifyHmsSignature returns false, the broadcast is dropped
            // before any action is dispatched.
            if (!ValidProviderUtil.verifyHmsSignature()) {
                return;
            }
            // As a static nested class it holds no outer reference, so each branch goes through
            // getInstance; actions other than these four are ignored, and account removal is
            // passed on as false.
            if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)) {
                AccountReceiveManager.getInstance().onLoginStatusChanged(false);
            } else if ("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE".equals(action)) {
                AccountReceiveManager.getInstance().onHeadPicChanged();
            } else if ("com.huawei.hwid.loginSuccess.anonymous".equals(action)) {
                AccountReceiveManager.getInstance().onLogin();
            } else if ("com.huawei.hwid.serviceCountryChanged".equals(action)) {
                AccountReceiveManager.getInstance().onAccountSwitch();
            }
        }
    }

    /**
     * Only records the flag in enabled; no logout or cleanup follows from it.
     */
    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.enabled = loggedIn;
    }

}
