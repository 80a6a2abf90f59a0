/*
 * Serves the map engine's tile requests: each request is checked for network and a shielded-tile
 * list, optionally answered from a local tile cache, and otherwise turned into a type-specific URL
 * and fetched over the network. Fetched bytes go back through the engine's callback, may be
 * written to the cache under the same key used for the lookup, and are logged as tile IDs in
 * batches. Satellite tiles get extra handling: provider switching, token refresh and a throttled
 * provider refresh. A separate entry point posts a batch of level-tile versions and returns the
 * raw response, and cancellation rebuilds the tile URL to tell the network client which request to
 * stop.
 */
package com.huawei.maps.businessbase.manager.tile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.framework.network.util.HttpUtils;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.PullMapRequestBean;
import com.huawei.map.mapapi.model.VmpChangedRequestBean;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteProviderUtil;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteTileRequestHelper;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.TileReportHelper;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tile request handler
 *
 */
public class TileRequestHandler
        implements HWMap.UrlRequestListener, HWMap.UrlCancelListener, HWMap.VmpChangedListener {
    /**
     * Number of recorded tile IDs at which recordTile reports the batch and starts over; the 100th
     * recorded tile triggers the report instead of another save.
     */
    private static final int TILE_LOG_BATCH_THRESHOLD = 100;
    private static final String TAG = "TileRequestHandler";

    private static final String TILE_TYPE = "tileType";
    /**
     * The coordinate fragments carry their own leading ampersand, so each must come after a first
     * parameter that already follows the question mark.
     */
    private static final String X = "&x=";
    private static final String Y = "&y=";
    private static final String Z = "&z=";
    private static final String TILE_VERSION = "&tileVersion=v2";
    private static final String TILE_VERSION_V4 = "&tileVersion=v4";
    private static final String VMP_DATA_VERSION = "&dataVersion=";

    /**
     * Shared-preference keys whose stored values become the version segment of the terrain,
     * display and indoor paths.
     */
    private static final String VMP_VERSION = "vmpTileVersion";
    private static final String INDOOR_VERSION = "indoorVersion";
    /**
     * Remote-config key read by isVmpUpdateEnabled; when the result is true the local tile cache
     * is neither read nor written.
     */
    private static final String VMP_UPDATE = "VMP_UPDATE";
    private static final String TRUE_STR = "true";
    /**
     * Minimum interval between satellite provider refreshes, enforced through DoubleClickUtil
     * under REFRESH_SATELLITE_PROVIDER.
     */
    private static final long MILLI_SECS_IN_30_SECS = 30 * 1000L;

    private static final int STATUS_CODE_200 = 200;
    /**
     * For satellite tiles, a 202 response makes requestFromService try another provider, and a 401
     * response makes it fetch a new access token.
     */
    private static final int SATELLITE_STATUS_202 = 202;
    private static final int SATELLITE_STATUS_401 = 401;
    private static final String REFRESH_SATELLITE_PROVIDER = "refreshSatelliteProvider";

    /**
     * Tile IDs recorded since the last batch report. They are changed only inside the synchronized
     * recordTile, and the whole list is also saved as JSON in shared preferences after each
     * addition below the threshold.
     */
    public final List<String> tileRecords = new ArrayList<>();
    /**
     * Count of records since the last report. recordTile resets it when the list is empty, so it
     * stays in step with tileRecords.
     */
    public int recordCount = 0;

    /**
     * 回调函数接口
     */
    public interface OnResultFailListener {
        /**
         * Called by requestFromService on the null-response, generic error-code and IOException
         * paths.
         */
        void onResultFail();
    }

    /**
     * Optional; each call site wraps it in Optional, so a null listener just skips the
     * notification.
     */
    public OnResultFailListener resultFailListener;

    @Override
    public boolean startUrlRequest(PullMapRequestBean pullMapRequestBean, HWMap.UrlRequestCallback urlRequestCallback) {
        // Requests of the VMP type show a toast at each stage so their progress is visible on
        // screen.
        if (isVmpType(pullMapRequestBean.getTileType())) {
            AbstractMapUIController.getInstance().showToast("start vmp request: " + describeTile(pullMapRequestBean));
        }
        // No network
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logWarning(TAG, "net work error, no need to reqeust tile");
            return false;
        }
        // Skip shielded area
        if (isTileShielded(pullMapRequestBean)) {
            return false;
        }
        // Built once and handed to requestFromService, so a fetched tile is stored under exactly
        // the key that was looked up. The key holds type, coordinates, language and political view
        // but no API key.
        String locCacheTag = buildCacheKey(pullMapRequestBean);

        // load cache only when vmp update is disabled; traffic and satellite tiles are never read from the cache
        if (!isVmpUpdateEnabled() && !isTrafficType(pullMapRequestBean.getTileType())
                && !isSatelliteType(pullMapRequestBean.getTileType())) {
            byte[] mapBuf = TileCache.getInstance().getTile(locCacheTag);
            // A null or zero-length buffer counts as a miss and falls through to the network path.
            if ((mapBuf != null) && (mapBuf.length != 0)) {
                if (isVmpType(pullMapRequestBean.getTileType())) {
                    AbstractMapUIController.getInstance().showToast("vmp request load cache finish: " + describeTile(pullMapRequestBean));
                }
                urlRequestCallback.onResponse(mapBuf, STATUS_CODE_200);
                return true;
            }
        }

        // Failed case
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "api key is null");
            if (isVmpType(pullMapRequestBean.getTileType())) {
                AbstractMapUIController.getInstance().showToast("api key is null");
            }
            return false;
        }

        // cache miss, or didn't have cache, we should offer a request to server
        String url = getTileUrl(pullMapRequestBean, false);

        return requestFromService(pullMapRequestBean, url, locCacheTag, urlRequestCallback, false);
    }

    @Override
    public void cancelUrlRequest(PullMapRequestBean pullMapRequestBean) {
        if (isVmpType(pullMapRequestBean.getTileType())) {
            AbstractMapUIController.getInstance().showToast("cancel vmp request: " + describeTile(pullMapRequestBean));
        }

        // Rebuilds the URL the same way startUrlRequest does. As long as the stored versions and
        // key have not changed in between, cancelTileRequest receives the same string that was
        // requested.
        String tileUrl = getTileUrl(pullMapRequestBean, false);

        NetClient.getNetClient().cancelTileRequest(tileUrl);
    }

    @Override
    public boolean vmpChangedRequest(List<VmpChangedRequestBean> requestBeanList, HWMap.UrlRequestCallback urlRequestCallback) {
        AbstractMapUIController.getInstance().showToast("cancel vmp changed");
        LogM.logWarning(TAG, "send vmp changed request.");
        JSONObject param = buildVmpChangedParam(requestBeanList);
        if (param == null) {
            LogM.logError(TAG, "vmp change request param is null.");
            urlRequestCallback.onFailure(-1);
            return false;
        }
        String apiKey = MapApiKeyClient.getMapApiKey();
        if (TextUtils.isEmpty(apiKey)){
            LogM.logInfo(TAG, "api key is empty");
            return  false;
        }
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append(MapHttpClient.getMapVmpChangedUrl()).append("?");
        urlStringBuilder.append("key=").append(UrlEncodeUtil.encode(apiKey));
        String url = urlStringBuilder.toString();
        if (!MapHttpClient.checkUrlValid(url)) {
            urlRequestCallback.onFailure(-1);
            return false;
        }
        // try-with-resources closes the response on every return path, including after the body
        // has been read with bytes().
        try (Response<ResponseBody> response = NetClient.getNetClient().getVmpChangedFromServer(url, param)) {
            if (response == null) {
                LogM.logError(TAG, "get vmp changed response from server is null");
                urlRequestCallback.onFailure(-1);
                return false;
            }
            if (response.getCode() == STATUS_CODE_200 && response.getBody() != null) {
                LogM.logWarning(TAG, "get vmp changed response from server success");
                // bytes() may throw IOException; the catch below turns that into onFailure(-1).
                urlRequestCallback.onResponse(response.getBody().bytes(), STATUS_CODE_200);
                return true;
            } else {
                urlRequestCallback.onFailure(-1);
                return false;
            }
        } catch (IOException e) {
            LogM.logError(TAG, "get vmpChanged exception: " + e.getMessage());
            urlRequestCallback.onFailure(-1);
            return false;
        }
    }

    /**
     * The tile type arrives as a string code, and each of these checks compares it to one fixed
     * code; getTileUrl uses them to pick a URL scheme.
     */
    public final boolean isSatelliteType(String requestType) {
        return "5".equals(requestType);
    }

    public final boolean isTerrainType(String requestType) {
        return "6".equals(requestType);
    }

    public final boolean isVmpType(String requestType) {
        return requestType.equals("7");
    }

    public final boolean is3DMarkType(String requestType) {
        return "23".equals(requestType);
    }


    /**
     * Determines whether it is traffic type.
     */
    public final boolean isTrafficType(String requestType) {
        return "8".equals(requestType);
    }

    public final boolean is4KRouteType(String requestType) {
        return "27".equals(requestType);
    }

    /**
     * Formats as z_y_x, for example z=12, y=1500, x=3200 gives "12_1500_3200". This is the form
     * recordTile stores, while isTileShielded builds its key in x_y_z order.
     */
    public final String describeTile(PullMapRequestBean pullMapRequestBean) {
        return pullMapRequestBean.getZLevel() + "_" + pullMapRequestBean.getTileY() + "_" + pullMapRequestBean.getTileX();
    }

    /**
     * Query for vmp tiles
     */
    public static String buildBaseQuery(PullMapRequestBean bean) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("?");
        buffer.append(TILE_TYPE).append("=").append(bean.getTileType());
        buffer.append(X).append(bean.getTileX());
        buffer.append(Y).append(bean.getTileY());
        buffer.append(Z).append(bean.getZLevel());
        buffer.append("&").append("key").append("=").append(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()));
        buffer.append(TILE_VERSION);
        return buffer.toString();
    }

    /**
     * Query for 3D landmark tiles, carrying the stored landmark dataVersion
     */
    public static String buildLandmarkQuery(PullMapRequestBean bean) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("?").append(TILE_TYPE).append("=").append(bean.getTileType());
        buffer.append(X).append(bean.getTileX());
        buffer.append(Y).append(bean.getTileY());
        buffer.append(Z).append(bean.getZLevel());
        buffer.append(TILE_VERSION_V4);
        String dataVersion = MapSharedPreUtil.getString("landmarkVersion", "", CommonUtil.getContext());
        buffer.append(VMP_DATA_VERSION).append( dataVersion);
        return buffer.toString();
    }

    /**
     * Query used as the tile cache key
     */
    public static String buildCacheKey(@NonNull PullMapRequestBean pullValue) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("?").append(TILE_TYPE).append("=").append(pullValue.getTileType());
        buffer.append(X).append(pullValue.getTileX());
        buffer.append(Y).append(pullValue.getTileY());
        buffer.append(Z).append(pullValue.getZLevel());
        buffer.append("&language=").append(pullValue.getLanguage());
        buffer.append(TILE_VERSION_V4);
        return buildPoliticalUrl(buffer);
    }

    /**
     * Looks up "x_y_z" in the shielded set, for example x=3200, y=1500, z=12 gives "3200_1500_12".
     * A null set means nothing is shielded.
     */
    public final boolean isTileShielded(PullMapRequestBean pullValue) {
        long x = pullValue.getTileX();
        long y = pullValue.getTileY();
        int z = pullValue.getZLevel();
        Set<String> shieldSet = POIShieldedListUtil.getInstance().getShieldedTileIds();
        boolean isShield = false;
        if (null != shieldSet && shieldSet.contains(x + "_" + y + "_" + z)) {
            isShield = true;
            LogM.logWarning(TAG, "tile has been shielded, no need to request");
        }
        return isShield;
    }

    /**
     * build vmp param
     */
    public final JSONObject buildVmpChangedParam(List<VmpChangedRequestBean> requestBeanList) {
        try{
            JSONObject result = new JSONObject();
            JSONArray levelTile = new JSONArray();
            for(VmpChangedRequestBean bean: requestBeanList){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("levelTileId", bean.getLevelTileId());
                jsonObject.put("lastDataVersion", bean.getLastDataVersion());
                levelTile.put(jsonObject);
            }
            result.put("levelTiles", levelTile);
            return result;
        }catch (JSONException e){
            LogM.logError(TAG, "build vmpChangedRequest param failed.");
        }
        return null;
    }

    /**
     * A missing config value counts as enabled. Any value other than the exact string "true"
     * disables VMP update, which turns the tile cache back on.
     */
    public static boolean isVmpUpdateEnabled() {
        Object value = MapRemoteConfig.getInstance().getValue(VMP_UPDATE);
        return value == null ? true : TRUE_STR.equals(value);
    }

    /**
     * Used for terrain tiles. Gives "/<version>/z/x/y?key=<encoded key>", and the version segment
     * is left out when nothing is stored, for example "/4/3/5?key=...".
     */
    public final String buildVmpPath(@NonNull PullMapRequestBean pullMapRequestBean) {
        String vmpTileVersion = MapSharedPreUtil.getString(VMP_VERSION, "", CommonUtil.getContext());
        StringBuilder vmpBuffer = new StringBuilder();
        vmpBuffer.append("/");
        if (!TextUtils.isEmpty(vmpTileVersion)) {
            vmpBuffer.append(vmpTileVersion).append("/");
        }
        vmpBuffer.append(pullMapRequestBean.getZLevel()).append("/");
        vmpBuffer.append(pullMapRequestBean.getTileX()).append("/");
        vmpBuffer.append(pullMapRequestBean.getTileY());
        vmpBuffer.append("?key=").append(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()));
        return vmpBuffer.toString();
    }

    /**
     * Same path layout as buildVmpPath but with the indoor version key, and it ends at the y
     * coordinate with no query string or API key.
     */
    public static String buildIndoorPath(@NonNull PullMapRequestBean pullMapRequestBean) {
        String vmpTileVersion = MapSharedPreUtil.getString(INDOOR_VERSION, "", CommonUtil.getContext());
        StringBuilder indoorBuffer = new StringBuilder();
        indoorBuffer.append("/");
        if (!TextUtils.isEmpty(vmpTileVersion)) {
            indoorBuffer.append(vmpTileVersion).append("/");
        }
        indoorBuffer.append(pullMapRequestBean.getZLevel()).append("/");
        indoorBuffer.append(pullMapRequestBean.getTileX()).append("/");
        indoorBuffer.append(pullMapRequestBean.getTileY());
        return indoorBuffer.toString();
    }

    /**
     * /version/15/level/x/y/ followed by language, tileType, key, tileVersion and political view
     */
    public static String buildDisplayPath(@NonNull PullMapRequestBean pullValue) {
        String vmpTileVersion = MapSharedPreUtil.getString(VMP_VERSION, "", CommonUtil.getContext());
        if (ValidateUtil.isBlank(vmpTileVersion)) {
            // A blank stored version is replaced by this fixed string, so the version segment is
            // always present and the emptiness check below always passes.
            vmpTileVersion = "00000000000";
        }
        StringBuilder vmpBuffer = new StringBuilder();
        vmpBuffer.append("/");
        if (!TextUtils.isEmpty(vmpTileVersion)) {
            vmpBuffer.append(vmpTileVersion).append("/");
        }
        vmpBuffer.append(15).append("/");
        vmpBuffer.append(pullValue.getZLevel()).append("/");
        vmpBuffer.append(pullValue.getTileX()).append("/");
        vmpBuffer.append(pullValue.getTileY()).append("/");
        vmpBuffer.append("?language=").append(pullValue.getLanguage());
        vmpBuffer.append("&tileType=").append(pullValue.getTileType());
        vmpBuffer.append("&key=").append(UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey()));
        vmpBuffer.append(TILE_VERSION_V4);
        return buildPoliticalUrl(vmpBuffer);
    }

    /**
     * Selects the URL scheme by tile type code, with display-service tiles as the fallback for
     * unmatched codes. needChangeProvider affects only the satellite branch, where the helper
     * builds the whole URL.
     */
    public final String getTileUrl(@NonNull PullMapRequestBean pullValue, boolean needChangeProvider) {
        String result;
        if (isVmpType(pullValue.getTileType())) {
            result = MapHttpClient.getMapDisplayServiceUrl() + buildBaseQuery(pullValue);
        } else if (isTrafficType(pullValue.getTileType())) {
            result = MapHttpClient.getMapRouteUrl() + buildRouteQuery(pullValue);
            // Traffic and 4K route tiles share the route query, and a non-empty encryption value
            // is appended as the md5 parameter.
            if (pullValue.getEncryption() != null) {
                // Logs only whether the value is present, not the value itself.
                LogM.logWarning(TAG, "contain id: " + !pullValue.getEncryption().isEmpty());
                if (!pullValue.getEncryption().isEmpty()) {
                    result += "&md5=" + pullValue.getEncryption();
                }
            }
        } else if (is4KRouteType(pullValue.getTileType())) {
            result = MapHttpClient.get4KRouteUrl() + buildRouteQuery(pullValue);
            if (pullValue.getEncryption() != null) {
                LogM.logWarning(TAG, "4k traffic url contain id: " + !pullValue.getEncryption().isEmpty());
                if (!pullValue.getEncryption().isEmpty()) {
                    result += "&md5=" + pullValue.getEncryption();
                }
            }
        } else if (isTerrainType(pullValue.getTileType())) {
            result = MapHttpClient.getTerrainRasterUrl() + buildVmpPath(pullValue);
        } else if (isSatelliteType(pullValue.getTileType())) {
            result = SatelliteTileRequestHelper.getInstance().getSatelliteTileUrl(pullValue, needChangeProvider);
        } else if (is3DMarkType(pullValue.getTileType())) {
            result = MapHttpClient.getMapService3DMarkUrl() + buildLandmarkQuery(pullValue);
        } else if ("10".equals(pullValue.getTileType())) {
            result = MapHttpClient.getInDoorUrl() + buildIndoorPath(pullValue);
        } else {
            result = MapHttpClient.getDisplayServiceTileUrl() + buildDisplayPath(pullValue);
        }
        return result;
    }

    /**
     * Appends to the caller's buffer in place and returns its text. Codes that are null or not
     * exactly two characters are left out, with only a warning logged.
     */
    public static String buildPoliticalUrl(@NonNull StringBuilder buffer) {
        String politicalCode = ServicePermission.getPoliticalView();
        if (politicalCode != null && politicalCode.length() == 2) {
            buffer.append("&political=");
            buffer.append(politicalCode);
        } else {
            LogM.logWarning(TAG, "politicalCode error");
        }
        return buffer.toString();
    }

    /**
     * Reads in 1024-byte chunks until end of stream. An IOException is passed on, so a broken
     * stream is never taken for an empty tile. The input stream is not closed here.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        long start = System.currentTimeMillis();
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        try {
            while ((count = inputStream.read(data)) != -1) {
                outStream.write(data, 0, count);
            }
            LogM.logDebug(TAG, "readData costTime=" + (int) (System.currentTimeMillis() - start));
            // toByteArray copies the data before the finally block closes the output stream, so
            // closing does not affect the returned bytes.
            return outStream.toByteArray();
        } finally {
            try {
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                LogM.logError(TAG, "outStream err ");
            }
        }
    }

    /**
     * Begins with "?x=" because the X constant starts with an ampersand; for example
     * "?x=3200&y=1500&z=12".
     */
    public final String buildRouteQuery(PullMapRequestBean bean) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("?x=").append(bean.getTileX());
        buffer.append(Y).append(bean.getTileY());
        buffer.append(Z).append(bean.getZLevel());
        return buffer.toString();
    }

    /**
     * VMP, traffic, terrain and satellite tiles are not recorded. Each other tile is added as
     * z_y_x; below the threshold the whole list is saved as JSON in shared preferences, and at the
     * threshold the list is reported, cleared and its saved copy removed. The lock keeps the list,
     * the count and the saved copy in step across threads.
     */
    public synchronized void recordTile(PullMapRequestBean pullValue) throws JSONException {
        if (!isVmpType(pullValue.getTileType()) && !isTrafficType(pullValue.getTileType())
                && !isTerrainType(pullValue.getTileType()) && !isSatelliteType(pullValue.getTileType())) {
            // tileRecords is public, so the count is reset whenever the list is found empty,
            // keeping it equal to the list size.
            if (0 == tileRecords.size()) {
                recordCount = 0;
            }
            String tileId = describeTile(pullValue);
            tileRecords.add(tileId);
            recordCount++;
            if (recordCount >= TILE_LOG_BATCH_THRESHOLD) {
                TileCache.getInstance().reportTileIds(tileRecords);
                recordCount = 0;
                tileRecords.clear();
                MapSharedPreUtil.remove(TileCache.getInstance().getTileIdListKey(), CommonUtil.getContext());
            } else {
                String recordListStr = GsonUtil.toJson(tileRecords);
                MapSharedPreUtil.putString(TileCache.getInstance().getTileIdListKey(), recordListStr, CommonUtil.getContext());
            }
        }
    }

    /**
     * Fetches tileUrl and handles it by status code: 200 delivers and may cache the tile;
     * satellite 202 retries through another provider; satellite 401 requests a new token; other
     * codes report failure. Only a delivered 200 tile is recorded and returns true.
     * needChangeProvider marks a provider-switch retry and is passed to the satellite reports.
     */
    public final boolean requestFromService(PullMapRequestBean pullMapRequestBean, String tileUrl, String locCacheTag, HWMap.UrlRequestCallback urlRequestCallback, boolean needChangeProvider) {
        LogM.logWarning("VMPEnd", "start request tile from service ");
        if (isVmpType(pullMapRequestBean.getTileType())) {
            AbstractMapUIController.getInstance().showToast("start request tile from service " + describeTile(pullMapRequestBean));
        }

        // A URL that is neither HTTP nor GRS is not sent. For satellite tiles this also triggers a
        // provider refresh, at most once per thirty-second window.
        if (!HttpUtils.isHttpOrGrsUrl(tileUrl)) {
            if (isSatelliteType(pullMapRequestBean.getTileType()) && DoubleClickUtil.isKeyClickWithin(REFRESH_SATELLITE_PROVIDER, MILLI_SECS_IN_30_SECS)) {
                SatelliteProviderUtil.refreshSatelliteProvider();
            }
            return false;
        }

        long responseStartTime = System.currentTimeMillis();
        // try-with-resources closes the response on every exit, including the recursive retry and
        // the early returns.
        try(Response<ResponseBody> tileResponse = NetClient.getNetClient().getResponseFromServer(tileUrl, CommonUtil.getContext())) {
            LogM.logWarning("VMPEnd", "request tile from service success ");
            if (isVmpType(pullMapRequestBean.getTileType())) {
                AbstractMapUIController.getInstance().showToast("request tile from service success. " + describeTile(pullMapRequestBean));
            }

            if (tileResponse == null || tileResponse.getBody() == null) {
                if (isVmpType(pullMapRequestBean.getTileType())) {
                    AbstractMapUIController.getInstance().showToast("get tile failed, response is null. " + describeTile(pullMapRequestBean) );
                }
                LogM.logError(TAG, "get tile failed, response is null.");
                // The null-response path sends a devops report with a message based on the tile
                // type and notifies the fail listener.
                MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_traffic_service");
                builder.setErrorMsg(isTrafficType(pullMapRequestBean.getTileType()) ? "get traffic failed" : "get tile failed");
                builder.build().dispatchReport();
                Optional.ofNullable(resultFailListener).ifPresent(listener -> listener.onResultFail());
                return false;
            }

            if (tileResponse.getCode() == STATUS_CODE_200) {
                InputStream content = tileResponse.getBody().getInputStream();
                if (content != null) {
                    byte[] mapBuf = readStream(content);
                    if (isVmpType(pullMapRequestBean.getTileType())) {
                        AbstractMapUIController.getInstance().showToast("get tile finish." + describeTile(pullMapRequestBean));
                    }
                    // The engine receives the bytes before any cache write.
                    urlRequestCallback.onResponse(mapBuf, tileResponse.getCode());
                    // Mirrors the read condition in startUrlRequest and also requires the cache to
                    // be enabled; satellite and traffic tiles are never stored.
                    if (!isVmpUpdateEnabled() && TileCache.getInstance().isEnabled() && !isSatelliteType(pullMapRequestBean.getTileType()) && !isTrafficType(pullMapRequestBean.getTileType())) {
                        TileCache.getInstance().putTile(mapBuf, locCacheTag);
                    }
                } else {
                    LogM.logWarning(TAG, "inputStream is empty");
                    return false;
                }
            } else if (tileResponse.getCode() == SATELLITE_STATUS_202 && isSatelliteType(pullMapRequestBean.getTileType())) {
                boolean result;
                // Asks the helper for a URL from another provider. A different URL leads to a
                // recursive request marked as a provider change. An unchanged URL ends with
                // onFailure(202).
                String changedUrl = SatelliteTileRequestHelper.getInstance().getSatelliteTileUrl(pullMapRequestBean, true);
                if (!TextUtils.equals(changedUrl, tileUrl)) {
                    LogM.logInfo(TAG, "change satellite provider");
                    result = requestFromService(pullMapRequestBean, changedUrl, locCacheTag, urlRequestCallback,true);
                } else {
                    urlRequestCallback.onFailure(SATELLITE_STATUS_202);
                    result = false;
                }
                return result;
            } else if (isSatelliteType(pullMapRequestBean.getTileType()) && tileResponse.getCode() == SATELLITE_STATUS_401) {
                // Only starts a token fetch and returns false; this request is not retried.
                SatelliteTileRequestHelper.getInstance().fetchAzureAccessToken();
                LogM.logError(TAG, "get sate tile failed, need refresh token");
                return false;
            } else {
                if (isVmpType(pullMapRequestBean.getTileType())) {
                    AbstractMapUIController.getInstance().showToast("get tile failed, response code is : " + tileResponse.getCode() + describeTile(pullMapRequestBean));
                }
                LogM.logError(TAG, "get tile failed, response code is : " + tileResponse.getCode());
                urlRequestCallback.onFailure(tileResponse.getCode());
                // Shares the thirty-second throttle key with the invalid-URL path, so the two
                // paths together refresh the provider at most once per window.
                if (isSatelliteType(pullMapRequestBean.getTileType()) && DoubleClickUtil.isKeyClickWithin(REFRESH_SATELLITE_PROVIDER,MILLI_SECS_IN_30_SECS)) {
                    SatelliteProviderUtil.refreshSatelliteProvider();
                }
                Optional.ofNullable(resultFailListener).ifPresent(listener -> listener.onResultFail());
            }
            // For a 200 response this time also includes reading the body in readStream.
            int hostCost = (int) (System.currentTimeMillis() - responseStartTime);
            if (isVmpType(pullMapRequestBean.getTileType()))
                AbstractMapUIController.getInstance().showToast("start request tile from service costTime= " + hostCost + " , " + describeTile(pullMapRequestBean));
            LogM.logDebug(TAG, "start request tile from service costTime=" + hostCost);

            // Reports are sent only when the response carries a URL. Satellite tiles send three
            // reports based on the provider response; other tiles report the path of the URL and
            // the cost.
            if (tileResponse.getUrl() != null) {
                if (isSatelliteType(pullMapRequestBean.getTileType())) {
                    TileReportHelper.getInstance().reportSatelliteProvider(SatelliteProviderUtil.getProviderResponse(), needChangeProvider);
                    TileReportHelper.getInstance().reportSatelliteTile(SatelliteProviderUtil.getProviderResponse(), pullMapRequestBean, needChangeProvider);
                    TileReportHelper.getInstance().reportSatelliteApi(SatelliteProviderUtil.getProviderResponse(), hostCost, tileResponse, needChangeProvider);
                }else {
                    // Only the path is reported, so the query string with the API key is not part
                    // of the interface report.
                    HttpUrl httpUrl = new HttpUrl(tileResponse.getUrl());
                    TileReportHelper.getInstance().reportTileInterface(httpUrl.getURL().getPath(), hostCost, tileResponse);
                }
            }
            // The generic error branch above falls through to the reports; only a delivered tile
            // is recorded and returns true.
            if (tileResponse.getCode() != STATUS_CODE_200) {
                return false;
            }
            long startTileLog = System.currentTimeMillis();
            try {
                // Errors while recording are logged and swallowed, so a tile that was already
                // delivered still returns true.
                recordTile(pullMapRequestBean);
            } catch (JSONException exception) {
                LogM.logError(TAG, "JSONException" + exception.getMessage());
            } catch (IndexOutOfBoundsException exception) {
                LogM.logError(TAG, "IndexOutOfBoundsException" + exception.getMessage());
            }
            LogM.logDebug(TAG, "startRecordTileLogRequest costTime="
                    + (System.currentTimeMillis() - startTileLog));
            return true;
        } catch (IOException msg) {
            // Reached from the network call or from readStream. In the 200 branch, readStream runs
            // before the callback, so a read failure means the tile was not delivered.
            LogM.logError(TAG, "IOException" + msg.getMessage());

            if (isVmpType(pullMapRequestBean.getTileType())) {
                AbstractMapUIController.getInstance().showToast("get tile failed, response code is : " + describeTile(pullMapRequestBean));
            }

            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_traffic_service");
            // The reported interface name is chosen by whether the tile is traffic or not, and the
            // exception message becomes the error text.
            builder.setInterfaceName(isTrafficType(pullMapRequestBean.getTileType()) ? "/map/v2/trafficService/getTrafficTile" : "/map/v2/mapTileService/getTile");
            builder.setErrorMsg(msg.getMessage());
            builder.build().dispatchReport();
            Optional.ofNullable(resultFailListener).ifPresent(listener -> listener.onResultFail());
            return false;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off failure notifications.
     */
    public void setOnResultFailListener(OnResultFailListener listener) {
        this.resultFailListener = listener;
    }
}
