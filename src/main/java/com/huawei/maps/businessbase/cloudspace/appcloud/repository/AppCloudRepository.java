/*
 * Sends the app's cloud-space user data to user-asset-service endpoints and parses the replies:
 * search and navigation history, favorite folders and sites, common addresses and routes, and an
 * on/off switch. Most public methods follow the same path. They check that the map API key is not
 * blank, write the current access token into the caller's request bean, and serialize the bean to
 * JSON. buildRequest then turns the JSON into a POST, MapNetUtils.syncRequest runs it, and
 * GsonUtil parses a non-empty reply into a response bean. A blank key, a blank token in the switch
 * methods, or a null or empty reply string makes the method return null instead of throwing.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryCommonAndRouteResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncAppCloudDataResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectFolderRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectSitesRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCommonAndRouteRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCommonAndRouteResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudNetworkUtil;
import com.huawei.maps.businessbase.cloudspace.bean.BaseQuerySwitchRequest;
import com.huawei.maps.businessbase.cloudspace.bean.BaseQuerySwitchResponse;
import com.huawei.maps.businessbase.cloudspace.bean.BaseSyncSwitchRequest;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state besides the TAG constant, so one shared instance serves every caller.
 * Every method builds its own request and client, and returns only after syncRequest has returned
 * a string.
 */
public class AppCloudRepository {
    private static final String TAG = "AppCloudRepository";

    /**
     * Private so that instances come only from the holder below.
     */
    private AppCloudRepository() {
    }

    /**
     * Uses the holder idiom: the JVM creates the instance once, when this nested class is first
     * initialized, with no explicit locking here. Because the holder and its field are public,
     * callers can also reach the same instance through it directly.
     */
    public static final class MapCloudSpaceSingletonHolder {
        public static final AppCloudRepository instance = new AppCloudRepository();

        public static AppCloudRepository getInstance() {
            return instance;
        }
    }

    /**
     * Delegates to the holder, so the first call to either getInstance triggers creation of the
     * single instance.
     */
    public static AppCloudRepository getInstance() {
        return MapCloudSpaceSingletonHolder.getInstance();
    }

    /**
     * Shared by every network method here. It wraps an already-serialized JSON string in a request
     * whose HTTP method comes from the caller; every caller in this class passes POST.
     */
    public final Request buildRequest(String requestBody, String path, String method) {
        // The URL is rebuilt on every call from the endpoint path and the map API key current at
        // that moment. Because of this, a key change takes effect on the next request without
        // resetting the singleton.
        String url = AppCloudNetworkUtil.buildRequestUrl(path, MapApiKeyClient.getMapApiKey());
        // The body is sent as JSON, with the string encoded through NetworkConstant.UTF_8 to match
        // the declared charset.
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8", requestBody.getBytes(NetworkConstant.UTF_8));
        // A new client is built for each request and not kept. Only its request builder is used
        // here; execution happens later in MapNetUtils.syncRequest.
        HttpClient client = new HttpClient.Builder().build();

        return client.newRequest().url(url).method(method).requestBody(body).build();
    }

    /**
     * query AppCloud history data
     *
     * @param dataType CloudSpaceDataType
     * @param queryRequest QueryAppCloudDataRequest
     * @return QueryAppCloudDataResponse
     */
    public QueryAppCloudDataResponse queryAppCloudData(CloudSpaceDataType dataType,
            QueryAppCloudDataRequest queryRequest) {
        // Stays null for every data type except the two history types, and also when the reply is
        // empty. Callers must therefore treat null as "no data", not only as a failure.
        QueryAppCloudDataResponse queryResponse = null;
        // Mutates the caller's bean: the type text and the access token are written into it before
        // serialization. The dataType argument must therefore be non-null, because getText is
        // called on it before the switch.
        queryRequest.setDataType(dataType.getText());
        queryRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        LogM.logDebug(TAG, "queryAppCloudQueryData begin");
        // Serialized once, before the switch, so the JSON already contains the type and token set
        // just above. The favorite and common-address branches build it but never send it.
        String queryRequestJson = GsonUtil.toJson(queryRequest);

        // Only SEARCH_RECORD and NAV_RECORD issue a request. The other listed types just log and
        // fall through to return null.
        switch (dataType) {
            // Both history types post to the same queryHistoryRecord path, and the server is told
            // them apart only by the dataType field in the JSON. For example, NAV_RECORD sends
            // NAV_RECORD.getText() as dataType to that same endpoint.
            case SEARCH_RECORD:
                LogM.logDebug(TAG, "SEARCH_RECORD");
                Request request = buildRequest(queryRequestJson,
                    "/map-app/v1/user-asset-service/history/queryHistoryRecord", "POST");
                // The second argument, 7, is the same value used by the other query methods, while
                // the sync methods pass 6. The returned string is the raw reply body, or null or
                // empty when nothing usable came back.
                String responseString = MapNetUtils.getInstance().syncRequest(request, 7);
                // TextUtils.isEmpty covers both null and "", so either case logs an error and
                // leaves queryResponse as null.
                if (TextUtils.isEmpty(responseString)) {
                    LogM.logError(TAG, "query search history failed, response is empty.");
                } else {
                    LogM.logWarning(TAG, "query search history end...");
                    queryResponse = GsonUtil.fromJson(responseString, QueryAppCloudDataResponse.class);
                }
                break;
            // Repeats the SEARCH_RECORD steps with only the log text changed. The same JSON goes
            // to the same endpoint, so a change to one branch usually has to be copied to the
            // other.
            case NAV_RECORD:
                LogM.logDebug(TAG, "NAV_RECORD");
                request = buildRequest(queryRequestJson,
                    "/map-app/v1/user-asset-service/history/queryHistoryRecord", "POST");
                responseString = MapNetUtils.getInstance().syncRequest(request, 7);
                if (TextUtils.isEmpty(responseString)) {
                    LogM.logError(TAG, "query navi_records failed, response is empty.");
                } else {
                    LogM.logWarning(TAG, "query navi_records end...");
                    queryResponse = GsonUtil.fromJson(responseString, QueryAppCloudDataResponse.class);
                }
                break;
            // These four types are recognized but have no request here. They return null after
            // logging, without touching the network.
            case FAVORITE_LIST:
                LogM.logDebug(TAG, "FAVORITE_LIST");
                break;
            case FAVORITE_ROUTE_LIST:
                LogM.logDebug(TAG, "FAVORITE_ROUTE_LIST");
                break;
            case FAVORITE_ADDRESS:
                LogM.logDebug(TAG, "FAVORITE_ADDRESS");
                break;
            case COMMON_ADDRESS:
                LogM.logDebug(TAG, "COMMON_ADDRESS");
                break;
            default:
                break;
        }
        // Null when the type is not a history type, or when the reply was null or empty. Otherwise
        // it holds whatever GsonUtil parsed from the reply.
        return queryResponse;
    }


    /**
     * Description: syncAppCloudData
     *
     * @param dataType CloudSpaceDataType
     * @param syncAppCloudRequest SyncAppCloudDataRequest
     * @return SyncAppCloudDataResponse
     */
    @Nullable
    public SyncAppCloudDataResponse syncAppCloudData(CloudSpaceDataType dataType,
            SyncAppCloudDataRequest syncAppCloudRequest) {
        // Returned as null for any non-history type. Empty replies in the history branches return
        // early instead of reaching the end.
        SyncAppCloudDataResponse syncAppCloudDataResponse = null;
        // Checked before anything else, so a missing key returns null without touching the request
        // bean or the network.
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "syncAppCloudData mapApiKey is null");
            return null;
        }
        // Reads the sizes of the add, modify and delete lists, so all three must be non-null when
        // this method is called, or size() throws here.
        LogM.logDebug(TAG,
                "syncAppCloudData param ,add size :" + syncAppCloudRequest.getAddList().size() + ", modify size : "
                        + syncAppCloudRequest.getModifyList().size() + ", del size : "
                        + syncAppCloudRequest.getDeleteList().size());
        // The token is written for every data type, even those that never send a request. The
        // dataType field, by contrast, is set only inside the two history branches below.
        syncAppCloudRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        Request request;
        String responseString = "";
        // As in queryAppCloudData, only the two history types reach the network, and both post to
        // syncHistoryRecord with dataType set to tell them apart.
        switch (dataType) {
            case SEARCH_RECORD:
                LogM.logDebug(TAG, "sync SEARCH_RECORD");
                // Set before serialization so that the JSON built on the next line carries the
                // type text alongside the token.
                syncAppCloudRequest.setDataType(dataType.getText());
                request = buildRequest(GsonUtil.toJson(syncAppCloudRequest),
                        "/map-app/v1/user-asset-service/history/syncHistoryRecord", "POST");

                // Sync calls pass 6 to syncRequest, where the query methods pass 7.
                responseString = MapNetUtils.getInstance().syncRequest(request, 6);
                // An empty or null reply returns null at once, so the shared break and return
                // below are reached only after a successful parse.
                if (TextUtils.isEmpty(responseString)) {
                    LogM.logError(TAG, "SEARCH_RECORD syncAppCloudData failed, response is empty.");
                    return null;
                }
                LogM.logWarning(TAG, "sync AppCloudData end...");
                syncAppCloudDataResponse = GsonUtil.fromJson(responseString, SyncAppCloudDataResponse.class);
                break;
            case NAV_RECORD:
                LogM.logDebug(TAG, "NAV_RECORD");
                // The same steps as SEARCH_RECORD, with an extra debug log; only the type text in
                // the body differs.
                syncAppCloudRequest.setDataType(dataType.getText());

                LogM.logDebug(TAG, "syncAppCloudData begin");
                request = buildRequest(GsonUtil.toJson(syncAppCloudRequest),
                        "/map-app/v1/user-asset-service/history/syncHistoryRecord", "POST");

                responseString = MapNetUtils.getInstance().syncRequest(request, 6);
                if (TextUtils.isEmpty(responseString)) {
                    LogM.logError(TAG, "NAV_RECORD syncAppCloudData failed, response is empty.");
                    return null;
                }
                LogM.logWarning(TAG, "sync AppCloudData end...");
                syncAppCloudDataResponse = GsonUtil.fromJson(responseString, SyncAppCloudDataResponse.class);
                break;
            // Recognized types with no upload here: the method returns null for them, but only
            // after the token has already been written into the caller's bean.
            case FAVORITE_LIST:
                LogM.logDebug(TAG, "FAVORITE_LIST");
                break;
            case FAVORITE_ROUTE_LIST:
                LogM.logDebug(TAG, "FAVORITE_ROUTE_LIST");
                break;
            case FAVORITE_ADDRESS:
                LogM.logDebug(TAG, "FAVORITE_ADDRESS");
                break;
            case COMMON_ADDRESS:
                LogM.logDebug(TAG, "COMMON_ADDRESS");
                break;
            default:
                break;
        }
        // Holds the parsed reply for history types. It is still null for the remaining types,
        // because empty replies already returned above.
        return syncAppCloudDataResponse;
    }


    /**
     * 查询收藏夹列表
     *
     * @param queryRequest QueryAppCloudDataRequest
     * @return QueryCollectResponse
     */
    @Nullable
    public QueryCollectResponse queryCollectFolder(QueryAppCloudDataRequest queryRequest) {
        LogM.logWarning(TAG, "queryCollectFolder start...");
        // Taken before the key check, so the cost time logged below covers token lookup,
        // serialization, the request and the wait for the reply.
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "queryCollectFolder failed , mapApiKey is null");
            return null;
        }

        // Only the token is added here. The caller must already have filled in any other fields
        // this endpoint needs, since nothing else is set before serialization.
        queryRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        Request request = buildRequest(GsonUtil.toJson(queryRequest),
                "/map-app/v1/user-asset-service/collect/queryCollectFolder", "POST");
        // Uses the query value 7, like the other reads.
        String responseString = MapNetUtils.getInstance().syncRequest(request, 7);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "queryCollectFolder failed, response is empty.cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "queryCollectFolder success... cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        // Reuses QueryCollectResponse, the same response type as queryFavoriteAddressInBatches, so
        // both endpoints are parsed into one shape.
        return GsonUtil.fromJson(responseString, QueryCollectResponse.class);
    }

    /**
     * 同步收藏夹列表
     *
     * @param collectFolderRequest SyncCollectFolderRequest
     * @return SyncCollectResponse
     */
    public SyncCollectResponse syncCollectFolder(SyncCollectFolderRequest collectFolderRequest) {
        // Follows the same key check, token, POST and parse sequence as queryCollectFolder, but
        // sends the caller's SyncCollectFolderRequest to syncCollectFolder and returns null on a
        // blank key or an empty reply.
        LogM.logWarning(TAG, "syncCollectFolder start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "syncCollectFolder mapApiKey is null");
            return null;
        }
        // The token is written into the caller's bean after the key check, so a bean rejected for
        // a missing key is left unchanged.
        collectFolderRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());

        String body = GsonUtil.toJson(collectFolderRequest);
        Request request = buildRequest(body, "/map-app/v1/user-asset-service/collect/syncCollectFolder", "POST");
        // Uses the sync value 6. The elapsed time is logged on both the empty-reply path and the
        // success path.
        String responseString = MapNetUtils.getInstance().syncRequest(request, 6);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "syncCollectFolder failed, responseString is empty.cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "syncCollectFolder success... cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        return GsonUtil.fromJson(responseString, SyncCollectResponse.class);
    }

    /**
     * 从云侧同步常用地址以及路线规划信息
     *
     * @param queryRequest QueryAppCloudDataRequest
     * @return QueryCommonAndRouteResponse
     */
    @Nullable
    public QueryCommonAndRouteResponse queryCommonAndRoute(QueryAppCloudDataRequest queryRequest) {
        // Reads common addresses and routes through the same key check, token and POST pattern,
        // against the v1 queryCommonAndRoute path.
        LogM.logWarning(TAG, "queryCommonAndRoute start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "queryCommonAndRoute mapApiKey is null");
            return null;
        }
        // Logs the last sync time, the number of cloud ids and the type. getCloudIdList must
        // therefore return a non-null list, or this log line throws before any request is made.
        LogM.logDebug(TAG, "queryCommonAndRoute param " + ", time :" + queryRequest.getLastSyncTime()
                + ", cloudIds : " + queryRequest.getCloudIdList().size() + " ,type : " + queryRequest.getDataType());
        queryRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        Request request = buildRequest(GsonUtil.toJson(queryRequest),
                "/map-app/v1/user-asset-service/collect/queryCommonAndRoute", "POST");
        String responseString = MapNetUtils.getInstance().syncRequest(request, 7);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "queryCommonAndRoute failed, responseString is empty.cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "queryCommonAndRoute success...." + "cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        // Parsed into QueryCommonAndRouteResponse only after the empty check above, so a null
        // reply never reaches the parser.
        return GsonUtil.fromJson(responseString, QueryCommonAndRouteResponse.class);
    }

    /**
     * 同步常用地址以及路线到云侧
     *
     * @param commonAndRouteRequest SyncCommonAndRouteRequest
     * @return SyncCommonAndRouteResponse
     */
    @Nullable
    public SyncCommonAndRouteResponse syncCommonAndRoute(SyncCommonAndRouteRequest commonAndRouteRequest) {
        // Uploads add, modify and delete changes for common addresses and routes. It returns null
        // when the key is blank or the reply is empty.
        LogM.logWarning(TAG, "syncCommonAndRoute start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "syncCommonAndRoute mapApiKey is null");
            return null;
        }
        // As in the other sync methods, all three change lists are read here, so each must be
        // non-null before the call.
        LogM.logDebug(TAG,
                "syncCommonAndRoute param " + ",add size :" + commonAndRouteRequest.getAddList().size()
                        + ", modify size : " + commonAndRouteRequest.getModifyList().size() + ", del size : "
                        + commonAndRouteRequest.getDeleteList().size());
        commonAndRouteRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        String body = GsonUtil.toJson(commonAndRouteRequest);

        Request request = buildRequest(body, "/map-app/v1/user-asset-service/collect/syncCommonAndRoute", "POST");
        String responseString = MapNetUtils.getInstance().syncRequest(request, 6);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "syncCommonAndRoute failed, responseString is empty.cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }

        LogM.logWarning(TAG, "syncCommonAndRoute success...." + "cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        return GsonUtil.fromJson(responseString, SyncCommonAndRouteResponse.class);
    }

    /**
     * 从云侧同步收藏地址
     *
     * @param queryRequest QueryAppCloudDataRequest
     * @return QueryCollectResponse
     */
    @Nullable
    public QueryCollectResponse queryFavoriteAddressInBatches(QueryAppCloudDataRequest queryRequest) {
        // Uses the same steps as queryCommonAndRoute, but targets a v2 path and parses into
        // QueryCollectResponse.
        LogM.logWarning(TAG, "queryFavoriteAddressInBatches start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "queryFavoriteAddressInBatches failed ,  mapApiKey is null");
            return null;
        }
        LogM.logDebug(TAG, "queryFavoriteAddressInBatches param " + ", time :" + queryRequest.getLastSyncTime()
                + ", cloudIds : " + queryRequest.getCloudIdList().size() + " ,type : " + queryRequest.getDataType());
        queryRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        // The only query here on a v2 path. The body still carries whatever last sync time, cloud
        // ids and type the caller set, plus the token added just above.
        Request request = buildRequest(
                GsonUtil.toJson(queryRequest), "/map-app/v2/user-asset-service/collect/queryCollectSite",
                "POST");
        // Passes 7 like the other queries.
        String responseString = MapNetUtils.getInstance().syncRequest(request, 7);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "queryFavoriteAddressInBatches failed, response is empty. cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "queryFavoriteAddressInBatches success, cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        return GsonUtil.fromJson(responseString, QueryCollectResponse.class);
    }

    /**
     * 同步收藏的地址到云侧
     *
     * @param requestBean SyncCollectSitesRequest
     * @return SyncCollectResponse
     */
    @Nullable
    public SyncCollectResponse syncFavoriteAddressInBatches(SyncCollectSitesRequest requestBean) {
        // Uploads favorite-site changes to the v2 syncCollectSite path. The getAddList,
        // getModifyList and getDeleteList lists must all be non-null for the size log below.
        LogM.logWarning(TAG, "syncFavoriteAddressInBatches start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "syncFavoriteAddress mapApiKey is null");
            return null;
        }
        LogM.logDebug(TAG, "syncFavoriteAddressInBatches param " + ",add size :" + requestBean.getAddList().size()
                + ", modify size : " + requestBean.getModifyList().size() + ", del size : "
                + requestBean.getDeleteList().size());
        requestBean.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        String body = GsonUtil.toJson(requestBean);

        // Paired with queryFavoriteAddressInBatches: both use v2 paths under collect, for reading
        // and writing sites.
        Request request = buildRequest(body, "/map-app/v2/user-asset-service/collect/syncCollectSite",
                "POST");
        String responseString = MapNetUtils.getInstance().syncRequest(request, 6);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "syncFavoriteAddressInBatches failed, response is empty. cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "syncFavoriteAddressInBatches success. cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        return GsonUtil.fromJson(responseString, SyncCollectResponse.class);
    }

    /**
     * Get the switch result from the cloud
     */
    @Nullable
    public BaseQuerySwitchResponse queryAppCloudSwitch() {
        // Unlike the bean-based methods, this one builds its own request. It also needs a
        // non-blank access token in addition to the API key.
        LogM.logWarning(TAG, "queryAppCloudSwitch start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "queryAppCloudSwitch failed , mapApiKey is null");
            return null;
        }
        // Returns null when the token is blank, so no request is sent without a token. The token
        // is then read again below when it is written into the bean.
        if (ValidateUtil.isBlank(AccountFactory.getAccountApi().getAccessToken())) {
            LogM.logError(TAG, "getAccessToken is null");
            return null;
        }
        // A fresh bean is built on each call, so no state carries over between switch queries.
        BaseQuerySwitchRequest querySwitchRequest = new BaseQuerySwitchRequest();
        querySwitchRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        // Both switch methods attach the current conversation id and a request id built from the
        // country code and the fixed label "queryApiKeys".
        querySwitchRequest.setConversationId(ConversationIDHolder.getConversationId());
        querySwitchRequest.setRequestId(
                RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "queryApiKeys"));
        // The same code is used in syncAppCloudSwitch, so both methods read and write the same
        // switch entry.
        querySwitchRequest.setSwitchCode("000002");

        Request request = buildRequest(
                GsonUtil.toJson(querySwitchRequest), "/map-app/v1/user-asset-service/switch/querySwitch", "POST");
        // Both switch calls pass 0 to syncRequest, unlike the 6 and 7 used by the data calls.
        String responseString = MapNetUtils.getInstance().syncRequest(request, 0);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "queryAppCloudSwitch failed, response is empty.cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "queryAppCloudSwitch success... cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        return GsonUtil.fromJson(responseString, BaseQuerySwitchResponse.class);
    }

    /**
     * Synchronize the switch result to the cloud
     */
    @Nullable
    public ResponseData syncAppCloudSwitch(String switchValue) {
        // Writes one switch value to the cloud. Like queryAppCloudSwitch, it needs both the API
        // key and the access token to be non-blank, and returns null otherwise.
        LogM.logWarning(TAG, "syncAppCloudSwitch start...");
        long costStartTime = System.currentTimeMillis();
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "syncAppCloudSwitch failed , mapApiKey is null");
            return null;
        }
        // A blank token stops the call before any bean is built.
        if (ValidateUtil.isBlank(AccountFactory.getAccountApi().getAccessToken())) {
            LogM.logError(TAG, "getAccessToken is null");
            return null;
        }
        BaseSyncSwitchRequest querySwitchRequest = new BaseSyncSwitchRequest();
        querySwitchRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        querySwitchRequest.setConversationId(ConversationIDHolder.getConversationId());
        querySwitchRequest.setRequestId(
                RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "queryApiKeys"));
        // Describes the one switch to write: the fixed code shared with queryAppCloudSwitch, a
        // description key, and the caller's value.
        BaseSyncSwitchRequest.SwitchStatusDesc switchStatusDesc = new BaseSyncSwitchRequest.SwitchStatusDesc();
        switchStatusDesc.setSwitchCode("000002");
        switchStatusDesc.setSwitchDesc("app_cloud_switch_desc");
        // switchValue is passed through unchanged; its allowed values are decided by the server,
        // not checked here.
        switchStatusDesc.setSwitchValue(switchValue);
        List<BaseSyncSwitchRequest.SwitchStatusDesc> switchList = new ArrayList<>();
        switchList.add(switchStatusDesc);
        // The request carries a list, but this method always sends a list holding exactly the one
        // entry built above.
        querySwitchRequest.setSwitchList(switchList);

        Request request = buildRequest(
                GsonUtil.toJson(querySwitchRequest), "/map-app/v1/user-asset-service/switch/syncSwitch", "POST");
        // Uses 0, the same value as queryAppCloudSwitch.
        String responseString = MapNetUtils.getInstance().syncRequest(request, 0);
        if (TextUtils.isEmpty(responseString)) {
            LogM.logError(TAG, "syncAppCloudSwitch failed, response is empty.cost time : "
                    + (System.currentTimeMillis() - costStartTime) + " ms ");
            return null;
        }
        LogM.logWarning(TAG, "syncAppCloudSwitch success... cost time : "
                + (System.currentTimeMillis() - costStartTime) + " ms ");
        // Parsed into the general ResponseData type rather than a dedicated bean. Callers get the
        // parsed result of a non-empty reply, or null when the reply was null or empty.
        return GsonUtil.fromJson(responseString, ResponseData.class);
    }
}
