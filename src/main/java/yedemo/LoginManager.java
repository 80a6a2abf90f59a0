package yedemo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sign-in for an order: asks the account manager to sign in and tells the registered callbacks
 * the outcome (on the main thread, after the call returns).
 */
public final class LoginManager implements AccountChangeListener {
    private static final LoginManager INSTANCE = new LoginManager();

    private final List<LoginCallback> callbacks = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(LoginCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(LoginCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The same as {@link #addCallback}; the cashier registers by this name.
     */
    public void registerLoginCallback(LoginCallback callback) {
        addCallback(callback);
    }

    public void unregisterLoginCallback(LoginCallback callback) {
        removeCallback(callback);
    }

    /**
     * The co-login token of the signed-in account (its HwID token, as the web bridge hands it on).
     */
    public String getCologinToken() {
        return AccountManager.getInstance().token;
    }

    public void login(Activity activity) {
        AccountManager manager = AccountManager.getInstance();
        manager.addListener(this);
        main.post(() -> {
            manager.login(activity, false);
        });
    }

    @Override
    public void accountChange(int change) {
        if (change == LOGIN_SUCCESS || change == COALITION_LOGIN_SUCCESS) {
            main.post(() -> AccountManager.getInstance().removeListener(this));
            for (LoginCallback callback : callbacks) {
                callback.onLoginSuccess();
            }
        } else if (change == LOGIN_CANCEL || change == LOGIN_FAILED) {
            main.post(() -> AccountManager.getInstance().removeListener(this));
            for (LoginCallback callback : callbacks) {
                callback.onLoginFailed(change);
            }
        }
    }
}
