package yedemo;

/**
 * Told how a policy page download ended; called on the main thread.
 */
public interface WebLoadCallback {
    void onLoadSuccess();

    void onLoadFailed();
}
