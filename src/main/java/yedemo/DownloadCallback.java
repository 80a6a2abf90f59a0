package yedemo;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Carries a download's progress from its thread to the screen's handler. Nothing is sent once the
 * manager's current task has been cancelled.
 */
public class DownloadCallback {
    private final DownloadManager manager;

    private final Handler handler;

    public DownloadCallback(DownloadManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public void onSize(long totalBytes) {
        send(DownloadHandler.MSG_SIZE, 0, totalBytes);
    }

    public void onProgress(int percent) {
        send(DownloadHandler.MSG_PROGRESS, percent, null);
    }

    public void onDone(File file) {
        send(DownloadHandler.MSG_DONE, 0, file);
    }

    public void onFail() {
        send(DownloadHandler.MSG_FAIL, 0, null);
    }

    private void send(int what, int arg, Object obj) {
        DownloadTask task = manager.downloadTask;
        if (task != null && task.isCancelled()) {
            return;
        }
        handler.sendMessage(Message.obtain(handler, what, arg, 0, obj));
    }
}
