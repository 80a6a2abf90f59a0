/*
 * Caches map tiles on disk and keeps the local tile, landmark and indoor data versions in step
 * with the server. Tiles go into a 25 MB DiskLruCache with two values per entry: the tile bytes,
 * and a digest that reads check before returning them. Building an instance opens the shared cache
 * and, once privacy terms have been read, fetches the data version once on an io thread. The
 * result consumer clears the cache when the tile version changes and stores the versions in shared
 * preferences. The cache handle, the enabled flag and the version time are static, so every
 * instance shares them. Tile ids saved in preferences can be posted to a report endpoint and then
 * removed.
 */
package com.huawei.maps.businessbase.manager.tile;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.TileIdsReportClient;
import com.huawei.maps.businessbase.bean.TileIdsReportRequestDTO;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.utils.MapSharedPreUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.Sink;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class TileCache {
    private static final String TILE_ID_KEY = "sp_key_tileId_list";

    private static final String VMP_TILE_VERSION_KEY = "vmpTileVersion";

    private static final String LANDMARK_VERSION = "landmarkVersion";

    private static final String INDOOR_VERSION_KEY = "indoorVersion";

    private static final String DISK_CACHE_SUBDIR = "/VMPTile";

    private static final String TAG = "TileCache";

    /**
     * Held around reads and around clearCache, so a read never runs while the cache is being
     * deleted and reopened.
     */
    public static final Object lock = new Object();

    public static volatile TileCache instance;

    /**
     * Replaced by initDiskCache whenever it is null or closed. getTile and putTile check isClosed
     * before use and return early when it is closed.
     */
    public static volatile DiskLruCache diskLruCache;

    /**
     * Set to false when the version request fails and to true when the server returns a usable
     * tile version. getTile and putTile do not read it; callers see it through isEnabled.
     */
    public static volatile boolean enabled = true;

    /**
     * Passed to the version callable as the last known time. The result consumer raises it only
     * when the server reports a later time.
     */
    public static volatile long mapDataVersionTime = 0L;

    public Disposable versionSubscription;

    /**
     * The disk cache is opened before the version request starts, so the result consumer's
     * clearCache always has a cache to delete.
     */
    public TileCache(Context context) {
        initDiskCache(context);
        if (ServicePermission.isPrivacyRead()) {
            requestTileVersion(context);
        }
    }

    /**
     * Rebuilds the instance when the cache has been closed, not only when the instance is null. A
     * new instance reopens the disk cache and sends a fresh version request, for example after
     * closeCache.
     */
    public static TileCache getInstance() {
        if (instance == null || diskLruCache == null || diskLruCache.isClosed()) {
            synchronized (TileCache.class) {
                if (instance == null || diskLruCache == null || diskLruCache.isClosed()) {
                    instance = new TileCache(CommonUtil.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Produces "?key=" followed by the URL-encoded API key, which getReportUrl appends to the
     * report URL.
     */
    public static String getApiKeyQuery() {
        return "?key=" + UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey());
    }

    /**
     * Does nothing while the cache is open. The size is 25 × 1024 × 1024 = 26,214,400 bytes. The
     * app version code is the cache version, so DiskLruCache drops existing entries when the app
     * version changes. Index 0 holds tile bytes and index 1 holds the digest.
     */
    public static void initDiskCache(Context context) {
        if (diskLruCache == null || diskLruCache.isClosed()) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), DISK_CACHE_SUBDIR);
            long cacheSize = 1024 * 1024 * 25L;
            diskLruCache = DiskLruCache.create(
                    FileSystem.SYSTEM,
                    cacheDir,
                    SystemUtil.getVersionCode(CommonUtil.getContext()),
                    2,
                    cacheSize
            );
        }
    }

    /**
     * Once the cache is closed, getTile returns empty arrays and putTile does nothing, until
     * getInstance builds a new instance.
     */
    public void closeCache() {
        try {
            diskLruCache.close();
        } catch (IOException e) {
            LogM.logError(TAG, "diskLruCache close failed!");
        }
    }

    /**
     * delete closes the cache and removes its files. initDiskCache then sees the closed cache and
     * reopens an empty one in the same directory.
     */
    public void clearCache(Context context) throws IOException {
        synchronized (lock) {
            if (diskLruCache != null && diskLruCache.getDirectory() != null
                && diskLruCache.getDirectory().listFiles() != null) {
                diskLruCache.delete();
                initDiskCache(context);
            } else {
                LogM.logInfo(TAG, "delete tile cache error");
            }
        }
    }

    /**
     * IllegalStateException occurs when the cache is already closed; it is logged in the same way
     * as an I/O failure.
     */
    public void flushCache() {
        try {
            diskLruCache.flush();
        } catch (IOException e) {
            LogM.logError(TAG, "diskLruCache flush failed!");
        } catch (IllegalStateException e) {
            LogM.logError(TAG, "diskLruCache flush failed!" + e.getMessage());
        }
    }

    /**
     * The list is stored as a JSON array of strings. It is removed after reportTileIds returns,
     * and that method catches network errors and returns early on a blank key. So the list is
     * dropped even when nothing was sent. A JSONException while building the request leaves the
     * list in place.
     */
    public void reportSavedTileIds() throws JSONException {
        String tileIdList = MapSharedPreUtil.getString(getTileIdListKey(), null, CommonUtil.getContext());
        if (!TextUtils.isEmpty(tileIdList)) {
            List<String> tileIds = GsonUtil.fromJsonList(tileIdList, String.class);
            if (tileIds != null) {
                reportTileIds(tileIds);
                MapSharedPreUtil.remove(getTileIdListKey(), CommonUtil.getContext());
            }
        }
    }

    /**
     * An empty array is the miss signal for a null key, a closed cache, an absent entry, a digest
     * mismatch or a read error. The stored key is DigestUtil.hashString of the given key.
     */
    public byte[] getTile(String key) {
        if (key == null || diskLruCache.isClosed()) {
            return new byte[0];
        }

        DiskLruCache.Snapshot snapshot = null;
        byte[] tile;
        try {
            synchronized (lock) {
                if (diskLruCache.isClosed()) {
                    LogM.logDebug(TAG, "mDiskLruCache is closed");
                } else {
                    snapshot = diskLruCache.get(DigestUtil.hashString(key));
                }
            }
            // The snapshot is still null when the cache was closed inside the lock or the entry
            // does not exist.
            if (snapshot == null) {
                return new byte[0];
            }

            tile = readSnapshotBytes(snapshot, 0);
            byte[] md5 = readSnapshotBytes(snapshot, 1);
            // Compares the tile bytes with the digest that writeToSinks stored at index 1, so a
            // truncated or altered entry reads as a miss.
            if (DigestUtil.isSameHash(tile, md5)) {
                return tile;
            }
        } catch (IOException e) {
            LogM.logError(TAG, "get tile from cache failed!");
        } catch (IllegalStateException e) {
            LogM.logError(TAG, "get tile from cache failed! " + e.getMessage());
        }
        
        return new byte[0];
    }

    /**
     * edit returns null while another edit of the same entry is open, and the write is then
     * skipped. The entry is committed only when both sinks were written; otherwise abort discards
     * the partial entry.
     */
    public void putTile(byte[] tile, String key) {
        if (key == null || diskLruCache.isClosed()) {
            return;
        }
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(DigestUtil.hashString(key));
            if (editor != null) {
                if (writeToSinks(editor.newSink(0), editor.newSink(1), tile)) {
                    editor.commit();
                    return;
                }
                editor.abort();
            }
        } catch (IOException e) {
            LogM.logError(TAG, "write tile to cache failed!");
        } catch (IllegalStateException e) {
            LogM.logError(TAG, "write tile to cache failed! " + e.getMessage());
        }
    }

    /**
     * Reads up to 1024 bytes at a time until read returns -1, draining the whole value. A
     * 2,500-byte tile takes reads of 1024, 1024 and 452 bytes, then -1.
     */
    public static byte[] readSnapshotBytes(DiskLruCache.Snapshot snapshot, int index) {
        try (Buffer buffer = new Buffer(); Source source = snapshot.getSource(index);) {
            for (long count = source.read(buffer, 1024L);
                 count != -1;
                 count = source.read(buffer, 1024)) {
                // continue to read
            }
            return buffer.readByteArray();
        } catch (IOException e) {
            LogM.logError(TAG, "get stream from cache failed!");
            return new byte[0];
        }
    }

    /**
     * Writes the tile to the first sink and DigestUtil.hashToBytes of the tile to the second. The
     * finally block flushes and closes both sinks on every path, so the editor can then be
     * committed or aborted.
     */
    public static boolean writeToSinks(Sink htmlSink, Sink md5Sink, byte[] tile) {
        if (htmlSink == null || md5Sink == null) {
            return false;
        }
        
        try(Buffer buffer = new Buffer()){
            buffer.write(tile, 0, tile.length);
            htmlSink.write(buffer, tile.length);
            buffer.clear();

            byte[] md5Bytes = DigestUtil.hashToBytes(tile);
            buffer.write(md5Bytes, 0, md5Bytes.length);
            md5Sink.write(buffer, md5Bytes.length);
            buffer.clear();
            return true;
        } catch (IOException e) {
            LogM.logError(TAG, "write bytes to cache failed");
            return false;
        } catch (IllegalStateException e) {
            LogM.logError(TAG, "write bytes to cache failed! diskLruCache is closed!");
            return false;
        } finally {
            try {
                htmlSink.flush();
                htmlSink.close();
                md5Sink.flush();
                md5Sink.close();
            } catch (IOException ioException) {
                LogM.logError(TAG, "close tile sink failed!");
            }
        }
    }

    /**
     * Preference key under which tile ids waiting to be reported are stored.
     */
    public String getTileIdListKey() {
        return TILE_ID_KEY;
    }

    /**
     * Skipped when there is no API key. Any earlier subscription is disposed first, so at most one
     * version request is active. The callable and both consumers run on io threads.
     */
    public void requestTileVersion(Context context) {
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            LogM.logInfo(TAG, "api key is empty");
            return;
        }

        disposeVersionSubscription();

        versionSubscription = Observable.fromCallable(new MapDataVersionCache.MapDataVersionCallable(context,
                        getMapDataVersionTime()))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new TileVersionResultConsumer(context), new TileVersionThrowableConsumer());
    }

    public static long getMapDataVersionTime() {
        return mapDataVersionTime;
    }

    public static long setMapDataVersionTime(long mapDataVersionTime) {
        TileCache.mapDataVersionTime = mapDataVersionTime;
        return mapDataVersionTime;
    }

    public static boolean setEnabled(boolean enabled) {
        TileCache.enabled = enabled;
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Both consumers call this after handling their single result or error, which ends the
     * request.
     */
    public static void unsubscribeVersion(TileCache tileVersionCallable) {
        tileVersionCallable.disposeVersionSubscription();
    }

    /**
     * Clearing the field makes the next requestTileVersion see no active subscription.
     */
    public final void disposeVersionSubscription() {
        if (versionSubscription != null && !versionSubscription.isDisposed()) {
            versionSubscription.dispose();
            versionSubscription = null;
            LogM.logDebug(TAG, "tileVersionCallable unSubscribe");
        }
    }

    /**
     * A JSONException from converting the request is thrown before the try block and reaches the
     * caller. The post runs synchronously on the calling thread, and the response is closed by
     * try-with-resources. Other failures and non-200 codes are only logged.
     */
    public void reportTileIds(List<String> tileIds) throws JSONException {
        TileIdsReportRequestDTO requestParameter = TileIdsReportClient.buildRequestParameter(tileIds);
        JSONObject requestJson = new JSONObject(GsonUtil.toJson(requestParameter));
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "mapApiKey is null");
            return;
        }
        String url = getReportUrl();
        try (Response response = NetClient.getNetClient().getPostFromServer(url, requestJson)) {
            LogM.logWarning("VMPEnd", "request Record_Tile_Log from service success");
            if (response == null || response.getBody() == null) {
                LogM.logError(TAG, "get tile failed, response is null.");
                return;
            }
            if (response.getCode() == 200) {
                LogM.logWarning(TAG, "get record tile log Success. ");
            } else {
                LogM.logError(TAG, "get record tile log failed, response code is : " + response.getCode());
            }
        } catch (IOException e) {
            LogM.logError(TAG, "IOException" + e.getMessage());
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "IllegalArgumentException" + e.getMessage());
        } catch (Exception e) {
            LogM.logError(TAG, "Exception" + e.getMessage());
        }
    }

    public String getReportUrl() {
        return MapHttpClient.getDisplayRecordTileLogUrl() + getApiKeyQuery();
    }

    /**
     * A failed version request turns the cache flag off and releases the subscription.
     */
    public class TileVersionThrowableConsumer implements Consumer<Throwable> {
        private TileVersionThrowableConsumer() {
        }

        @Override
        public void accept(Throwable throwable) {
            LogM.logError(TAG, "get tile version failed!");
            setEnabled(false);
            unsubscribeVersion(TileCache.this);
        }
    }

    /**
     * Parses the server reply, updates the stored versions, then disposes the subscription whether
     * or not parsing succeeded.
     */
    public class TileVersionResultConsumer implements Consumer<String> {
        public Context context;

        private TileVersionResultConsumer(Context context) {
            this.context = context;
        }

        @Override
        public void accept(String result) throws Exception {
            LogM.logDebug(TAG, "get map data version from map service success");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject versionResponse = new JSONObject(result);
                    // optLong yields 0 when the field is absent, so a missing time never replaces
                    // a stored one. With a stored time of 100, a reply of 150 sets 150, while a
                    // reply of 90 keeps 100.
                    long newMapPlVersionTime = versionResponse.optLong("mapDataVersionTimeKey");
                    if (newMapPlVersionTime > getMapDataVersionTime()) {
                        setMapDataVersionTime(newMapPlVersionTime);
                    }
                    // An absent data field gives an empty string, and parsing it throws
                    // JSONException. getString also throws when any of the three keys is missing.
                    // Either case skips every update below.
                    String versionJSON = versionResponse.optString("mapDataVersionDataKey");
                    JSONObject jsonObject = new JSONObject(versionJSON);
                    String tileVersion = jsonObject.getString(VMP_TILE_VERSION_KEY);
                    String landmarkVersion = jsonObject.getString(LANDMARK_VERSION);
                    String indoorVersion = jsonObject.getString(INDOOR_VERSION_KEY);
                    LogM.logDebug(TAG, "get tile version from map service success and version is " + tileVersion);
                    LogM.logDebug(TAG, "get indoorVersion from map service success and version is " + indoorVersion);

                    // An empty or "0" tile version leaves the enabled flag and the cache as they
                    // are. For a stored "A" and a new "B", the cache is cleared before "B" is
                    // saved. If clearing throws, "A" stays stored and the next reply tries again.
                    if (tileVersion != null && !tileVersion.isEmpty() && !tileVersion.equals("0")) {
                        setEnabled(true);
                        String version = MapSharedPreUtil.getString(VMP_TILE_VERSION_KEY, "", context);
                        if (!tileVersion.equals(version)) {
                            clearCache(context);
                            MapSharedPreUtil.putString(VMP_TILE_VERSION_KEY, tileVersion, context);
                        }
                    }

                    // The landmark version is only recorded; nothing else here depends on it.
                    if (!TextUtils.isEmpty(landmarkVersion)) {
                        String landmarkVersionRecord =
                            MapSharedPreUtil.getString(LANDMARK_VERSION, "", CommonUtil.getContext());
                        if (!landmarkVersion.equals(landmarkVersionRecord)) {
                            MapSharedPreUtil.putString(LANDMARK_VERSION, landmarkVersion, CommonUtil.getContext());
                        }
                    }
                    
                    // Unlike the landmark version, the indoor version is stored whenever it
                    // differs from the record, including when it is empty.
                    String indoorVersionRecord = MapSharedPreUtil.getString(INDOOR_VERSION_KEY, "", 
                        CommonUtil.getContext());
                    if (!TextUtils.equals(indoorVersion, indoorVersionRecord)) {
                        MapSharedPreUtil.putString(INDOOR_VERSION_KEY, indoorVersion,
                            CommonUtil.getContext());
                    }
                    
                } catch (JSONException | IOException e) {
                    LogM.logError(TAG, "parsing tile version from response json failed");
                }
            }
            unsubscribeVersion(TileCache.this);
        }
    }
}
