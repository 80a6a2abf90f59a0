package yedemo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pages of the legacy screens that follow the account's changes while they are open; the home
 * page drops them all when it closes.
 */
public final class AccountObserverUtil {
    private static final AccountObserverUtil INSTANCE = new AccountObserverUtil();

    private static final List<AccountChangeListener> OBSERVERS = new CopyOnWriteArrayList<>();

    private AccountObserverUtil() {
    }

    public static AccountObserverUtil getInstance() {
        return INSTANCE;
    }

    public static void register(AccountChangeListener observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
            AccountManager.getInstance().addListener(observer);
        }
    }

    public static void unregister(AccountChangeListener observer) {
        OBSERVERS.remove(observer);
        AccountManager.getInstance().removeListener(observer);
    }

    public static void unregisterAll() {
        for (AccountChangeListener observer : OBSERVERS) {
            unregister(observer);
        }
    }
}
