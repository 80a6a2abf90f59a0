package yedemo;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The HwID account of the legacy lifeservice screens. Sign-in itself is the HwID kit's (HMS Core);
 * results come back through the screens' onActivityResult (request codes 10002, 10003, 10005),
 * which store the account here or report the failure to the listeners.
 */
public final class AccountManager {
    private static final String TAG = "HwAccount";

    private static final AccountManager INSTANCE = new AccountManager();

    public SignInHuaweiId account;

    public String signInId;

    public String token;

    public String nickName;

    /**
     * Address of the account's photo; the HwID result of this host carries none, so it stays null.
     */
    public String figureUrl;

    public final List<AccountChangeListener> listeners = new CopyOnWriteArrayList<>();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AccountChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AccountChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Signs in with the HwID kit. That kit runs in HMS Core: where it is missing, as on this host,
     * the sign-in fails at once.
     */
    public void registerListener(AccountChangeListener listener) {
        addListener(listener);
    }

    public void login(Activity activity) {
        login(activity, false);
    }

    public void login(Activity activity, boolean silent) {
        Logger.info(TAG, "Account--login, silent: " + silent);
        if (account == null) {
            // The HwID kit's silent sign-in; where it answers no account (no HMS Core), sign-in fails.
            com.huawei.hmf.tasks.Task<com.huawei.hms.support.hwid.result.AuthHuaweiId> task =
                com.huawei.hms.support.hwid.HuaweiIdAuthManager.getService(activity, null).silentSignIn();
            task.addOnCompleteListener(done -> {
                if (done.isSuccessful() && done.getResult() != null) {
                    saveSignIn(new SignInHuaweiId(done.getResult().getOpenId(), done.getResult().getAccessToken(),
                        done.getResult().getDisplayName()));
                    return;
                }
                notifyFailure();
                onAuthFailure(1);
            });
        } else {
            notifyChanged();
        }
    }

    /**
     * Keeps the account the HwID kit signed in and tells the listeners.
     */
    public void saveSignIn(SignInHuaweiId signInHuaweiId) {
        if (signInHuaweiId == null) {
            notifyFailure();
            return;
        }
        account = signInHuaweiId;
        signInId = signInHuaweiId.getOpenId();
        token = signInHuaweiId.getAccessToken();
        nickName = signInHuaweiId.getDisplayName();
        AccountUtil.saveAccount(signInId, nickName, token);
        notifyChanged();
    }

    /**
     * Signs in again (silently when asked) to refresh the account the screens show.
     */
    public void recheckAccount(Activity activity, boolean silent) {
        login(activity, silent);
    }

    /**
     * Tells the listeners whether the account is still signed in: 4 (user info) when it is,
     * nothing otherwise.
     */
    public void checkAccountState(Activity activity) {
        if (account != null) {
            notifyChange(AccountChangeListener.USER_INFO_CHANGED);
        }
    }

    /**
     * True when an account is signed in or one was stored by an earlier sign-in.
     */
    public static boolean hasAccount(Context context) {
        return INSTANCE.account != null || !AppUtils.isEmpty(PreferenceStore.getString("accountUserId", ""));
    }

    /**
     * True while a HwID account is signed in.
     */
    public static boolean isLoggedIn(Context context) {
        return INSTANCE.account != null;
    }

    private void notifyChanged() {
        notifyChange(AccountChangeListener.LOGIN_SUCCESS);
    }

    private void notifyChange(int change) {
        for (AccountChangeListener listener : listeners) {
            listener.accountChange(change);
        }
    }

    /**
     * The account's user info changed (a new head picture): the listeners are told to show it
     * again.
     */
    public void requestUserInfo(Context context) {
        notifyChange(AccountChangeListener.USER_INFO_CHANGED);
    }

    /**
     * Tells the listeners that no account is signed in.
     */
    public void notifyFailure() {
        notifyChange(AccountChangeListener.LOGIN_FAILED);
    }

    /**
     * Reports why sign-in failed: 1 the kit is not available, 2 the user did not sign in, 3 the
     * user did not authorise.
     */
    public void onAuthFailure(int reason) {
        Logger.info(TAG, "Account--auth failure: " + reason);
        notifyChange(reason == 2 ? AccountChangeListener.LOGIN_CANCEL : AccountChangeListener.LOGIN_FAILED);
    }

    /**
     * The web SDK reports a finished HMS sign-in: the listeners are told the user info changed when
     * an account is held.
     */
    public void updateLoggingState(Context context, boolean loggedIn) {
        Logger.info(TAG, "Account--web sign-in reported: " + loggedIn);
        if (loggedIn && account != null) {
            notifyChange(AccountChangeListener.USER_INFO_CHANGED);
        }
    }
}
