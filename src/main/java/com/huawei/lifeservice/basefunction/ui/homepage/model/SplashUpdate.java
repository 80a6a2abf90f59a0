/*
 * Keeps splash-screen advert images in the "ad" folder under the local database directory in step
 * with the advert response from AdvertCache. requestSplashAdvert fetches a fresh response and
 * passes it to handleAdvertRsp. A changed tsVersion starts SaveSplashInfoThread, which downloads
 * images whose hash is not yet recorded and removes stale files. An unchanged tsVersion goes
 * through startCheckAndUpdate to CheckAndUpdateSplashInfo, which checks stored files against the
 * length saved at download time. Both threads name files by the SHA-256 of the image URL and
 * report through the shared callback, which may fire several times in one pass.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.model;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.live.core.cache.AdvertCache;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.live.core.http.model.AdvertContent;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 开机广告内容更新
 *
 */
public class SplashUpdate
{
    /**
     * 回调
     */
    public interface CallBack {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailure();
    }

    /**
     * Set by cancel and read by downloadImage's read loop on a worker thread, hence volatile;
     * requestSplashAdvert clears it through reset before each request, so a cancel only stops the
     * download already under way.
     */
    public volatile boolean cancelled = false;
    /**
     * Set by startUpdate; refresh keeps whatever value it already holds.
     */
    public CallBack callback;

    /**
     * 创建开机广告前，先确保目录已创建好
     *
     * @return SplashUpdate
     */
    public static SplashUpdate create() {
        // downloadImage writes its files here; a failed mkdir is only logged, and later writes
        // into the folder then end in downloadImage's IOException branch.
        File adPath = new File(LocalConfig.getDatabaseDir() + "/ad/");
        if (!adPath.exists() && !adPath.mkdir()) {
            Logger.warn("SplashUpdate", "mkdir failed !");
        }
        return new SplashUpdate();
    }

    /**
     * 取消
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * 列取开机广告图文件
     *
     * @return 所有开机广告图文件
     */
    public File[] listAdFiles() {
        // listFiles returns null when the folder is missing or unreadable, a case
        // deleteOldPictures accepts.
        File parent = new File(LocalConfig.getDatabaseDir() + "/ad");
        return parent.listFiles();
    }

    /**
     * True only for a non-null response whose top-level advert list holds at least one group.
     */
    public final boolean hasAdverts(AdvertRsp rsp) {
        return rsp != null && !ArrayUtils.isNullOrEmpty(rsp.getAdvert());
    }

    /**
     * Called from the request callback and from both worker threads, so a CallBack may run off the
     * main thread.
     */
    public final void notifyFailure() {
        Optional.of(callback).ifPresent(CallBack::onFailure);
    }

    public final void notifySuccess() {
        Optional.of(callback).ifPresent(CallBack::onSuccess);
    }

    /**
     * 重置
     */
    public void reset() {
        cancelled = false;
    }

    /**
     * 刷新开机广告
     */
    public void refresh() {
        // Unlike startUpdate, leaves the existing callback in place.
        requestSplashAdvert();
    }

    /**
     * Check And Update Splash Info
     */
    public class CheckAndUpdateSplashInfo extends Thread {
        /**
         * Response to verify, taken from AdvertCache by startCheckAndUpdate.
         */
        public AdvertRsp rsp;

        private CheckAndUpdateSplashInfo(AdvertRsp rsp) {
            this.rsp = rsp;
        }

        @Override
        public void run() {
            Logger.debugObject("SplashUpdate", "run start");

            // Nothing to verify; returns without calling the callback.
            if (!hasAdverts(rsp)) {
                return;
            }

            // Walks every group and item in order, but the first download started ends the whole
            // pass, so at most one image is fetched per run and later items wait for a later run.
            for (int index = 0; index < rsp.getAdvert().size(); index++) {
                AdvertContent advertContent = rsp.getAdvert().get(index);
                if (advertContent != null && !ArrayUtils.isNullOrEmpty(advertContent.getAdverts())) {
                    for (int index2 = 0; index2 < advertContent.getAdverts().size(); index2++) {
                        final AdvertSubContent advertSubContent = advertContent.getAdverts().get(index2);
                        if (advertSubContent != null) {
                            // Items with source 1 and a non-empty PPS id need no local image and
                            // count as ready.
                            if (advertSubContent.getSource() == 1 && !TextUtils.isEmpty(advertSubContent.getPpsAdid())) {
                                notifySuccess();
                            } else {
                                if (!TextUtils.isEmpty(advertSubContent.getImgUrl())) {
                                    // The file name is the SHA-256 of the URL, the same name
                                    // SaveSplashInfoThread uses, so one URL always maps to one
                                    // file.
                                    String imgHash = SHA.sha256Encrypt(advertSubContent.getImgUrl());
                                    File imgFile = new File(LocalConfig.getDatabaseDir() + "/ad/" + imgHash);

                                    if (!imgFile.exists()) {
                                        if (!TextUtils.isEmpty(advertSubContent.getImgUrl())) {
                                            String urlHash = SHA.sha256Encrypt(advertSubContent.getImgUrl());
                                            downloadImage(advertSubContent.getImgUrl(), urlHash,
                                                    LocalConfig.getDatabaseDir() + "/ad/" + urlHash);
                                            return;
                                        } else {
                                            notifyFailure();
                                        }
                                    } else {
                                        // downloadImage stored the server's Content-Length under
                                        // this hash key; the default "0" can only equal the length
                                        // of an empty file, which the 10240-byte check rejects
                                        // anyway.
                                        String length = String.valueOf(imgFile.length());
                                        String newImgHash = SHA.sha256Encrypt(advertSubContent.getImgUrl());
                                        String oldLength = LocalConfig.getStringConfig(newImgHash, "0");
                                        // A size differing from the recorded length, or below
                                        // 10240 bytes (10 KB), makes the file unusable: it is
                                        // deleted and fetched again. Example: recorded "52000"
                                        // with a 30000-byte file on disk triggers a re-download.
                                        if (!length.equals(oldLength) || imgFile.length() < 10240) {
                                            boolean isDeleted = imgFile.delete();
                                            Logger.debugObject("SplashUpdate", "delete -= " + isDeleted);
                                            downloadImage(advertSubContent.getImgUrl(), newImgHash,
                                                    LocalConfig.getDatabaseDir() + "/ad/" + newImgHash);
                                            return;
                                        } else {
                                            Logger.debugObject("SplashUpdate", "run start setAdvertUpdateFinish");
                                            notifySuccess();
                                        }
                                    }
                                } else {
                                    notifyFailure();
                                }
                            }
                        }
                    }
                } else {
                    // A null or empty group reports failure and stops checking all later groups.
                    notifyFailure();
                    return;
                }
            }
        }
    }

    public final void startCheckAndUpdate() {
        Logger.debugObject("SplashUpdate", "checkIconDownLoadSuccess");

        // Uses the cached response only while getIfValid returns it; with no valid cache or a code
        // other than "200" nothing is checked and the callback is not called.
        AdvertRsp advertRsp = AdvertCache.getInstance().getIfValid();
        if (advertRsp == null || !"200".equals(advertRsp.getCode())) {
            Logger.debugObject("SplashUpdate", "checkIconDownLoadSuccess return");

            return;
        }

        CheckAndUpdateSplashInfo checkAndUpdateSplashInfo = new CheckAndUpdateSplashInfo(
                advertRsp);
        checkAndUpdateSplashInfo.start();

    }

    /**
     * 更新开机广告
     * @param callBack 回调
     */
    public void startUpdate(CallBack callBack) {
        callback = callBack;
        requestSplashAdvert();
    }

    public final void requestSplashAdvert()
    {
        // Clears an earlier cancel so the new download can run.
        reset();
        // Offline: returns at once and the callback is not called.
        if (!NetworkUtils.isConnectedToNetwork()) {
            return;
        }
        // loadWithoutCache forces a network fetch; a null result is reported as failure, otherwise
        // the payload goes to handleAdvertRsp, which checks it for null itself.
        AdvertCache.getInstance().loadWithoutCache().thenAccept(new Consumer<Promise.Result<AdvertRsp>>()
        {
            @Override
            public void accept(Promise.Result<AdvertRsp> advertRspResult)
            {
                if (advertRspResult != null) {
                    Logger.info("SplashUpdate", "splash getSplashAdvertInstance");
                    handleAdvertRsp(advertRspResult.getResult());
                } else {
                    notifyFailure();
                    Logger.warn("SplashUpdate", "splash advert request fail!");
                }
            }
        });
    }

    public final void handleAdvertRsp(AdvertRsp advertRsp)
    {
        // Rejects unless the code is "200", tsVersion is present and at least one advert group
        // exists; each rejection notifies failure.
        if (advertRsp == null || !"200".equals(advertRsp.getCode())) {
            notifyFailure();
            return;
        }
        if (advertRsp.getTsVersion() == null) {
            notifyFailure();
            return;
        }

        if (ArrayUtils.isNullOrEmpty(advertRsp.getAdvert())) {
            Logger.info("SplashUpdate", "update splash ad empty");
            notifyFailure();
            return;
        }

        Logger.info("SplashUpdate", "update splash ad success");
        String tsVersion = LocalConfig.getStringConfig("splash_tsVersion", "0");
        // A tsVersion differing from the stored one (default "0", so a first response normally
        // differs) means new content: the version is saved at once and the full save runs. An
        // equal version only re-checks the files already on disk.
        if (!advertRsp.getTsVersion().equals(tsVersion))
        {
            LocalConfig.putStringConfig("splash_tsVersion", advertRsp.getTsVersion());
            SaveSplashInfoThread splashInfoThread = new SaveSplashInfoThread(
                    advertRsp);
            splashInfoThread.start();
        }
        else
        {
            startCheckAndUpdate();
        }
    }

    /**
     * Downloads images of a new advert set and removes files that no longer belong to it.
     */
    public class SaveSplashInfoThread extends Thread
    {
        public AdvertRsp rsp;
        public List<String> imgHashes;
        private SaveSplashInfoThread(AdvertRsp advertRsp)
        {
            rsp = advertRsp;
            imgHashes = new ArrayList<>();
        }

        @Override
        public void run()
        {
            // Hashes recorded by the last pass that completed, stored as an ArrayList string such
            // as "[h1, h2]" and tested below by substring match.
            String imgHasheStr = LocalConfig.getStringConfig("splash_ids", "");

            // Snapshot of the folder taken before the loop and handed to deleteOldPictures at the
            // end.
            File[] files = listAdFiles();
            Logger.info("SplashUpdate", "SaveSplashInfoThread run");
            if (rsp == null || ArrayUtils.isNullOrEmpty(rsp.getAdvert()))
            {
                notifyFailure();
                return;
            }
            boolean hasGroup = false;
            for (int i = 0; i < rsp.getAdvert().size(); i++) {
                AdvertContent advertContent = rsp.getAdvert().get(i);
                if (advertContent != null && !ArrayUtils.isNullOrEmpty(advertContent.getAdverts()))
                {
                    hasGroup = true;
                    // Each non-empty group overwrites the stored advert ctime, so the last such
                    // group wins; 3 is the fallback value given to StringUtils.toInt.
                    LivesSpManager.getInstance().setAdvertCtime(StringUtils.toInt(advertContent.getAdvertCtime(), 3));
                    for (int j = 0; j < advertContent.getAdverts().size(); j++)
                    {
                        AdvertSubContent advertSubContent = advertContent.getAdverts().get(j);
                        if (advertSubContent == null)
                        {
                            continue;
                        }

                        String url = advertSubContent.getImgUrl();
                        if (!TextUtils.isEmpty(url))
                        {
                            String hash = SHA.sha256Encrypt(url);
                            imgHashes.add(hash);
                            // A hash missing from the recorded string starts a download and ends
                            // the run, leaving splash_ids and old files untouched. The next run
                            // sees the already saved tsVersion and goes through
                            // CheckAndUpdateSplashInfo instead.
                            if (!imgHasheStr.contains(hash))
                            {
                                downloadImage(url, hash, LocalConfig.getDatabaseDir() + "/ad/" + hash);
                                return;
                            }
                            else
                            {
                                notifySuccess();
                            }
                        }
                    }
                }
                else
                {
                    // An empty group reports failure, but unlike in CheckAndUpdateSplashInfo the
                    // loop goes on.
                    notifyFailure();
                }
            }
            // Reached only when no download was started; files whose names are not in the new hash
            // list, such as images of adverts dropped from the response, are deleted.
            if (hasGroup)
            {
                String hashesStr = imgHashes.toString();
                LocalConfig.putStringConfig("splash_ids", hashesStr);
                deleteOldPictures(hashesStr, files);
            }
        }
    }

    /**
     * Fetches imgUrl into localFile on the calling thread and reports the outcome. adLenthCOnfig
     * is the config key under which the server's Content-Length is kept for
     * CheckAndUpdateSplashInfo's size check.
     */
    public final void downloadImage(String imgUrl, String adLenthCOnfig, String localFile)
    {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean isSuccess = true;

        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection) new URL(imgUrl).openConnection();

            // Requests an uncompressed body so the number of bytes read can be compared with
            // Content-Length.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setDoInput(true);
            // Applied before connect so the TLS handshake uses these settings.
            configureSsl(conn);
            conn.connect();
            int fileLength = 0;
            // Stored before the size limit is checked, so the length is kept even for an image
            // that is then skipped; getContentLength gives -1 when the server sends no length.
            LocalConfig.putStringConfig(adLenthCOnfig, String.valueOf(conn.getContentLength()));
            fileLength = conn.getContentLength();
            // Bodies over 8 MiB (8,388,608 bytes) are not downloaded; this return skips both
            // notify calls, while the finally block still closes and disconnects.
            if (fileLength > 8 * 1024 * 1024)
            {
                return;
            }
            inputStream = conn.getInputStream();
            fileOutputStream = new FileOutputStream(localFile);
            byte[] buf = new byte[4096];
            int len = 0;
            int currentLength = 0;

            while ((len = inputStream.read(buf)) != -1)
            {
                // A cancel breaks before writing the chunk just read, so the byte count falls
                // short of a known Content-Length and the checks below mark the download failed.
                if (cancelled)
                {
                    break;
                }
                // Example: Content-Length 50000 with 50000 bytes read succeeds; 49000 bytes read
                // fails; a length of -1 also fails, since no byte count equals -1.
                currentLength += len;
                fileOutputStream.write(buf, 0, len);
            }

            // ContentLength不为0且与实际下载的length不等时，下载失败
            if (fileLength != 0 && fileLength != currentLength)
            {
                isSuccess = false;
            }

            // 文件长度为0
            if (currentLength == 0)
            {
                isSuccess = false;
            }

        }
        catch (IOException exception)
        {
            isSuccess = false;
            Logger.debugObject("SplashUpdate", "Stream error--IOException:"
                    + exception.getMessage());
            Logger.error("SplashUpdate", "Stream error--IOException");
        }
        catch (NumberFormatException exception)
        {
            isSuccess = false;
            Logger.error("SplashUpdate", "parseInt error");
        }
        finally
        {
            CloseUtils.close(fileOutputStream);
            CloseUtils.close(inputStream);
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        Logger.debugObject("SplashUpdate", "downloadImgURL");
        // Failure is reported first, then any partial file is removed so CheckAndUpdateSplashInfo
        // later finds it missing and downloads again.
        if (!isSuccess)
        {
            notifyFailure();

            File destFile = new File(localFile);
            if (destFile.exists())
            {
                boolean isDeleted = destFile.delete();
                Logger.debugObject("SplashUpdate", "delete = " + isDeleted);
            }
        }
        else
        {
            Logger.debugObject("SplashUpdate", "downloadImgURL setAdvertUpdateFinish");
            notifySuccess();
        }
    }

    /**
     * Only HTTPS connections are changed: they get the secure socket factory built from the app
     * context and a strict hostname verifier. When the cast yields null the connection is used
     * unchanged.
     */
    public final void configureSsl(HttpURLConnection connection)
    {
        try
        {
            HttpsURLConnection httpsConn = ClassCastUtils.cast(connection, HttpsURLConnection.class);
            if (httpsConn != null)
            {
                Logger.debugObject("SplashUpdate", "HttpsURLConnection");

                Context context = ContextUtils.getAppContext();
                SSLSocketFactory sslSocketFactory = SecureSSLSocketFactoryNew.getInstance(context);
                httpsConn.setSSLSocketFactory(sslSocketFactory);
                httpsConn.setHostnameVerifier(new StrictHostnameVerifier());
            }
        }
        catch (NoSuchAlgorithmException
               | KeyManagementException e)
        {
            // A factory error is only logged; the connection then goes on with the platform's
            // default SSL settings.
            Logger.debugObject("SplashUpdate", "setSSL catch exception:" + e.getMessage());
            Logger.error("SplashUpdate", "setSSL catch exception");
        }
    }

    /**
     * Deletes each file whose name is not a substring of imgHashes; a null or empty array does
     * nothing.
     */
    public static void deleteOldPictures(String imgHashes, File[] files) {
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            // Matching is by substring, so with imgHashes "[abc, def]" a file named "abc" stays
            // and a file named "xyz" is deleted.
            if (file != null && !imgHashes.contains(file.getName())) {
                boolean delete = file.delete();
                if (!delete) {
                    Logger.warn("SplashUpdate", "deleteOldPicture file delete failed!");
                }
            }
        }
    }
}
