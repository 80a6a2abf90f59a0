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

    public void login(Activity activity) {
        AccountManager manager = AccountManager.getInstance();
        manager.addListener(this);
        main.post(() -> {
            manager.login(activity, false);
            manager.removeListener(this);
        });
    }

    @Override
    public void accountChange(int change) {
        if (change == LOGIN_SUCCESS || change == COALITION_LOGIN_SUCCESS) {
            for (LoginCallback callback : callbacks) {
                callback.onLoginSuccess();
            }
        } else if (change == LOGIN_CANCEL || change == LOGIN_FAILED) {
            for (LoginCallback callback : callbacks) {
                callback.onLoginFailed(change);
            }
        }
    }
}
