package yedemo;

/**
 * Told when the legacy HwID account signs in or fails to.
 */
public interface AccountChangeListener {
    void onAccountChanged(AccountManager manager);

    void onAccountFailure(int reason);
}
