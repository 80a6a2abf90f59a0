package yedemo;

/**
 * Holds the current wallet download; a new confirm replaces it, cancel stops it.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public DownloadTask downloadTask;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void cancel() {
        DownloadTask task = downloadTask;
        if (task != null) {
            task.cancel();
        }
    }
}
