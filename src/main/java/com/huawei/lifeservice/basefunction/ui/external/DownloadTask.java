/*
 * Downloads the icon of each desk search result into a local file and reports which icon URLs it
 * handled. doInBackground walks searchResults on a worker thread. Each http or https icon URL is
 * fetched with a GET and written to a file in the database directory, named by the SHA-256 hash of
 * the URL. The list of handled URLs goes to onPostExecute, which passes it to the DownLoadBack set
 * with setCallback. A shared executor is created lazily under LOCK for callers to run tasks on.
 */
package com.huawei.lifeservice.basefunction.ui.external;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.live.core.http.message.DeskSearchRsp;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the icons of desk search results into local files
 */
public class DownloadTask extends AsyncTask<String, Integer, List<String>>
{
    /**
     * Shared pool created on first getExecutor call; volatile so the double-checked locking below
     * never hands out a partly built pool.
     */
    public static volatile ExecutorService executor;

    /**
     * search results whose icons are downloaded
     */
    public List<DeskSearchRsp> searchResults;

    /**
     * Stays null until setCallback is called; onPostExecute then skips the notification.
     */
    public DownLoadBack callback = null;

    public final static Object LOCK = new Object();

    private static final String TAG = "DownloadTask";

    /**
     * 8 * 1024 * 1024 = 8388608 bytes; icons whose declared length exceeds this are never written.
     */
    private static final int MAX_FILE_SIZE = 8 * 1024 * 1024;

    public DownloadTask(List<DeskSearchRsp> beans)
    {
        this.searchResults = beans;
    }

    /**
     * Double-checked locking: the unlocked null test avoids taking LOCK once the pool exists, and
     * the second test under LOCK stops two threads from each creating one.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (LOCK) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public List<String> doInBackground(String... arg) {
        List<String> sucList = new ArrayList<>();
        List<DeskSearchRsp> list = searchResults;
        DeskSearchRsp bean;
        String surl;
        String filename;

        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            surl = bean.getSUGGEST_COLUMN_ICON_1();
            // A null or empty icon URL is added to the result unchanged (see the else branch), so
            // the callback can receive null or empty entries.
            if (!TextUtils.isEmpty(surl)) {
                // Hashing the URL means the same icon always maps to the same file name, so a
                // repeated URL overwrites its earlier file.
                filename = SHA.sha256Encrypt(surl);
                String absolutePath = LocalConfig.getDatabaseDir() + '/' + filename;
                File file = null;
                // URLs with any other scheme are skipped and never added to the result.
                if (URLUtil.isHttpUrl(surl) || URLUtil.isHttpsUrl(surl)) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    HttpURLConnection conn = null;
                    try {
                        file = new File(absolutePath);
                        ensureParentDir(file);
                        // createNewFile returns false when the file already exists; this is only
                        // logged, and the download goes on and overwrites it.
                        if (!file.createNewFile()) {
                            Logger.debugObject(TAG, "file createNewFil fail!");
                        }
                        URL url = new URL(surl);
                        conn = (HttpURLConnection) url.openConnection();

                        if (conn != null) {
                            conn.setReadTimeout(45000);
                            conn.setRequestMethod("GET");
                            conn.setDoInput(true);
                            conn.connect();
                            // A response other than 200 throws nothing and adds nothing, so that
                            // URL is simply missing from the result.
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                int fileSize = conn.getContentLength();
                                int numRead = 0;
                                int totalRead = 0;
                                int readPercent = -1;
                                // too large icons are not downloaded but still reported
                                if (fileSize > MAX_FILE_SIZE) {
                                    sucList.add(surl);
                                    // The finally block still runs on continue, so the connection
                                    // is disconnected even though no stream was opened.
                                    continue;
                                }
                                is = conn.getInputStream();
                                fos = new FileOutputStream(file);
                                byte[] buf = new byte[1024];
                                while ((numRead = is.read(buf)) != -1) {
                                    totalRead = totalRead + numRead;
                                    // Example: with fileSize 2048 and 1024-byte reads, the first
                                    // read gives 50 and the second gives 100.
                                    int percent = (int) (totalRead * 100.0 / fileSize);
                                    fos.write(buf, 0, numRead);
                                    // The final chunk is always published; earlier chunks are
                                    // published only when the whole-number percent changes.
                                    if (totalRead == fileSize) {
                                        publishProgress(percent);
                                    } else if (readPercent != percent) {
                                        readPercent = percent;
                                        publishProgress(percent);
                                    }
                                }
                                fos.flush();
                                sucList.add(surl);
                            }
                        }
                    } catch (IOException e) {
                        Logger.warn(TAG, "Stream error--IOException");
                        publishProgress(-1);
                    } finally {
                        // Runs on every path, including the oversized-icon continue, so each
                        // iteration releases its own streams and connection.
                        closeStreams(is, fos);
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            } else {
                sucList.add(surl);
            }
        }
        return sucList;
    }


    /**
     * mkdirs also returns false when the directory already exists, so this message can appear even
     * though nothing failed.
     */
    public final void ensureParentDir(File destinationFile) {
        if (!destinationFile.exists() && destinationFile.getParentFile() != null
            && !destinationFile.getParentFile().mkdirs()) {
            Logger.debugObject(TAG, "file getParentFile() mkdirs fail");
        }
    }

    /**
     * Runs on the UI thread with the list built by doInBackground.
     */
    @Override
    public void onPostExecute(List<String> sufList) {
        super.onPostExecute(sufList);
        if (sufList != null && callback != null) {
            callback.onDownloadComplete(sufList);
        }
    }


    public void setCallback(DownLoadBack call) {
        this.callback = call;
    }

    /**
     * Only calls the parent, so the published percentages are not shown anywhere in this class.
     */
    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    /**
     * Each stream is closed in its own try, so a failure closing the input stream still lets the
     * output stream be closed.
     */
    public final void closeStreams(InputStream is, FileOutputStream fos)
    {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ie) {
                Logger.warn(TAG, "close inputstream fail!");
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException re) {
                Logger.warn(TAG, "close fileoutputstream fail!");
            }
        }
    }
}
