/*
 * Keeps a server-supplied list of shielded POIs and tiles and applies it to map tiles and search
 * results. requestPoiShieldedList fetches the config on an io thread through
 * POIShieldedListCallable. On the main thread, POIShieldedListConsumer rewrites the local config
 * file and calls parseConfigJson, which fills the cached fields and asks MapHelper to delete the
 * listed online tiles. Offline tile entries are grouped and deleted only after
 * OfflineMapsRepository or OfflineDataManager report a matching downloaded package. Empty replies
 * and errors are retried until the attempt count reaches VALID_RETRY_TIMES. Getters fall back to
 * the saved config file when their cached field is empty, and the filter methods use those getters
 * to drop shielded sites or strip their photos.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.HttpUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordCallback;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.model.ChildrenNode;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.utils.OfflineDataConvertUtil;
import com.huawei.maps.businessbase.repository.OfflineMapsRepository;
import com.huawei.maps.utils.CommonParamsUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.util.SafeString;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility for the POI shielded list.
 */
public class POIShieldedListUtil {
    private static final String TAG = "POIShieldedListUtil";

    /**
     * Keys inside the nested jsonValue object: comma-separated online tile ids, site ids and
     * offline tile entries.
     */
    private static final String SHIELDED_TILE_ID = "tileIdList";

    private static final String SHIELDED_SITE_ID = "siteIdList";

    private static final String SHIELDED_OFFLINE_TILE_ID = "offlineTileIdList";

    /**
     * Keys of the POST body built by buildRequestBody.
     */
    private static final String PARAM_CONVERSATION = "conversationId";

    private static final String PARAM_REQUEST = "requestId";

    /**
     * Sent as the value of the "type" key, not used as a key itself.
     */
    private static final String PARAM_CLIENT_TYPE = "POIShieldedList";

    private static final String PARAM_TYPE = "type";

    private static final String PARAM_LANGUAGE = "language";

    private static final String PARAM_VERSION_CODE = "appVersionCode";

    /**
     * Default for a z value that fails to parse; it is below MIN_VALID_ZVALUE, so such entries are
     * only logged.
     */
    private static final int INVALID_ZVALUE = -1;

    /**
     * Both bounds are exclusive in isValidZLevel, so only levels 1 to 9 count as base-package
     * levels, while 10 or more goes to groupOfflineTile.
     */
    private static final int MIN_VALID_ZVALUE = 0;

    private static final int MAX_VALID_ZVALUE = 10;

    /**
     * An offline tile entry needs at least five underscore-separated fields; the first three form
     * the tile id and fields 3 and 4 form the group key.
     */
    private static final int TILE_FIELD_DEFAULT = 5;

    /**
     * Retries continue while the attempt count is below this value, so a chain that starts at 0
     * makes at most four requests.
     */
    private static final int VALID_RETRY_TIMES = 3;

    /**
     * The file-backed getters read FILE_NAME from this directory under the app's files dir, and
     * the consumer deletes the whole directory before writing a new reply.
     */
    private static final String DIRECTORY_NAME = "POI-shielded-list";

    private static final String FILE_NAME = "config";

    private static final String SHIELDED_TYPE_KEY = "POIShieldedType";

    private static final String OFFLINE_VERSION_KEY = "offlineDataVersion";

    /**
     * Type "1" removes listed sites from search results; type "2" keeps them but clears their
     * photos.
     */
    private static final String SINGLE_SHIELDED_TYPE = "1";

    private static final String PHOTO_SHIELDED_TYPE = "2";

    /**
     * Top-level array in the reply; only its first element is read, and that element's jsonValue
     * string is itself a second JSON document.
     */
    private static final String MAP_APP_CONFIG_ARRAY = "mapAppConfigs";

    private static final String MAP_APP_CONFIG_JSON_VALUE = "jsonValue";

    /**
     * Created on the first getInstance call.
     */
    public static POIShieldedListUtil instance;

    /**
     * The in-flight fetch; cancelSubscription disposes it before each new request and again when a
     * result or error arrives.
     */
    public Disposable subscription;

    /**
     * Null until the first parse; parseConfigJson empties these sets rather than nulling them, and
     * an empty set makes the getters reread the file.
     */
    public Set<String> tileIds;

    public Set<String> siteIds;

    /**
     * Offline tiles with z of 10 or more, keyed by "<field 3>_<field 4>" of their entry, each
     * value a list of "f0_f1_f2" tile ids.
     */
    public Map<String, List<String>> offlineTileGroups = new HashMap<>();

    /**
     * Raw offlineSiteList from the config, read through getOfflineSiteArray by matchesOfflineSite.
     */
    public JSONArray offlineSiteArray;

    /**
     * An empty value here makes getShieldedType reread the saved config file.
     */
    public String shieldedType;

    /**
     * An empty value here makes getOfflineDataVersion reread the saved config file.
     */
    public String offlineDataVersion;

    public interface POIShieldedListReqPara {
    }

    public interface POIShieldedListResPara {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized POIShieldedListUtil getInstance() {
        if (instance == null) {
            instance = new POIShieldedListUtil();
        }
        return instance;
    }

    /**
     * Builds the POST body for getConfigUrl; on a JSONException it logs and returns null, and the
     * callable passes that null to getPostFromServer unchanged.
     */
    public static JSONObject buildRequestBody() {
        try {
            JSONObject requestJson = new JSONObject();
            String udId = PushUtil.getUdid();
            String requestId = POIShieldedListUtil.createRequestId(udId);
            requestJson.put(PARAM_CONVERSATION, ConversationIDHolder.getConversationId());
            requestJson.put(PARAM_REQUEST, requestId);
            requestJson.put(PARAM_TYPE, PARAM_CLIENT_TYPE);
            requestJson.put(PARAM_LANGUAGE, HtmlLanguageUtil.getHtmlLanguage());
            requestJson.put(PARAM_VERSION_CODE, CommonParamsUtil.getCachedId());
            return requestJson;
        } catch (JSONException jsonException) {
            LogM.logError(TAG, "build fast card param failed.");
        }
        return null;
    }

    /**
     * Takes the udid substring from 0 to 31 and appends "-" and the current epoch milliseconds; if
     * that substring throws StringIndexOutOfBoundsException, the id becomes an empty string.
     */
    public static String createRequestId(String udId) {
        String requestId = "";
        try {
            requestId = SafeString.substring(udId, 0, 31) + "-" + System.currentTimeMillis();
        } catch (StringIndexOutOfBoundsException exception) {
            requestId = "";
        }
        return requestId;
    }

    /**
     * An absent body or an IOException yields "", which the consumer treats as a failed fetch and
     * retries; the body is closed in finally on every path.
     */
    public static String getResponseText(Response<ResponseBody> response) {
        ResponseBody body = response.getBody();
        if (body == null) {
            return "";
        }
        try {
            // The charset comes from the Content-Type header, so the decoded text follows whatever
            // encoding the server declares.
            String charset = HttpUtil.getCharset(Headers.of(response.getHeaders()).get("Content-Type"));
            byte[] bytes = readAllBytes(body.getInputStream());
            return new String(bytes, charset);
        } catch (IOException e) {
            LogM.logError(TAG, "getResponseStr IOException");
        } finally {
            IoUtil.closeSafely(TAG, body);
        }

        return "";
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. An IOException or a
     * NullPointerException, for example from a null stream, gives an empty array rather than a
     * partial one. Both streams are closed in finally, so the caller's stream is consumed and
     * closed.
     */
    public static byte[] readAllBytes(InputStream input) {
        byte[] buffer = new byte[1024];
        int readBytes = 0;
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            while ((readBytes = input.read(buffer)) != -1) {
                outStream.write(buffer, 0, readBytes);
            }
            return outStream.toByteArray();
        } catch (IOException | NullPointerException exception) {
            return new byte[0];
        } finally {
            IoUtil.closeSafely(TAG, outStream);
            IoUtil.closeSafely(TAG, input);
        }
    }

    /**
     * Root host plus the fixed config path, with the map API key appended by MapAppNetworkUtil.
     */
    public static String getConfigUrl() {
        StringBuilder url = new StringBuilder();
        url.append(MapHttpClient.getMapRootHostAddress())
                .append("/map-app/v1/explore-service/getMapAppConfig");
        return MapAppNetworkUtil.appendApiKey(url.toString(), MapApiKeyClient.getMapApiKey());
    }

    /**
     * Nulls the field only after disposing a live subscription; an already disposed one stays
     * until the next request overwrites it.
     */
    public final void cancelSubscription() {
        if (subscription == null || subscription.isDisposed()) {
            return;
        }
        subscription.dispose();
        subscription = null;
        LogM.logDebug(TAG, "POi shielded list unSubscribe");
    }

    /**
     * Each comma-separated entry is split on "_", and field 2 is parsed as the z level. For
     * example, "12_34_8_a_b" joins the base list as "12_34_8", while "12_34_15_v2_R1" joins group
     * "v2_R1" as "12_34_15". Zero, negative and unparseable levels are logged and skipped.
     */
    public final void handleOfflineTileInner(String tileStr) {
        if (TextUtils.isEmpty(tileStr)) {
            LogM.logError(TAG, "offlineTileStr is null or empty");
            return;
        }
        // A string of only commas splits to an empty array, caught below; split also drops
        // trailing empty strings, and empty inner entries are skipped in the loop.
        String[] offlineStrings = tileStr.split(",");
        if (offlineStrings.length == 0) {
            LogM.logError(TAG, "offline strings.length is empty");
            return;
        }
        LogM.logError(TAG, "tile length is: " + offlineStrings.length);

        List<String> offlineTilesFromBasePackage = new ArrayList<>();
        for (String shieldInfo : offlineStrings) {
            if (TextUtils.isEmpty(shieldInfo)) {
                continue;
            }
            String[] shieldInfoArray = shieldInfo.split("_");
            // Shorter entries are skipped because groupOfflineTile reads fields 3 and 4 unguarded.
            if (shieldInfoArray.length < TILE_FIELD_DEFAULT) {
                LogM.logError(TAG, "offline other length: " + shieldInfoArray.length);
                continue;
            }

            int zLevel = INVALID_ZVALUE;
            String zValueStr = shieldInfoArray[2];
            try {
                zLevel = Integer.parseInt(zValueStr);
            } catch (NumberFormatException exception) {
                LogM.logError(TAG, "exception.getMessage(): " + exception.getMessage());
            }

            if (isValidZLevel(zLevel)) {
                offlineTilesFromBasePackage.add(shieldInfoArray[0] + "_" + shieldInfoArray[1] + "_" + shieldInfoArray[2]);
            } else if (zLevel >= MAX_VALID_ZVALUE) {
                // Safe to index fields 3 and 4 here, since the length check above guarantees at
                // least five fields.
                groupOfflineTile(shieldInfoArray);
            } else {
                LogM.logError(TAG, "zValue is invalid zLevel: " + zLevel);
            }
        }
        // Runs after the loop, so each group issues one query with all of its tiles. The map is
        // cleared in parseConfigJson, not here, so groups accumulate across calls made without a
        // parse.
        offlineTileGroups.forEach(
                (packageInfo, tileValues) -> queryOfflineRecordsForKey(packageInfo, tileValues));

        int size = offlineTilesFromBasePackage.size();
        LogM.logWarning(TAG, "offline base offline tile size: " + size);
        // All base-level tiles go to one query, and only when at least one was collected.
        if (size > 0) {
            queryBaseOfflineRecord(offlineTilesFromBasePackage);
        }
    }

    /**
     * 0 and 10 both return false, so 10 falls to the grouping branch and 0 to the error log.
     */
    public final boolean isValidZLevel(int zLevel) {
        return zLevel > MIN_VALID_ZVALUE && zLevel < MAX_VALID_ZVALUE;
    }

    private void queryOfflineRecordsForKey(String packageInfo, List<String> tileValues) {
        // The key has the form "<offline data version>_<package id>"
        String[] packageInfoArray = packageInfo.split("_");
        // The key joins two split fields, so an empty fourth field leaves one part (split drops
        // the trailing empty string), e.g. "v2_" gives ["v2"]; that case returns here without
        // querying.
        if (packageInfoArray.length != 2) {
            return;
        }
        String offlineDataVersionValue = packageInfoArray[0];
        String packageIdValue = packageInfoArray[1];
        // An empty third field gives an empty first part, e.g. "_R1" gives ["", "R1"], which is
        // rejected here.
        if (TextUtils.isEmpty(offlineDataVersionValue) || TextUtils.isEmpty(packageIdValue)) {
            return;
        }
        queryLocalOfflineRecord(offlineDataVersionValue, packageIdValue, tileValues);
    }

    /**
     * Appends the entry's tile id to the list for its key, creating the list on first sight; a
     * repeated entry is added again, not merged.
     */
    public final void groupOfflineTile(String[] shieldInfoArray) {
        String key = shieldInfoArray[3] + "_" + shieldInfoArray[4];
        String value = shieldInfoArray[0] + "_" + shieldInfoArray[1] + "_" + shieldInfoArray[2];
        if (!offlineTileGroups.containsKey(key)) {
            List<String> offlineTiles = new ArrayList<>();
            offlineTiles.add(value);
            offlineTileGroups.put(key, offlineTiles);
        } else {
            List<String> offlineTiles = offlineTileGroups.get(key);
            if (offlineTiles != null) {
                offlineTiles.add(value);
            }
        }
    }

    /**
     * The callback holds the tile list until the repository reports the world base record;
     * deletion happens only there.
     */
    public final void queryBaseOfflineRecord(List<String> offlineTilesFromBasePackage) {
        BaseDataOfflineMapsRecordCallback baseCallback =
                new BaseDataOfflineMapsRecordCallback(offlineTilesFromBasePackage);
        OfflineMapsRepository.getInstance().queryWorldBasicLoaded(baseCallback);
    }

    /**
     * OfflineDataManager hands every local record to the callback, which decides whether any
     * record matches this version and package id.
     */
    public final void queryLocalOfflineRecord(
            @NonNull String offlineVersion, @NonNull String packageId, List<String> tileValues) {
        LocalOfflineMapsRecordCallback localCallback =
                new LocalOfflineMapsRecordCallback(offlineVersion, packageId, tileValues);
        OfflineDataManager.getInstance().queryAllRecords(localCallback);
    }

    /**
     * Clears the cached sets and groups before the emptiness check, so a reply without
     * mapAppConfigs wipes previously loaded lists while shieldedType, offlineDataVersion and
     * offlineSiteArray keep their old values.
     */
    public final void parseConfigJson(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(response);
            // optJSONArray gives null for a missing or non-array value; that case is handled after
            // the clearing.
            JSONArray mapAppConfigs = configJson.optJSONArray(MAP_APP_CONFIG_ARRAY);

            // Empty all data before parsing configuration information
            if (tileIds != null) {
                tileIds.clear();
            }
            if (siteIds != null) {
                siteIds.clear();
            }
            if (offlineTileGroups != null) {
                offlineTileGroups.clear();
            }

            if (mapAppConfigs == null || mapAppConfigs.length() == 0) {
                LogM.logError(TAG, "POI shielded list is null");
                return;
            }
            JSONObject poiShieldedObj = mapAppConfigs.getJSONObject(0);
            String jsonValue = poiShieldedObj.optString(MAP_APP_CONFIG_JSON_VALUE);

            // If jsonValue is missing, optString gives "" and this constructor throws
            // JSONException, so the parse ends in the catch with the sets already cleared.
            JSONObject poiShieldedJson = new JSONObject(jsonValue);
            // These locals shadow the tileIds and siteIds fields and hold the raw comma-separated
            // strings; the parse calls below assign the fields.
            String tileIds = poiShieldedJson.optString(SHIELDED_TILE_ID);
            String siteIds = poiShieldedJson.optString(SHIELDED_SITE_ID);
            String tileStr = poiShieldedJson.optString(SHIELDED_OFFLINE_TILE_ID);
            shieldedType = poiShieldedJson.optString(SHIELDED_TYPE_KEY);
            offlineDataVersion = poiShieldedJson.optString(OFFLINE_VERSION_KEY);
            offlineSiteArray = poiShieldedJson.optJSONArray("offlineSiteList");

            // An empty string here leaves the matching cleared set empty rather than null, and the
            // offline tile step starts asynchronous record queries.
            parseTileIds(tileIds);
            parseSiteIds(siteIds);
            handleOfflineTileInner(tileStr);
        } catch (JSONException exception) {
            LogM.logError(TAG, "parsing fast card config from response json failed");
        }
    }

    /**
     * Empty input leaves the field untouched. Splitting "a,b,,a" gives {"a","b",""}, so duplicates
     * collapse and an inner empty id is kept.
     */
    public final void parseSiteIds(String siteId) {
        if (TextUtils.isEmpty(siteId)) {
            return;
        }
        siteIds = new HashSet<>(Arrays.asList(siteId.split(",")));
    }

    /**
     * Splits the same way as parseSiteIds, but MapHelper receives the original comma-joined
     * string. Because getShieldedTileIds also calls this when it rereads the file, that fallback
     * deletes the tiles again.
     */
    public final void parseTileIds(String tileId) {
        if (TextUtils.isEmpty(tileId)) {
            return;
        }
        tileIds = new HashSet<>(Arrays.asList(tileId.split(",")));

        // Delete the shielded tiles returned by the interface
        MapHelper.getInstance().deleteTiles(tileId);
    }

    public void saveFilteredList(List<Site> list) {
    }

    /**
     * Filter out shielded POI data in search results
     *
     * @param list List before filtering
     * @return List after filtering
     */
    public List<Site> filterShieldedSites(List<Site> list) {
        // Null or empty input returns a new empty list, while any type other than "1" returns the
        // input list itself, so callers may get the same instance or a copy; null entries are
        // dropped from the copy.
        List<Site> newList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(list)) {
            return newList;
        }
        if (!TextUtils.equals(getShieldedType(), SINGLE_SHIELDED_TYPE)) {
            return list;
        }
        for (Site site : list) {
            if (site == null) {
                continue;
            }
            String siteId = site.getSiteId();
            // getShieldedSiteIds runs once per site and rereads the config file on each call while
            // the cached set is empty.
            if (!getShieldedSiteIds().contains(siteId)) {
                newList.add(site);
            }
        }
        return newList;
    }

    /**
     * True when the site is hidden from search results: shielded type "1" and its id is listed,
     * the same rule that filterShieldedSites applies to a list.
     */
    public boolean isShieldedSite(Site site) {
        // A null site gives false before any config lookup.
        return site != null && TextUtils.equals(getShieldedType(), SINGLE_SHIELDED_TYPE)
            && getShieldedSiteIds().contains(site.getSiteId());
    }

    /**
     * Filter child Items
     *
     * @param list List before filtering
     * @return List after filtering
     */
    public List<ChildrenNode> filterShieldedChildrenNodes(List<ChildrenNode> list) {
        // Same rules as filterShieldedSites, except that the id set is fetched once before the
        // loop.
        List<ChildrenNode> newList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(list)) {
            return newList;
        }
        if (!TextUtils.equals(getShieldedType(), SINGLE_SHIELDED_TYPE)) {
            return list;
        }
        Set<String> shieldedSiteIds = getShieldedSiteIds();
        for (ChildrenNode childrenNode : list) {
            if (childrenNode == null) {
                continue;
            }
            String siteId = childrenNode.getSiteId();
            if (!shieldedSiteIds.contains(siteId)) {
                newList.add(childrenNode);
            }
        }
        return newList;
    }

    /**
     * A cached non-empty array is returned at once; otherwise the saved config is reread. A config
     * with no offlineSiteList stores an empty array, and because emptiness triggers the reread,
     * every later call reads the file again. On IOException or JSONException the field keeps
     * whatever it held, possibly null.
     */
    public JSONArray getOfflineSiteArray() {
        if (offlineSiteArray != null && offlineSiteArray.length() != 0) {
            return offlineSiteArray;
        }
        try {
            String configPath =
                    CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator + DIRECTORY_NAME;
            String mapAppConfig = FileUtil.readTextContent(configPath, FILE_NAME);
            JSONObject allDataObj = new JSONObject(mapAppConfig);
            JSONArray mapAppConfigs = allDataObj.optJSONArray(MAP_APP_CONFIG_ARRAY);
            if (mapAppConfigs == null || mapAppConfigs.length() == 0) {
                LogM.logError(TAG, "POI shielded list is null");
                // The fresh empty array is returned without being stored in the field.
                return new JSONArray();
            }
            JSONObject poiShieldedObj = mapAppConfigs.getJSONObject(0);
            String jsonValue = poiShieldedObj.optString(MAP_APP_CONFIG_JSON_VALUE);
            if (TextUtils.isEmpty(jsonValue)) {
                return new JSONArray();
            }
            JSONObject poiShieldedJson = new JSONObject(jsonValue);
            offlineSiteArray = poiShieldedJson.optJSONArray("offlineSiteList");
            if (offlineSiteArray == null) {
                offlineSiteArray = new JSONArray();
            }
        } catch (IOException exception) {
            LogM.logError(TAG, "getOfflineArray failed");
        } catch (JSONException exception) {
            LogM.logError(TAG, "getOfflineArray json failed");
        }
        return offlineSiteArray;
    }

    /**
     * Get offline data version.
     *
     * @return offline data version
     */
    public String getOfflineDataVersion() {
        // Works like getShieldedType: cached value first, then the file. It returns null when the
        // file has no mapAppConfigs, and returns the unchanged field after a read or parse
        // failure.
        if (!TextUtils.isEmpty(offlineDataVersion)) {
            return offlineDataVersion;
        }

        try {
            String configPath =
                    CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator + DIRECTORY_NAME;

            String mapAppConfig = FileUtil.readTextContent(configPath, FILE_NAME);
            JSONObject allDataObj = new JSONObject(mapAppConfig);
            JSONArray mapAppConfigs = allDataObj.optJSONArray(MAP_APP_CONFIG_ARRAY);
            if (mapAppConfigs == null || mapAppConfigs.length() == 0) {
                LogM.logError(TAG, "POI sheilded list is null");
                return null;
            }
            JSONObject poiShieldedObj = mapAppConfigs.getJSONObject(0);
            String jsonValue = poiShieldedObj.optString(MAP_APP_CONFIG_JSON_VALUE);

            JSONObject poiShieldedJson = new JSONObject(jsonValue);
            offlineDataVersion = poiShieldedJson.optString(OFFLINE_VERSION_KEY);
        } catch (IOException exception) {
            LogM.logError(TAG, "getPOIShieldedType failed");
        } catch (JSONException exception) {
            LogM.logError(TAG, "getPOIShieldedType json failed");
        }
        return offlineDataVersion;
    }

    /**
     * Request POI shielded list form site
     */
    public void requestPoiShieldedList(int count) {
        // count is the number of attempts already made; each consumer adds one per retry. Starting
        // at 0, the calls run with counts 0, 1, 2 and 3 and then stop.
        LogM.logDebug(TAG, "start to get POI shielded list, count is " + count);
        // Any earlier fetch is disposed, so only the newest request delivers to the consumers.
        cancelSubscription();
        // The network call runs on an io thread, and the consumers, including their file writes
        // and parsing, run on the Android main thread.
        subscription = Observable.fromCallable(new POIShieldedListCallable())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new POIShieldedListConsumer(count),
                        new POIShieldedListThrowableConsumer(count));
    }

    /**
     * Get shielded type of POI
     *
     * @return shieldedType
     */
    public String getShieldedType() {
        // Returns null when the file has no mapAppConfigs, and the unchanged field, possibly null,
        // when reading or parsing fails. A missing key gives "" from optString, so such a config
        // is reread on every call.
        if (!TextUtils.isEmpty(shieldedType)) {
            return shieldedType;
        }

        try {
            String configPath =
                    CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator + DIRECTORY_NAME;

            String mapAppConfig = FileUtil.readTextContent(configPath, FILE_NAME);
            JSONObject allDataObj = new JSONObject(mapAppConfig);
            JSONArray mapAppConfigs = allDataObj.optJSONArray(MAP_APP_CONFIG_ARRAY);
            if (mapAppConfigs == null || mapAppConfigs.length() == 0) {
                LogM.logError(TAG, "POI sheilded list is null");
                return null;
            }
            JSONObject poiShieldedObj = mapAppConfigs.getJSONObject(0);
            String jsonValue = poiShieldedObj.optString(MAP_APP_CONFIG_JSON_VALUE);

            JSONObject poiShieldedJson = new JSONObject(jsonValue);
            shieldedType = poiShieldedJson.optString(SHIELDED_TYPE_KEY);
        } catch (IOException exception) {
            LogM.logError(TAG, "getPOIShieldedType failed");
        } catch (JSONException exception) {
            LogM.logError(TAG, "getPOIShieldedType json failed");
        }
        return shieldedType;
    }

    /**
     * Filter out the offline shielded POI data in search results
     *
     * @param list List before filtering
     * @return List after filtering
     */
    public List<Site> filterSitesByDownloadStatus(List<Site> list) {
        // Null or empty input gives a new empty list. When the flag is false, the input list
        // itself is returned; otherwise a new list omits nulls and every site that
        // isOfflineShielded matches.
        List<Site> newList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(list)) {
            return newList;
        }
        // This flag is written only by updateOfflineDownloadStatus in this class.
        boolean status =
                MapSharedPreUtil.getBoolean("OfflineDataDownloadStatus", false,
                        CommonUtil.getContext());
        if (!status) {
            return list;
        }
        for (Site site : list) {
            if (site == null) {
                continue;
            }
            if (!isOfflineShielded(site)) {
                newList.add(site);
            }
        }
        return newList;
    }

    /**
     * Updating offline data map download status.
     */
    public void updateOfflineDownloadStatus(List<OfflineMapsInfo> offlineMapsInfoList) {
        // This local shadows the field and comes from the cache or the saved file.
        String offlineDataVersion = getOfflineDataVersion();
        // A blank version or an empty list stores false explicitly, overwriting any earlier true.
        if (ValidateUtil.isBlank(offlineDataVersion)
                || ValidateUtil.isEmptyCollection(offlineMapsInfoList)) {
            MapSharedPreUtil.putBoolean("OfflineDataDownloadStatus", false,
                    CommonUtil.getContext());
            return;
        }
        boolean status = false;
        // The flag becomes true as soon as one downloaded map's version equals the config's
        // offline data version.
        for (OfflineMapsInfo offlineMapsInfo : offlineMapsInfoList) {
            String offlineMapVersion = offlineMapsInfo.getOfflineMapVersion();
            if (offlineDataVersion != null && offlineDataVersion.equals(offlineMapVersion)) {
                status = true;
                break;
            }
        }
        MapSharedPreUtil.putBoolean("OfflineDataDownloadStatus", status,
                CommonUtil.getContext());
    }

    /**
     * Get the shielded POI SiteId list
     *
     * @return siteId
     */
    public Set<String> getShieldedSiteIds() {
        // Never returns null. An empty config or a failure gives a new HashSet that is not the
        // field. The fallback goes through parseSiteIds, which stores the set in the field for
        // later calls.
        if (!ValidateUtil.isEmptyCollection(siteIds)) {
            return siteIds;
        }
        try {
            String configPath =
                    CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator + DIRECTORY_NAME;
            String mapAppConfig = FileUtil.readTextContent(configPath, FILE_NAME);
            JSONObject allDataObj = new JSONObject(mapAppConfig);
            JSONArray mapAppConfigs = allDataObj.optJSONArray(MAP_APP_CONFIG_ARRAY);
            if (mapAppConfigs == null || mapAppConfigs.length() == 0) {
                LogM.logError(TAG, "POI sheilded list is null");
                return new HashSet<>();
            }
            JSONObject poiShieldedObj = mapAppConfigs.getJSONObject(0);
            String jsonValue = poiShieldedObj.optString(MAP_APP_CONFIG_JSON_VALUE);

            JSONObject poiShieldedJson = new JSONObject(jsonValue);
            parseSiteIds(poiShieldedJson.optString(SHIELDED_SITE_ID));
        } catch (IOException exception) {
            LogM.logError(TAG, "getSiteIdSheildedList failed");
        } catch (JSONException exception) {
            LogM.logError(TAG, "getSiteIdSheildedList json failed");
        }
        if (ValidateUtil.isEmptyCollection(siteIds)) {
            return new HashSet<>();
        }
        return siteIds;
    }

    /**
     * Get the shielded tile id list
     *
     * @return tileIds
     */
    public Set<String> getShieldedTileIds() {
        // Unlike getShieldedSiteIds, this can return null when the file has no mapAppConfigs, or
        // when the field was never set and reading fails.
        if (tileIds != null && tileIds.size() != 0) {
            return tileIds;
        }
        try {
            String configPath =
                    CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator + DIRECTORY_NAME;
            String mapAppConfig = FileUtil.readTextContent(configPath, FILE_NAME);
            JSONObject allDataObj = new JSONObject(mapAppConfig);
            JSONArray mapAppConfigs = allDataObj.optJSONArray(MAP_APP_CONFIG_ARRAY);
            if (mapAppConfigs == null || mapAppConfigs.length() == 0) {
                LogM.logError(TAG, "POI sheilded list is null");
                return null;
            }
            JSONObject poiShieldedObj = mapAppConfigs.getJSONObject(0);
            String jsonValue = poiShieldedObj.optString(MAP_APP_CONFIG_JSON_VALUE);

            JSONObject poiShieldedJson = new JSONObject(jsonValue);
            parseTileIds(poiShieldedJson.optString(SHIELDED_TILE_ID));
        } catch (IOException exception) {
            LogM.logError(TAG, "getTileIdSheildedList failed");
        } catch (JSONException exception) {
            LogM.logError(TAG, "getTileIdSheildedSheildedList json failed");
        }
        return tileIds;
    }

    /**
     * Check whether the site matches an entry of the offline shielded site list by name and location.
     */
    public boolean matchesOfflineSite(JSONArray offlineSiteArray, Site site) {
        // Matches only when name, lat and lng are all equal as strings, with the site's
        // coordinates turned into text by String.valueOf, so a value printing as 1.5 matches "1.5"
        // but not "1.50". A site without a location never matches.
        Coordinate coordinate = site.getLocation();
        if (coordinate == null) {
            return false;
        }
        try {
            for (int index = 0; index < offlineSiteArray.length(); index++) {
                // getJSONObject throws on a non-object element, and that JSONException ends the
                // whole scan with false rather than skipping the element.
                JSONObject siteObj = offlineSiteArray.getJSONObject(index);
                if (siteObj == null) {
                    continue;
                }
                String siteName = siteObj.optString("name");
                String siteLat = siteObj.optString("lat");
                String siteLng = siteObj.optString("lng");
                if (TextUtils.equals(siteName, site.getName()) && TextUtils.equals(siteLat, String.valueOf(coordinate.getLat()))
                        && TextUtils.equals(siteLng, String.valueOf(coordinate.getLng()))) {
                    return true;
                }
            }
        } catch (JSONException exception) {
            LogM.logError(TAG, "offlinePoiShielded json failed");
        }
        return false;
    }

    /**
     * Check whether the site is shielded in the downloaded offline data.
     */
    public boolean isOfflineShielded(Site site) {
        // Checks the shared-preference flag itself, so it gives the same answer whether or not it
        // is called through filterSitesByDownloadStatus.
        boolean status = MapSharedPreUtil.getBoolean("OfflineDataDownloadStatus", false, CommonUtil.getContext());
        if (!status) {
            return false;
        }
        JSONArray offlineSiteArray = getOfflineSiteArray();
        if (offlineSiteArray == null || offlineSiteArray.length() == 0) {
            return false;
        }
        return matchesOfflineSite(offlineSiteArray, site);
    }

    /**
     * Clear photo urls of site shielded
     */
    public void clearShieldedSitePhotos(List<Site> sites) {
        // Acts only for shielded type "2". Each listed site stays in the list, but its photo urls
        // and pictures are replaced in place with empty collections, so a listed site must have a
        // non-null getPoi().
        if (ValidateUtil.isEmptyCollection(sites)) {
            return;
        }
        if (!TextUtils.equals(getShieldedType(), PHOTO_SHIELDED_TYPE)) {
            return;
        }
        for (Site site : sites) {
            if (site == null) {
                continue;
            }
            // The id set is fetched per site and may reread the file while the cache is empty.
            if (getShieldedSiteIds().contains(site.getSiteId())) {
                site.getPoi().setPhotoUrls(new String[] {});
                site.getPoi().setPictures(new ArrayList<>());
            }
        }
    }

    /**
     * Returns the body text only for HTTP 200; a null response or any other code gives "", which
     * the success consumer treats as failure. Exceptions from the network call are not caught, so
     * they reach POIShieldedListThrowableConsumer through the error path.
     */
    public static class POIShieldedListCallable implements Callable<String> {
        @Override
        public String call() throws Exception {
            Response<ResponseBody> response = null;
            try {
                JSONObject requestBody = buildRequestBody();
                response = NetClient.getNetClient().getPostFromServer(getConfigUrl(), requestBody);
                LogM.logDebug(TAG,"get POI shielded list response from site successfully");
                if (response == null) {
                    LogM.logError(TAG, "POI shielded lis response from site is null!");
                    return "";
                }
                if (200 == response.getCode()) {
                    return getResponseText(response);
                }
                LogM.logError(TAG,"get POI shielded lis failed! error code: " + response.getCode());
            } finally {
                // Closes the response on every path, after getResponseText has already read and
                // closed its body.
                if (response != null) {
                    response.close();
                }
            }
            return "";
        }
    }

    /**
     * On non-empty text it deletes the whole config directory, writes the new text, then parses
     * it, so the file and the cached fields describe the same reply. An IOException in that
     * sequence skips the parse and leaves the earlier cached values in memory.
     */
    public class POIShieldedListConsumer implements Consumer<String> {
        public int retryCount;
        public POIShieldedListConsumer(int retryCount) {
            this.retryCount = retryCount;
        }
        @Override
        public void accept(String poiShieldedListStr) {
            LogM.logDebug(TAG, "POI shielded list from site success");
            // The single value has arrived, so the handle is released before any retry creates a
            // new subscription.
            cancelSubscription();
            if (!TextUtils.isEmpty(poiShieldedListStr)) {
                try {
                    String configPath =
                            CommonUtil.getContext().getFilesDir().getCanonicalPath() + File.separator + DIRECTORY_NAME;
                    FileUtil.deleteRecursively(new File(configPath));
                    FileUtil.writeTextToFile(DIRECTORY_NAME, FILE_NAME, poiShieldedListStr);
                    parseConfigJson(poiShieldedListStr);
                } catch (IOException exception) {
                    LogM.logError(TAG, "update local POI shielded list file failed");
                }
            } else {
                LogM.logError(TAG, "POI shielded list from site is null");
                // Empty text means the callable saw a null response, a non-200 code or an
                // unreadable body, so it counts as a failed attempt.
                if (this.retryCount < VALID_RETRY_TIMES) {
                    this.retryCount = this.retryCount + 1;
                    requestPoiShieldedList(this.retryCount);
                } else {
                    LogM.logError(TAG,
                            "fPOI shielded list from site failed and reached the maximum number of retries");
                }
            }
        }
    }

    /**
     * Applies the same retry rule as the success consumer, for exceptions raised by the callable;
     * no file or cached field is touched.
     */
    public class POIShieldedListThrowableConsumer implements Consumer<Throwable> {
        public int retryCount;
        public POIShieldedListThrowableConsumer(int retryCount) {
            this.retryCount = retryCount;
        }
        @Override
        public void accept(Throwable throwable) {
            LogM.logError(TAG, "get POI shielded list from site failed!");
            cancelSubscription();
            if (this.retryCount < VALID_RETRY_TIMES) {
                this.retryCount = this.retryCount + 1;
                requestPoiShieldedList(this.retryCount);
            } else {
                LogM.logError(TAG,
                        "get POI shielded list failed and reached the maximum number of retries");
            }
        }
    }

    /**
     * Deletes one group's offline tiles only when some local record with status 6 has the group's
     * version and a country, region or city id equal to the group's package id.
     */
    public static class LocalOfflineMapsRecordCallback implements OfflineMapsRecordCallback {
        public String version;
        public String regionId;
        public List<String> tileIds;

        public LocalOfflineMapsRecordCallback(String version, String region, List<String> tileIdsValue) {
            this.version = version;
            regionId = region;
            tileIds = tileIdsValue;
        }

        @Override
        public void onQueryAllRecords(List<OfflineMapsRecord> list) {
            // Converts the repository records so that status, version and the three address ids
            // can be read from one type.
            List<OfflineMapsInfo> offlineMapsInfoList = OfflineDataConvertUtil.toOfflineMapsInfoListFromRecords(list);
            boolean isEffective = false;
            for (OfflineMapsInfo info : offlineMapsInfoList) {
                if (info == null) {
                    continue;
                }
                if (info.getStatus() != 6) {
                    continue;
                }
                String recordOfflineMapsVersion = info.getOfflineMapVersion();
                String countryId = info.getCountryId();
                String recordRegionId = info.getRegionId();
                String cityId = info.getCityId();
                // regionId holds the package id taken from the group key, so it may match the
                // country, region or city level of a record.
                boolean isAddressEqual = regionId.equals(countryId) || regionId.equals(recordRegionId)
                        || regionId.equals(cityId);
                if (version.equals(recordOfflineMapsVersion) && isAddressEqual) {
                    isEffective = true;
                    break;
                }
            }
            LogM.logWarning(TAG, "offline tile isEffective: " + isEffective);
            if (!isEffective) {
                return;
            }
            // The tiles are joined with commas, e.g. ["1_2_11","3_4_12"] becomes "1_2_11,3_4_12",
            // for a single deleteOfflineTiles call.
            StringBuilder tileValueBuilder = new StringBuilder();
            int listSize = tileIds.size();
            LogM.logWarning(TAG, "offline region tile list size is: " + listSize);
            for (int index = 0; index < listSize; index++) {
                if (index != listSize - 1) {
                    tileValueBuilder.append(tileIds.get(index)).append(",");
                } else {
                    tileValueBuilder.append(tileIds.get(index));
                }
            }
            MapHelper.getInstance().deleteOfflineTiles(tileValueBuilder.toString());
        }
    }

    /**
     * A missing world base record, or one whose status is not 6, leaves the base-level tiles in
     * place; otherwise they are joined with commas and deleted in one call.
     */
    public static class BaseDataOfflineMapsRecordCallback implements OfflineMapsRecordCallback {
        public List<String> tileIds;

        public BaseDataOfflineMapsRecordCallback(List<String> tileIdsValue) {
            this.tileIds = tileIdsValue;
        }

        @Override
        public void onQueryGlobalBaseRecord(OfflineMapsRecord record) {
            if (record == null) {
                LogM.logError(TAG, "base package is not download");
                return;
            }
            if (record.getStatus() != 6) {
                LogM.logError(TAG, "base package status is not finished state");
                return;
            }
            int listSize = tileIds.size();
            LogM.logWarning(TAG, "base offline tile list size is: " + listSize);
            StringBuilder tileValueBuilder = new StringBuilder();
            // A comma goes after every element but the last, so a single tile is passed without
            // any separator.
            for (int index = 0; index < listSize; index++) {
                if (index != listSize - 1) {
                    tileValueBuilder.append(tileIds.get(index)).append(",");
                } else {
                    tileValueBuilder.append(tileIds.get(index));
                }
            }
            MapHelper.getInstance().deleteOfflineTiles(tileValueBuilder.toString());
        }
    }
}
