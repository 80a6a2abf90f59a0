package yedemo;

/**
 * One download of the wallet app: where its progress goes and whether it was cancelled.
 */
public class DownloadTask {
    public DownloadCallback callback;

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
