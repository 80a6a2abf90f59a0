/*
 * Downloads policy pages to local files and sizes the dialog that shows them. A file's name comes
 * from the policy type and the device language, so each pair is fetched once. getLoadedUrl tells
 * whether the file is there. downloadPolicy fetches the file on a worker thread and reports on the
 * main thread. A failed copy deletes the partial file so it is not taken for a loaded page.
 */
package yedemo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Policy pages of the quick-login screen: downloaded once into the policy dir as
 * {file name}.html from the policy address (UrlConstants.policyBaseUrl), then shown from there.
 */
public class PolicyPageUtils {
    /**
     * The dialog takes 90% of the screen width.
     */
    public static void adjustDialogSize(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080-pixel-wide screen gives a 972-pixel dialog. The height is left as the window had
        // it.
        params.width = (int) (metrics.widthPixels * 0.9f);
        window.setAttributes(params);
    }

    /**
     * The page's file URL when it is already downloaded, else null.
     */
    public static String getLoadedUrl(Activity activity, String policyType) {
        File file = policyFile(activity, policyType);
        // An empty file counts as not downloaded, so it is fetched again.
        return file.isFile() && file.length() > 0 ? "file:///" + file.getAbsolutePath() : null;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // A missing file is not an error; only a failed delete is logged.
        if (file.exists() && !file.delete()) {
            LogPrinter.error("PolicyPageUtils", "cannot delete " + path);
        }
    }

    /**
     * Downloads the page on a worker thread; the callback runs on the main thread.
     */
    public static void downloadPolicy(Activity activity, String policyType, WebLoadCallback callback) {
        // The target file and the base address are resolved on the calling thread, before the
        // worker starts.
        File target = policyFile(activity, policyType);
        String base = UrlConstants.policyBaseUrl();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // An empty base address fails without any network call. Otherwise the file name, for
            // example hwid_privacy_zh-cn.html, is appended after a slash.
            boolean ok = !TextUtils.isEmpty(base) && download(base + "/" + target.getName(), target);
            // The result is posted to the main looper so the callback can change views.
            main.post(() -> {
                if (ok) {
                    callback.onLoadSuccess();
                } else {
                    callback.onLoadFailed();
                }
            });
        }, "policy-download").start();
    }

    private static File policyFile(Activity activity, String policyType) {
        // Type "2" picks the privacy page; any other value, null included, picks the terms.
        String name = PolicyUtils.getPolicyFileName(activity, "2".equals(policyType));
        // The name is appended to the policy dir string with no separator added.
        return new File(StorageUtils.getPolicyDir(activity) + name + ".html");
    }

    private static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 fails before the file is opened, so an earlier copy is
            // left untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The streams are already closed at this point. The partly written file is removed
                // before the error is passed on, so getLoadedUrl does not treat it as a page.
                deleteFile(target.getAbsolutePath());
                throw e;
            }
            return true;
        } catch (IOException e) {
            LogPrinter.error("PolicyPageUtils", "download failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
