package yedemo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks of the legacy screens waiting for a sign-in to finish ({@link LoginManager}); the home
 * page drops them all when it closes.
 */
public final class LoginObserverUtil {
    private static final LoginObserverUtil INSTANCE = new LoginObserverUtil();

    private static final List<LoginCallback> OBSERVERS = new CopyOnWriteArrayList<>();

    private LoginObserverUtil() {
    }

    public static LoginObserverUtil getInstance() {
        return INSTANCE;
    }

    public static void register(LoginCallback callback) {
        if (callback != null && !OBSERVERS.contains(callback)) {
            OBSERVERS.add(callback);
            LoginManager.getInstance().addCallback(callback);
        }
    }

    public static void unregister(LoginCallback callback) {
        OBSERVERS.remove(callback);
        LoginManager.getInstance().removeCallback(callback);
    }

    public static void unregisterAll() {
        for (LoginCallback callback : OBSERVERS) {
            unregister(callback);
        }
    }
}
