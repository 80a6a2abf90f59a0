/*
 * Keeps the map style files on disk in step with a version published by the map service, on behalf
 * of every registered HWMap. Registering a map starts a small state machine held in status. A
 * version request runs on an io thread, and its main-thread consumer compares the remote version
 * with the first line of version.txt in styleDir. On a mismatch, a zip is downloaded to zipPath,
 * unpacked into tempDir and moved over styleDir while the registered maps hold their file locks.
 * Each stage retries up to MAX_RETRY_COUNT times, with the counts carried by the consumer objects,
 * and falls back to ST_INITIAL when they run out.
 */
package com.huawei.maps.businessbase.manager.tile;

import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.HWMap;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.common.utils.ExecutorUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This manager is used to support dynamic map style.
 */
public class MapStyleManager {

    /**
     * Only ST_INITIAL lets fetchMapDataVersion start a check; ST_FILE_UPDATING, set once local
     * files match the remote version, makes registerMap and unregisterMap return early.
     */
    private static final int ST_INITIAL = 0;

    private static final int ST_VERSION_REQUESTING = 1;

    private static final int ST_FILE_UPDATING = 2;

    private static final int ST_FILE_UPDATE_NOT_NEED = 3;

    /**
     * Shared by the version, download and unpack stages; a stage starting at count 0 runs with
     * counts 0, 1, 2 and 3, so at most four attempts in a row.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private static final String LOG_TAG = "MapStyleManager";

    public static MapStyleManager instance = null;

    /**
     * Changes go through a lock on the class object; the list is emptied once a check ends with
     * up-to-date files.
     */
    public volatile List<HWMap> maps = new ArrayList<>();

    /**
     * Written both on the main thread by the consumers and on the pool thread that runs
     * updateMapStyleFiles.
     */
    public volatile int status = ST_INITIAL;

    /**
     * Each new request disposes the previous handle first, and every consumer disposes it on
     * arrival.
     */
    public Disposable subscription;

    /**
     * Zero until a version response is parsed; passed to each MapDataVersionCallable and to
     * MapDataVersionCache.clearCache.
     */
    public long mapDataVersionTime;

    /**
     * Reset to empty when a check starts, then read by every download retry, including those
     * queued from updateMapStyleFiles.
     */
    public String pendingVersion;

    /**
     * This path and the two below are filled lazily by initPaths; an empty value means not yet
     * resolved.
     */
    public String zipPath = "";

    public String styleDir = "";

    public String tempDir = "";

    /**
     * Snapshot taken by acquireFileLocks, so releaseFileLocks unlocks exactly the maps that were
     * locked even if maps changes in between.
     */
    private List<HWMap> lockedMaps = new ArrayList<>();

    /**
     * Synchronized so concurrent first calls share a single instance.
     */
    public static synchronized MapStyleManager getInstance() {
        if (instance == null) {
            instance = new MapStyleManager();
        }
        return instance;
    }

    /**
     * Registers the map and starts checking the map style version.
     *
     * @param map huawei map
     */
    public void registerMap(HWMap map) {
        // Once status reaches ST_FILE_UPDATING, the manager stops tracking maps.
        if (status == ST_FILE_UPDATING) {
            return;
        }

        // A map already in the list is neither added again nor allowed to trigger another check.
        if (maps.contains(map)) {
            return;
        }

        synchronized (MapStyleManager.class) {
            maps.add(map);
        }

        initPaths();
        // Starts a request only when status is ST_INITIAL, so registrations during a running check
        // just join maps.
        fetchMapDataVersion();
    }

    /**
     * Unregisters the map.
     *
     * @param map huawei map
     */
    public void unregisterMap(HWMap map) {
        if (status == ST_FILE_UPDATING) {
            return;
        }

        synchronized (MapStyleManager.class) {
            maps.remove(map);
        }
    }

    public final void fetchMapDataVersion() {
        // A cycle that exhausts its retries resets status to ST_INITIAL, which lets a later
        // registration start over.
        if (status != ST_INITIAL) {
            return;
        }

        status = ST_VERSION_REQUESTING;
        pendingVersion = "";
        cancelSubscription();
        // Without an API key the request is not sent; scheduleVersionFetch(0) tries again five
        // seconds later with count 0.
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            LogM.logWarning(LOG_TAG, "api key is null, need retry");
            scheduleVersionFetch(0);
            return;
        }
        // The first attempt delivers its result or error on the main thread to consumers holding
        // count 0.
        subscription = Observable.fromCallable(
                        new MapDataVersionCache.MapDataVersionCallable(CommonUtil.getContext(),
                                mapDataVersionTime)).subscribeOn(Schedulers.io()).unsubscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapStyleVersionResultConsumer(0),
                        new MapStyleVersionThrowableConsumer(0));
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the caller must be on a
     * Looper thread such as the main thread, where the consumers call this.
     */
    public final void scheduleVersionFetch(int retryVersionCount) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelSubscription();
                // A missing key re-posts with count + 1 without checking MAX_RETRY_COUNT, so this
                // wait repeats every five seconds until a key appears.
                if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
                    LogM.logWarning(LOG_TAG, "api key is null, need retry");
                    scheduleVersionFetch(retryVersionCount + 1);
                    return;
                }
                subscription = Observable.fromCallable(
                                new MapDataVersionCache.MapDataVersionCallable(CommonUtil.getContext(),
                                        mapDataVersionTime)).subscribeOn(Schedulers.io()).unsubscribeOn(
                                Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MapStyleVersionResultConsumer(retryVersionCount),
                                new MapStyleVersionThrowableConsumer(retryVersionCount));
            }
        }, 5 * 1000);
    }

    /**
     * The first attempt runs immediately and every retry waits five seconds, e.g. count 0 gives 0
     * ms and count 2 gives 5000 ms.
     */
    public final void downloadMapStyle(String version, int retryDownloadCount) {
        int downloadDelay = 0;
        if (retryDownloadCount > 0) {
            downloadDelay = 5 * 1000;
        }
        ExecutorUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelSubscription();
                // MapStyleCallable returns an empty array rather than throwing for a null client,
                // a null response or a non-200 code, so those cases reach the empty-bytes branch
                // of MapStyleResultConsumer.
                subscription = Observable.fromCallable(new MapStyleCallable(version)).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new MapStyleResultConsumer(retryDownloadCount),
                                new MapStyleThrowableConsumer(retryDownloadCount));
            }
        }, downloadDelay);
    }

    public final void cancelSubscription() {
        // Can be called repeatedly, because a null or already disposed handle is skipped.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
            LogM.logDebug(LOG_TAG, "MapStyleManager unSubscribe");
        }
    }

    /**
     * The zip and the temporary unpack directory sit in the app cache directory, and the live
     * style directory in the files directory. A failed canonical path leaves that field empty, and
     * the next registration tries again.
     */
    public final void initPaths() {
        if (TextUtils.isEmpty(zipPath)) {
            try {
                zipPath = CommonUtil.getContext().getCacheDir().getCanonicalPath() + File.separator
                    + "map-style.zip";
            } catch (IOException e) {
                LogM.logError(LOG_TAG, "init zip dir IOException");
            }
        }
        if (TextUtils.isEmpty(styleDir)) {
            try {
                styleDir = CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator
                    + "map-style";
            } catch (IOException e) {
                LogM.logError(LOG_TAG, "init target dir IOException");
            }
        }
        if (TextUtils.isEmpty(tempDir)) {
            try {
                tempDir = CommonUtil.getContext().getCacheDir().getCanonicalPath() + File.separator
                    + "map-style-temp";
            } catch (IOException e) {
                LogM.logError(LOG_TAG, "init temp dir IOException");
            }
        }
    }

    /**
     * Runs on a pool thread. It unpacks into a fresh tempDir first, so a bad archive never touches
     * styleDir, then swaps the directories. retryCount belongs to the download that produced this
     * zip, and any failure starts a new download with retryCount + 1.
     */
    public final void updateMapStyleFiles(int retryCount) {
        // Clears leftovers from an earlier attempt before the new unpack.
        FileUtil.deleteRecursively(new File(tempDir));
        boolean result = FileUtil.unzipFile(zipPath, tempDir, true, true);
        if (result) {
            LogM.logDebug(LOG_TAG, "unzip map style files success");
        } else {
            LogM.logError(LOG_TAG, "unzip map style failed");
            // A failed unpack downloads pendingVersion again; downloadMapStyle then waits five
            // seconds because the count is above zero.
            if (retryCount < MAX_RETRY_COUNT) {
                ExecutorUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadMapStyle(pendingVersion, retryCount + 1);
                    }
                });
            } else {
                status = ST_INITIAL;
                LogM.logError(LOG_TAG, "unzip map style failed and reached the maximum number of retries");
            }
            return;
        }

        try {
            // The maps' file locks are held across deleting and moving styleDir, and released on
            // each path: in the catch before rethrowing, otherwise right after the try.
            acquireFileLocks();
            File tb = new File(tempDir);
            File sb = new File(styleDir);
            FileUtil.deleteRecursively(sb);
            // Success needs both the old directory gone and the move from tempDir to succeed; if
            // deletion leaves styleDir behind, the move is skipped and result becomes false.
            if (!sb.exists() && FileUtil.moveFile(tb, sb, true)) {
                result = true;
            } else {
                result = false;
            }
        } catch (Throwable throwable) {
            // release the locks and schedule a retry before rethrowing
            releaseFileLocks();
            LogM.logError(LOG_TAG, "update local map style files failed");
            if (retryCount < MAX_RETRY_COUNT) {
                ExecutorUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadMapStyle(pendingVersion, retryCount + 1);
                    }
                });
            } else {
                status = ST_INITIAL;
                LogM.logError(LOG_TAG, "update local map style files failed and reached the maximum number of retries");
            }
            throw throwable;
        }
        releaseFileLocks();

        // Maps are told to reload before the list is cleared, and ST_FILE_UPDATING then blocks any
        // further registration or check.
        if (result) {
            notifyMapStyleUpdate();
            status = ST_FILE_UPDATING;
            maps.clear();
            LogM.logDebug(LOG_TAG, "update map style success");
        } else {
            LogM.logError(LOG_TAG, "update local map style files failed");
            if (retryCount < MAX_RETRY_COUNT) {
                ExecutorUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadMapStyle(pendingVersion, retryCount + 1);
                    }
                });
            } else {
                status = ST_INITIAL;
                LogM.logError(LOG_TAG, "update local map style files failed and reached the maximum number of retries");
            }
        }
    }

    /**
     * Copies maps under the class lock, then locks each copied map outside it from last to first,
     * skipping null entries.
     */
    public final void acquireFileLocks() {
        synchronized (MapStyleManager.class) {
            lockedMaps = new ArrayList<>(maps);
        }
        for (int i = lockedMaps.size() - 1; i >= 0; --i) {
            HWMap map = lockedMaps.get(i);
            if (map != null) {
                map.getFileLock();
            }
        }
        LogM.logDebug(LOG_TAG, "getFileLock finish");
    }

    /**
     * Walks maps from the end, skipping null entries, on the thread running updateMapStyleFiles.
     */
    public final void notifyMapStyleUpdate() {
        for (int i = maps.size() - 1; i >= 0; --i) {
            HWMap map = maps.get(i);
            if (map != null) {
                map.onUpdateMapStyle();
            }
        }
        LogM.logDebug(LOG_TAG, "onUpdateMapStyle finish");
    }

    /**
     * Resetting the snapshot afterwards means a second call unlocks nothing.
     */
    public final void releaseFileLocks() {
        for (HWMap map : lockedMaps) {
            if (map != null) {
                map.releaseFileLock();
            }
        }
        lockedMaps = new ArrayList<>();
        LogM.logDebug(LOG_TAG, "releaseFileLock finish");
    }

    /**
     * The response is JSON whose mapDataVersionDataKey field is itself a JSON string holding
     * androidMapStyleVersion. An empty version ends the check as not needed. Version "0", an empty
     * response or a parse error counts as a failure, and any other version is compared with the
     * local version.txt.
     */
    public class MapStyleVersionResultConsumer implements Consumer<String> {

        /**
         * Count of the attempt that produced this response; the next attempt receives it
         * incremented.
         */
        public int retryCount;

        public MapStyleVersionResultConsumer(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void accept(String response) {
            LogM.logDebug(LOG_TAG, "get map data version from map service success");

            cancelSubscription();

            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject resJson = new JSONObject(response);
                    // Stored before the version is examined, so retries and clearCache use the
                    // time from this response.
                    mapDataVersionTime = resJson.optLong("mapDataVersionTimeKey");
                    String mapDataVersionDataJson = resJson.optString("mapDataVersionDataKey");
                    JSONObject mapDataVersionData = new JSONObject(mapDataVersionDataJson);
                    String version = mapDataVersionData.optString("androidMapStyleVersion");
                    LogM.logDebug(LOG_TAG, "get map style version from service: " + version);

                    if (TextUtils.isEmpty(version)) {
                        LogM.logError(LOG_TAG, "map style version from service is not exist!");
                        status = ST_FILE_UPDATE_NOT_NEED;
                        return;
                    }

                    // Example: remote "12" with local "12" finishes without a download, while
                    // remote "13" with local "12" stores "13" in pendingVersion and downloads at
                    // count 0. A remote "0" falls through to the retry path below.
                    if (!version.equals("0")) {
                        String localVersion = FileUtil.readFirstLine(styleDir, "version.txt");
                        LogM.logDebug(LOG_TAG, "local map style version is " + localVersion);
                        if (version.equals(localVersion)) {
                            status = ST_FILE_UPDATING;
                            maps.clear();
                            LogM.logDebug(LOG_TAG, "local map style files are the latest");
                        } else {
                            pendingVersion = version;
                            downloadMapStyle(pendingVersion, 0);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    LogM.logError(LOG_TAG, "parsing map style version from response json failed");
                }
            }

            // Every failure outcome clears the cache entry for mapDataVersionTime first; at count
            // 3 no retry follows and status returns to ST_INITIAL.
            MapDataVersionCache.clearCache(mapDataVersionTime);
            if (retryCount < MAX_RETRY_COUNT) {
                scheduleVersionFetch(++retryCount);
            } else {
                status = ST_INITIAL;
                LogM.logError(LOG_TAG, "get map style version failed and reached the maximum number of retries");
            }
        }
    }

    /**
     * Errors from the version request follow the same cache clearing and retry path as a bad
     * response.
     */
    public class MapStyleVersionThrowableConsumer implements Consumer<Throwable> {

        public int retryCount;

        public MapStyleVersionThrowableConsumer(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void accept(Throwable throwable) {
            LogM.logError(LOG_TAG, "get map style version failed!");
            cancelSubscription();
            MapDataVersionCache.clearCache(mapDataVersionTime);
            if (retryCount < MAX_RETRY_COUNT) {
                scheduleVersionFetch(++retryCount);
            } else {
                status = ST_INITIAL;
                LogM.logError(LOG_TAG, "get map style version failed and reached the maximum number of retries");
            }
        }
    }

    /**
     * Saves the archive on the main thread, then unpacks on a pool thread. An empty array or a
     * failed save retries the download, and the pool thread keeps this consumer's count, so unpack
     * failures continue the same sequence.
     */
    public class MapStyleResultConsumer implements Consumer<byte[]> {

        public int retryCount;

        public MapStyleResultConsumer(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void accept(byte[] bytes) {
            cancelSubscription();
            if (bytes != null && bytes.length > 0 && FileUtil.saveBytesToFile(bytes, zipPath)) {
                ThreadPoolManager.getInstance().execute(() -> {
                    updateMapStyleFiles(retryCount);
                });
            } else {
                if (retryCount < MAX_RETRY_COUNT) {
                    // The pre-increment passes the next count, e.g. 1 becomes 2; at 3 the branch
                    // above stops and resets status.
                    downloadMapStyle(pendingVersion, ++retryCount);
                } else {
                    status = ST_INITIAL;
                    LogM.logError(LOG_TAG, "get map style failed and reached the maximum number of retries");
                }
            }
        }
    }

    /**
     * Exceptions thrown by the download, such as those from execute, retry the same way as an
     * empty result.
     */
    public class MapStyleThrowableConsumer implements Consumer<Throwable> {

        public int retryCount;

        public MapStyleThrowableConsumer(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void accept(Throwable throwable) {
            LogM.logError(LOG_TAG, "get map style failed!");
            cancelSubscription();
            if (retryCount < MAX_RETRY_COUNT) {
                downloadMapStyle(pendingVersion, ++retryCount);
            } else {
                status = ST_INITIAL;
                LogM.logError(LOG_TAG, "get map style failed and reached the maximum number of retries");
            }
        }
    }

    /**
     * Downloads the archive for one version over HTTP GET and returns its bytes. It returns an
     * empty array when no client is available, the response is null, or the code is not 200. Once
     * obtained, the response is closed in finally.
     */
    public static class MapStyleCallable implements Callable<byte[]> {

        public String styleVersion;

        public MapStyleCallable(String styleVersion) {
            this.styleVersion = styleVersion;
        }

        @Override
        public byte[] call() throws Exception {
            byte[] responseBody = new byte[0];
            Response<ResponseBody> response = null;
            try {
                HttpClient httpClient = MapNetUtils.getInstance().getHttpClient(8);
                if (httpClient == null) {
                    return responseBody;
                }

                response = httpClient.newSubmit(
                        httpClient.newRequest().method("GET").url(MapHttpClient.getMapStyleUrl(styleVersion)).build())
                        .execute();
                if (response == null) {
                    LogM.logError(LOG_TAG, "map style response from map service is null!");
                    return new byte[0];
                }

                if (200 == response.getCode()) {
                    responseBody = readResponseBody(response);
                } else {
                    LogM.logError(LOG_TAG, "get map style failed! error code: " + response.getCode());
                }
            } finally {
                if (response != null) {
                    response.close();
                }
            }
            return responseBody;
        }

        /**
         * Returns an empty array when the body or its stream is absent, which the consumer treats
         * like a failed download.
         */
        public final byte[] readResponseBody(Response<ResponseBody> response) {
            if (response.getBody() == null || response.getBody().getInputStream() == null) {
                return new byte[0];
            }
            byte[] body = readStream(response.getBody().getInputStream());
            LogM.logDebug(LOG_TAG, "responseBody length: " + body.length);
            return body;
        }

        /**
         * Copies in 1024-byte chunks until read returns -1; an IOException mid-read discards the
         * partial data and yields an empty array. Both streams are closed in finally, so the
         * caller's stream is consumed and closed here.
         */
        public final byte[] readStream(InputStream inputStream) {
            ByteArrayOutputStream byteBuffer = null;
            try {
                byteBuffer = new ByteArrayOutputStream();
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];

                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }
                return byteBuffer.toByteArray();
            } catch (IOException e) {
                return new byte[0];
            } finally {
                IoUtil.closeSafely(LOG_TAG, byteBuffer);
                IoUtil.closeSafely(LOG_TAG, inputStream);
            }
        }
    }
}
