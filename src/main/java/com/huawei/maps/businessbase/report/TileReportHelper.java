/*
 * Collects network statistics for map tile requests and sends them as devops events, and also
 * reports satellite provider usage. reportTileInterface derives result values on the calling
 * thread and hands the response to an executor. There, recordNetReport keeps only URLs on the
 * listed tile paths, folds repeats into existing entries and saves the whole list as JSON in
 * shared preferences after each record. The list is uploaded every 150 records or on flushReports,
 * and loadReports uploads a list saved by an earlier run. recordNetReport and flushReports lock
 * the singleton, guarding the shared list and counter.
 */
package com.huawei.maps.businessbase.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.map.mapapi.model.PullMapRequestBean;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteProviderResponse;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteProviderUtil;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteTileRequestHelper;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.util.SafeString;
import com.huawei.secure.android.common.webview.UriUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class TileReportHelper {

    public static volatile TileReportHelper instance;

    /**
     * Pending aggregated entries; changed only in recordNetReport and flushReports, both
     * synchronized on this instance.
     */
    public final List<NetReportEntry> netReportEntries = new ArrayList<>();

    /**
     * Checked in order by substring, so a URL containing several of these paths is filed under the
     * first.
     */
    public final String[] apiPaths = {
        "/display-service/v1/vmp-tile/getTile",
        "/open-service/v1/poi-compile/getChangedVmp",
        "/map/v2/trafficService/getTrafficTile",
        "/map/v2/mapTileService/getTile",
        "/display-service/v1/vmp-tile/getTerrainRaster"
    };

    /**
     * Records since the last upload, merged repeats included, so it can exceed the list size;
     * reaching 150 triggers an upload.
     */
    public int recordCount;

    /**
     * Shared-preferences key for the JSON copy of the pending list, written by recordNetReport and
     * read by loadReports.
     */
    private static final String SP_KEY_TILE_LIST = "sp_key_tile_list";

    public static TileReportHelper getInstance() {
        if (instance == null) {
            synchronized (TileReportHelper.class) {
                if (instance == null) {
                    instance = new TileReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Decides a CDN cache hit from response headers, choosing the rule by the CDN name in source;
     * an empty or unknown name gives false.
     */
    public final boolean isCacheHit(Headers headers, String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        String xCache = headers.get("X-Cache");
        boolean isSuccess = false;
        switch (source) {
            case "akamai":
                if (TextUtils.isEmpty(xCache)) {
                    break;
                }
                // Matched by substring: an X-Cache value containing "TCP_MEM_HIT" counts, one
                // containing only "TCP_MISS" does not.
                boolean isTCPHit = xCache.contains("TCP_HIT") || xCache.contains("TCP_IMS_HIT");
                boolean isTCPMemHit = xCache.contains("TCP_MEM_HIT") || xCache.contains("TCP_REFRESH_HIT");
                isSuccess = isTCPHit || isTCPMemHit;
                break;
            case "aws":
                // Any X-Cache containing "Hit" matches, which already covers the RefreshHit and
                // OriginShieldHit cases.
                isSuccess = !TextUtils.isEmpty(xCache)
                        && (xCache.contains("Hit") || xCache.contains("RefreshHit") || xCache.contains("OriginShieldHit"));
                break;
            case "txcdn":
                List<String> xCacheLookUp = headers.values("X-Cache-Lookup");
                if (!ValidateUtil.isEmptyCollection(xCacheLookUp)) {
                    // Only the first X-Cache-Lookup value is checked; anything other than exactly
                    // "Hit From Upstream" counts as a hit, and a missing header gives false.
                    isSuccess = !"Hit From Upstream".equals(xCacheLookUp.get(0));
                }
                break;
            case "wscdn":
                // The presence of an Age header alone counts as a hit.
                isSuccess = !TextUtils.isEmpty(headers.get("Age"));
                break;
            default:
                break;
        }
        return isSuccess;
    }

    /**
     * The provider comes from the priority provider when SatelliteTileRequestHelper says to use
     * it, else from the main response; nothing is sent while no satellite provider is available.
     */
    public void reportSatelliteProvider(@NonNull SatelliteProviderResponse providerResponse, boolean isPriority) {
        if (SatelliteProviderUtil.isSatelliteProviderAvailable()) {
            String provider;
            if (SatelliteTileRequestHelper.getInstance().shouldUsePriorityProvider(isPriority)) {
                provider = providerResponse.getPriorityProvider().getProvider();
            } else {
                provider = providerResponse.getProvider();
            }
            MapBIReportClient.newBuilder("mapview_satellite_providerapi_request")
                    .addDeviceInfo()
                    .setProvider(provider)
                    .setSessionId(MapBIReport.getInstance().getSessionId())
                    .build()
                    .reportEvent();
        }
    }

    public void reportSatelliteApi(@NonNull SatelliteProviderResponse providerResponse, int responseTime, Response response, boolean isPriority) {
        if (SatelliteProviderUtil.isSatelliteProviderAvailable() && null != response) {
            String provider;
            String interfaceName;
            if (SatelliteTileRequestHelper.getInstance().shouldUsePriorityProvider(isPriority)) {
                interfaceName = providerResponse.getPriorityProvider().getUrl();
                provider = providerResponse.getPriorityProvider().getProvider();
            } else {
                interfaceName = providerResponse.getUrl();
                provider = providerResponse.getProvider();
            }

            // Drops the query string before reporting, so "/tile?x=1" becomes "/tile".
            int index = interfaceName.indexOf("?");
            if (index != -1) {
                interfaceName = SafeString.substring(interfaceName, 0, index);
            }

            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("app_satellite_service")
                    .setProvider(provider)
                    .setDelay(responseTime)
                    .setInterfaceName(interfaceName)
                    .setEventResult(String.valueOf(response.isOK()));
            // Error details are added only for failed responses other than 304; the sub error code
            // comes from NetworkRequestManager.getReturnCode.
            if (!response.isOK() && response.getCode() != 304) {
                String errorData = NetworkRequestManager.getReturnCode(response);
                builder.setErrcode( String.valueOf(response.getCode())).setSubErrorCode(errorData);
            }
            builder.build().dispatchReport();
        }
    }


    public void reportSatelliteTile(@NonNull SatelliteProviderResponse providerResponse, @NonNull PullMapRequestBean pullMapRequestBean, boolean isPriority) {
        if (SatelliteProviderUtil.isSatelliteProviderAvailable()) {
            String provider;
            if (SatelliteTileRequestHelper.getInstance().shouldUsePriorityProvider(isPriority)) {
                provider = providerResponse.getPriorityProvider().getProvider();
            } else {
                provider = providerResponse.getProvider();
            }
            // Sends the request's tile coordinates and zoom level along with the chosen provider.
            MapBIReportClient.newBuilder("mapview_satellite_tileId_request")
                    .addDeviceInfo()
                    .setProvider(provider)
                    .setX(String.valueOf(pullMapRequestBean.getTileX()))
                    .setY(String.valueOf(pullMapRequestBean.getTileY()))
                    .setZoom(String.valueOf(pullMapRequestBean.getZLevel()))
                    .build()
                    .reportEvent();
        }
    }

    /**
     * Synchronized with flushReports because both change netReportEntries and recordCount;
     * reportTileInterface calls it from executor threads.
     */
    public final synchronized void recordNetReport(String url, Response response, int responseTime, String resultCode, String errorData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        boolean isMatch = false;
        String targetPath = "";
        for (int i = 0; i < apiPaths.length; i++) {
            String apiPath = apiPaths[i];
            if (url.contains(apiPath)) {
                isMatch = true;
                targetPath = apiPaths[i];
                break;
            }
        }

        if (!isMatch) {
            return;
        }

        // Without a response or its URL nothing is recorded, and the call does not count toward
        // the 150 limit.
        if (null != response && null != response.getUrl()) {
            String protocol = UriUtil.getHostByURI(response.getUrl().toString());
            String appId = String.valueOf(response.getCode());
            Headers headers = Headers.of(response.getHeaders());
            // The entry fields hold these values: requestUrl the return-code data, statusCode the
            // response time, errorMessage whether the body was null, host "true" or "false" from
            // isOK, protocol the host of the response URI, and appId the HTTP code.
            NetReportEntry netReportEntry = new NetReportEntry();
            netReportEntry.setServiceName(targetPath);
            netReportEntry.setAppId(appId);
            netReportEntry.setRequestUrl(errorData);
            netReportEntry.setStatusCode(responseTime);
            netReportEntry.setErrorMessage(resultCode);
            netReportEntry.setHost(String.valueOf(response.isOK()));
            netReportEntry.setProtocol(protocol);
            if (headers != null) {
                // The dl-from header names the CDN and selects the cache-hit rule; remoteAddress
                // goes into traceId.
                String ipAddress = headers.get("dl-from");
                netReportEntry.setIpAddress(ipAddress);
                netReportEntry.setTraceId(headers.get("remoteAddress"));
                netReportEntry.setSuccess(isCacheHit(headers, ipAddress));
            }

            HttpUrl httpUrl = new HttpUrl(response.getUrl());
            try {
                // Only a URL with a query is checked for the API key parameter, and a non-empty
                // result is kept as errorCode; a malformed URL is logged and the entry is still
                // recorded.
                if (!TextUtils.isEmpty(httpUrl.getURL().getQuery())) {
                    String errCode = MapAppNetworkUtil.checkApiKeyParam(httpUrl.getURL().getQuery());
                    if (!TextUtils.isEmpty(errCode)) {
                        netReportEntry.setErrorCode(errCode);
                    }
                }
            } catch (MalformedURLException e) {
                LogM.logError("TileReportHelper", "MalformedURLException");
            }
            // costTime serves as a hit count: 1 for a new entry, plus one per merge.
            netReportEntry.setCostTime(1);
            boolean isContains = false;
            int index = 0;
            // Matching relies on NetReportEntry.equals, so what counts as a repeat is decided by
            // that class.
            for (int i = 0; i < netReportEntries.size(); i++) {
                NetReportEntry existEntry = netReportEntries.get(i);
                if (netReportEntry.equals(existEntry)) {
                    isContains = true;
                    index = i;
                    break;
                }
            }

            // flushReports clears the list but not recordCount, so an empty list restarts the
            // count here.
            if (netReportEntries.size() == 0) {
                recordCount = 0;
            }

            if (isContains) {
                NetReportEntry existEntry = netReportEntries.get(index);
                // Merging adds one to the count and sums response times, so matching records of
                // 120 and 80 give costTime 2 and statusCode 200; the newest cache result and any
                // new errorCode replace the old values.
                existEntry.setCostTime(existEntry.getCostTime() + 1);
                existEntry.setStatusCode(existEntry.getStatusCode() + netReportEntry.getStatusCode());
                if (!TextUtils.isEmpty(netReportEntry.getErrorCode())) {
                    existEntry.setErrorCode(netReportEntry.getErrorCode());
                }
                existEntry.setSuccess(netReportEntry.isSuccess());
                netReportEntries.set(index, existEntry);
            } else {
                netReportEntries.add(netReportEntry);
            }
            recordCount++;
            // An upload sends the list, clears it and removes the saved copy; otherwise the full
            // list is rewritten after every record so loadReports can send it after a restart.
            if (recordCount == 150) {
                uploadReports(netReportEntries);
                recordCount = 0;
                netReportEntries.clear();
                MapSharedPreUtil.remove(SP_KEY_TILE_LIST, CommonUtil.getContext());
            } else {
                MapSharedPreUtil.putString(SP_KEY_TILE_LIST, GsonUtil.toJson(netReportEntries), CommonUtil.getContext());
            }
        } else {
            LogM.logWarning("TileReportHelper", "response or response.getUrl() is empty");
        }
    }

    /**
     * Sends the entries saved earlier and then removes the saved copy; the in-memory list and
     * recordCount are not touched, and if parsing yields null the saved copy stays.
     */
    public void loadReports() {
        String json = MapSharedPreUtil.getString(SP_KEY_TILE_LIST, null, CommonUtil.getContext());
        if (TextUtils.isEmpty(json)) {
            return;
        }

        List<NetReportEntry> netReportEntries = GsonUtil.fromJsonList(json, NetReportEntry.class);
        if (netReportEntries != null) {
            uploadReports(netReportEntries);
            MapSharedPreUtil.remove(SP_KEY_TILE_LIST, CommonUtil.getContext());
        }
    }

    public void reportTileInterface(final String url, final int responseTime, final Response response) {
        // Both values are computed on the calling thread: resultCode is "true" when the body is
        // null, and errorData is the return code from NetworkRequestManager.
        final String resultCode = String.valueOf(response.getBody() == null);
        final String errorData = NetworkRequestManager.getReturnCode(response);
        ThreadUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TileReportHelper.this.recordNetReport(url, response, responseTime, resultCode, errorData);
                } catch (IndexOutOfBoundsException exception) {
                    LogM.logError("TileReportHelper", "reportTileInterface failed");
                }
            }
        });
    }

    /**
     * Leaves recordCount as it is; recordNetReport resets it the next time it finds the list
     * empty.
     */
    public synchronized void flushReports() {
        uploadReports(netReportEntries);
        netReportEntries.clear();
        MapSharedPreUtil.remove(SP_KEY_TILE_LIST, CommonUtil.getContext());
    }

    /**
     * Sends one app_request_response_msg event per entry, mapping the stored fields out again:
     * count as allCnt, summed time as delay, CDN name and address, and host as cdnDomain. A null
     * entry ends the loop, so later entries in that list are not sent.
     */
    public final void uploadReports(List<NetReportEntry> netReportEntries) {
        for (int i = 0; i < netReportEntries.size(); i++) {
            NetReportEntry netReportEntry = netReportEntries.get(i);
            if (null == netReportEntry) {
                return;
            }
            MapDevOpsReport.ReportBuilder reportBuilder = MapDevOpsReport.newBuilder("app_request_response_msg")
                    .setRequestId("")
                    .setInterfaceName(netReportEntry.getServiceName())
                    .setEventResult(netReportEntry.getHost())
                    .setAllCnt(netReportEntry.getCostTime())
                    .setResponseBody(netReportEntry.getErrorMessage())
                    .setDelay(netReportEntry.getStatusCode())
                    .setCdnFacilitator(netReportEntry.getIpAddress())
                    .setCdnIp(netReportEntry.getTraceId())
                    .setCdnDomain(netReportEntry.getProtocol())
                    .setCacheHit(String.valueOf(netReportEntry.isSuccess()))
                    .putDescriptionField("resultCode", netReportEntry.getAppId());

            if (!TextUtils.isEmpty(netReportEntry.getErrorCode())) {
                reportBuilder.putDescriptionField("apikey_exist", netReportEntry.getErrorCode());
            }
            // An entry whose host field holds "false", meaning the response was not OK, also
            // carries the HTTP code and the return code as error fields.
            if (String.valueOf(false).equals(netReportEntry.getHost())) {
                reportBuilder.setErrcode(netReportEntry.getAppId()).setSubErrorCode(netReportEntry.getRequestUrl());
            }
            reportBuilder.build().dispatchReport();
        }
    }
}
