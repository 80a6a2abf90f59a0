/*
 * Runs one wallet download on its own thread and reports only through the task's callback. It
 * reads the address and opens the connection, then reports the length. It copies the body in 8 KB
 * chunks to the cache file, reports each change of whole percent, and finally reports done. A
 * missing address, a non-200 answer or an I/O error reports failure instead. The task's cancel
 * flag is checked before each chunk is written, and a cancelled download ends without any report.
 */
package yedemo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the wallet app package into the app's cache as wallet.apk, telling the task's
 * callback the size, the progress in whole percent, and the end. The package's address is the
 * setting "walletapi.download.url" (a system property); with none set the download fails.
 */
public class DownloadThread extends Thread {
    private static final String TAG = "WalletDownload";

    private final DownloadTask task;

    private final Context context;

    public DownloadThread(DownloadTask task, Context context) {
        super("wallet-download");
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        // Read from the JVM system properties with "" as the default, so a missing setting takes
        // the same path as an empty one.
        String url = System.getProperty("walletapi.download.url", "");
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "no download url set");
            task.callback.onFail();
            return;
        }
        // FileOutputStream truncates the file, so an earlier wallet.apk in the cache folder is
        // overwritten.
        File target = new File(context.getCacheDir(), "wallet.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 ends the download as a failure without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                task.callback.onFail();
                return;
            }
            // This is -1 when the server sends no length. The percent then stays 0 below, so no
            // progress is ever reported.
            long total = connection.getContentLengthLong();
            task.callback.onSize(total);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after a chunk is read but before it is written. A cancel therefore
                    // leaves a partial file and sends neither done nor failure, while the streams
                    // are still closed and the connection is disconnected.
                    if (task.isCancelled()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Integer percent of bytes written; for example, 4096 of 10000 bytes gives
                    // 409600 / 10000 = 40. done * 100 is computed as a long.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only a change of percent is reported, so the handler gets about one message
                    // per percent however many chunks arrive.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        task.callback.onProgress(percent);
                    }
                }
            }
            // Reached only after the body has been read to end of stream without a cancel.
            task.callback.onDone(target);
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + e.getMessage());
            task.callback.onFail();
        } finally {
            // Runs on every exit, including cancel, a bad status and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
