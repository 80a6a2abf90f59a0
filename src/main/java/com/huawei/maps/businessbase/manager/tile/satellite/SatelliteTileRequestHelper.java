/*
 * Turns a tile request into a satellite tile URL from the provider data held by
 * SatelliteProviderUtil, and manages the tokens some providers need. getSatelliteTileUrl picks the
 * priority or base provider, and the chosen builder branches on the provider code. Code "3" fills
 * the template after making sure an access token is current, code "4" fills it and may trigger a
 * provider refresh near token expiry, and any other code substitutes the API key. The singleton's
 * public fields carry token state across calls and, through the encrypted config store under
 * business type 1044, across restarts. An empty string return means no usable URL.
 */
package com.huawei.maps.businessbase.manager.tile.satellite;

import android.text.TextUtils;

import com.huawei.hms.framework.network.util.HttpUtils;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.map.mapapi.model.PullMapRequestBean;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.model.bean.AzureAccessTokenInfo;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetClient;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SatelliteTileRequestHelper {
    /**
     * The single shared instance; SatelliteProviderUtil also writes lastRefreshTime on it from its
     * network callback.
     */
    public static SatelliteTileRequestHelper instance = new SatelliteTileRequestHelper();
    /**
     * Set while fetchAzureAccessToken runs, so concurrent buildMicrosoftUrl calls skip a second
     * fetch; it is cleared in a finally block.
     */
    public volatile boolean refreshing = false;
    public String accessToken = "";
    /**
     * Token lifetime in seconds as a numeric string, parsed by needsTokenRefresh;
     * oldAccessTokenTime is the wall-clock millisecond time at which the token was obtained.
     */
    public String expireTime = "";
    public String msClientId = "";
    // satellite provider为华为云时的token
    public String providerToken = "";
    /**
     * Expiry of the code-"4" token, taken from the response and compared as an epoch-millisecond
     * time in buildHuaweiCloudUrl.
     */
    public long providerTokenExpireTime = 0;
    // 获取Azure传入的老AccessToken上次传入刷新的时间
    public long oldAccessTokenTime = 0;
    // 剩余过期时差，默认5分钟
    public int refreshAheadSeconds = 300;
    // 保存satellite provider状态
    public String provider = "";
    // 记录上次刷新satellite provider的时间
    public long lastRefreshTime = 0;

    public static SatelliteTileRequestHelper getInstance() {
        return instance;
    }

    /**
     * Runs a blocking POST on the calling thread, sending the current token as "oldAt" (empty if
     * none). An invalid URL, null response, read error, non-200 code, empty body or unparsable
     * JSON each returns early and leaves the stored fields unchanged.
     */
    public void fetchAzureAccessToken() {
        // 通过服务器获取access_token
        String uri = MapHttpClient.getAzureAccessTokenUrl();
        // 判断url是否合法
        if (!HttpUtils.isHttpOrGrsUrl(uri)) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken url is invalid");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldAt", accessToken == null ? "" : accessToken);
        } catch (JSONException e) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken jsonObject error");
            return;
        }
        Response<ResponseBody> azureAccessTokenResponse = NetClient.getNetClient().getPostFromServer(uri, jsonObject);
        int errorCode;
        String responseBody;
        if (ObjectUtil.isNull(azureAccessTokenResponse) || azureAccessTokenResponse.getBody() == null) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken failed，response is null");
            return;
        }
        try {
            responseBody = new String(azureAccessTokenResponse.getBody().bytes(), "UTF-8");
        } catch (IOException e) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken IOException");
            return;
        }
        errorCode = azureAccessTokenResponse.getCode();
        if (errorCode != 200) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken failed. http code is: " + errorCode);
            return;
        }
        if (TextUtils.isEmpty(responseBody)) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken failed. responseBody is null errorCode :" + errorCode);
            return;
        }
        AzureAccessTokenInfo azureAccessTokenResponse1 = GsonUtil.fromJson(responseBody,
                AzureAccessTokenInfo.class);
        if (ObjectUtil.isNull(azureAccessTokenResponse1)) {
            LogM.logError("SatelliteTileRequestHelper", "getAzureAccessToken failed. azureAccessTokenResponse is null  errorCode :" + errorCode);
            return;
        }
        // These fields are overwritten even if some come back empty, and the fetch time is set
        // regardless. Only a complete set is persisted. An empty token or expiry makes
        // needsTokenRefresh request another fetch on the next tile.
        accessToken = azureAccessTokenResponse1.getAccessToken();
        expireTime = azureAccessTokenResponse1.getExpire();
        msClientId = azureAccessTokenResponse1.getMsClientId();
        oldAccessTokenTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expireTime) && !TextUtils.isEmpty(msClientId) && oldAccessTokenTime != 0) {
            LogM.logWarning("SatelliteTileRequestHelper", "getAzureAccessToken successfully");
            saveAzureAccessToken();
        }
    }

    public final String buildUrlFromProvider(SatelliteProviderResponse response, PullMapRequestBean pullMapRequestBean) {
        if (response == null) {
            return "";
        }
        // Writes the shared provider field as a side effect, so it reflects whichever response was
        // last used to build a URL.
        provider = response.getProvider();
        if (TextUtils.isEmpty(provider)) {
            return "";
        }
        String url = response.getUrl();
        if (provider.equals("3")) {
            //provider为微软地图
            return buildMicrosoftUrl(url, pullMapRequestBean);
        }

        if (provider.equals("4")) {
            //provider为华为云
            String providerToken = response.getHwCloudToken();
            String apiKey = response.getApiKey();
            // Stored before building, because buildHuaweiCloudUrl reads this field, not its own
            // arguments, for the expiry check.
            providerTokenExpireTime = response.getTokenExpireTime();
            return buildHuaweiCloudUrl(url, providerToken, apiKey, pullMapRequestBean);
        }

        // Every other code, including "0", uses the template-plus-API-key builder, which returns
        // empty if the key is missing.
        String apiKey = response.getApiKey();
        return buildOtherSatelliteUrl(url, apiKey, pullMapRequestBean);
    }

    /**
     * Fills {x}, {y} and {z}, then prefers the token path over the API-key path; with neither
     * present it returns empty.
     */
    public final String buildHuaweiCloudUrl(String uri, String providerToken, String apiKey, PullMapRequestBean pullMapRequestBean) {
        if (ValidateUtil.isBlank(uri) || pullMapRequestBean == null) {
            LogM.logInfo("SatelliteTileRequestHelper", "getHuaweiCloudUrl uri or pullMapRequestBean is null");
            return "";
        }

        String tileX = String.valueOf(pullMapRequestBean.getTileX());
        String tileY = String.valueOf(pullMapRequestBean.getTileY());
        String tileZ = String.valueOf(pullMapRequestBean.getZLevel());

        String huaweiCloudUrl = SafeString.replace(uri, "{x}", tileX);
        huaweiCloudUrl = SafeString.replace(huaweiCloudUrl, "{y}", tileY);
        huaweiCloudUrl = SafeString.replace(huaweiCloudUrl, "{z}", tileZ);

        // timeDifference is now minus expiry, so it is negative while the token is valid. Between
        // five and three minutes before expiry a refresh starts but this URL is still returned:
        // expiry at now+240 s gives -240000. Within three minutes of expiry, or after it, the URL
        // is withheld and a refresh started, unless the provider was refreshed in the last three
        // minutes. For example, expiry at now+60 s with the last refresh 200 s ago gives -60000
        // and 200000, so empty is returned; a never-refreshed time of 0 counts as long ago.
        if (!ValidateUtil.isBlank(providerToken)) {
            long timeDifference = SatelliteProviderUtil.getTimeDifference(System.currentTimeMillis(), providerTokenExpireTime);
            long lastRefreshDifference = SatelliteProviderUtil.getTimeDifference(System.currentTimeMillis(), getLastRefreshTime());
            LogM.logWarning("SatelliteTileRequestHelper", "timeDifference: " + timeDifference);
            if (timeDifference > -300 * 1000 && timeDifference < -180 * 1000) {
                if (!DoubleClickUtil.isKeyDoubleClick("SatelliteTileRequestHelper")) {
                    // 方法内有频控
                    SatelliteProviderUtil.refreshSatelliteProvider();
                }
            } else if (timeDifference > -180 * 1000 && (lastRefreshDifference > 180 * 1000 || lastRefreshDifference < 0)) {
                // token即将过期且最近三分钟内未刷新过provider
                if (DoubleClickUtil.isKeyDoubleClick("SatelliteTileRequestHelper")) {
                    return "";
                }
                // 方法内有频控
                SatelliteProviderUtil.refreshSatelliteProvider();
                return "";
            }
            LogM.logWarning("SatelliteTileRequestHelper", "using huaweiCloudUrl providerToken");
            // In token mode the key query is removed from the template and the literal marker is
            // appended; the token is kept in providerToken for getProviderToken rather than placed
            // in the URL.
            huaweiCloudUrl = SafeString.replace(huaweiCloudUrl, "?key={apiKey}", "");
            this.providerToken = providerToken;
            huaweiCloudUrl = huaweiCloudUrl + "x-ms-client-huawei-id";
            LogM.logWarning("SatelliteTileRequestHelper", "using huaweiCloudUrl");
            return huaweiCloudUrl;
        }

        if (!ValidateUtil.isBlank(apiKey)) {
            LogM.logWarning("SatelliteTileRequestHelper", "using huaweiCloudUrl apiKey");
            // Only the {apiKey} placeholder is filled here; the ?key= part of the template stays.
            huaweiCloudUrl = SafeString.replace(huaweiCloudUrl, "{apiKey}", apiKey);
            LogM.logWarning("SatelliteTileRequestHelper", "using huaweiCloudUrl");
            return huaweiCloudUrl;
        }

        LogM.logWarning("SatelliteTileRequestHelper", "getHuaweiCloudUrl providerToken or apiKey is null");
        return "";
    }

    public final String buildMicrosoftUrl(String url, PullMapRequestBean pullMapRequestBean) {
        if (TextUtils.isEmpty(url) || pullMapRequestBean == null) {
            LogM.logInfo("SatelliteTileRequestHelper", "getMicrosoftUrl is null");
            return "";
        }
        boolean shouldFetch;
        // Check and set happen under the lock, so only one caller starts a fetch; others see
        // refreshing and go on with whatever token is already held.
        synchronized (this) {
            shouldFetch = needsTokenRefresh();
            if (shouldFetch) {
                refreshing = true;
            }
        }
        if (shouldFetch) {
            try {
                fetchAzureAccessToken();
            } finally {
                refreshing = false;
            }
        }
        // Also covers a failed fetch and a concurrent caller that found no token yet: the URL is
        // withheld until both token and client id exist.
        if (TextUtils.isEmpty(accessToken)) {
            LogM.logInfo("SatelliteTileRequestHelper", "accessToken is empty");
            return "";
        }
        if (TextUtils.isEmpty(msClientId)) {
            LogM.logInfo("SatelliteTileRequestHelper", "msClientId is empty");
            return "";
        }

        // Spreads tiles across four {index} values, 1 to 4: tile x=5, y=2 gives (7 % 4) + 1 = 4.
        String scale = String.valueOf((pullMapRequestBean.getTileX() + pullMapRequestBean.getTileY()) % 4L + 1L);

        String tileX = String.valueOf(pullMapRequestBean.getTileX());
        String tileY = String.valueOf(pullMapRequestBean.getTileY());
        String tileZ = String.valueOf(pullMapRequestBean.getZLevel());
        String microsoftImageUrl = SafeString.replace(url, "{x}", tileX);
        microsoftImageUrl = SafeString.replace(microsoftImageUrl, "{y}", tileY);
        microsoftImageUrl = SafeString.replace(microsoftImageUrl, "{z}", tileZ);
        microsoftImageUrl = SafeString.replace(microsoftImageUrl, "{index}", scale) + "x-ms-client-id";

        LogM.logWarning("SatelliteTileRequestHelper", "using microsoftUrl");
        return microsoftImageUrl;
    }

    /**
     * Uses the same branching as buildUrlFromProvider, applied to the priority entry; it likewise
     * overwrites provider and, for code "4", providerTokenExpireTime.
     */
    public final String buildPriorityProviderUrl(SatelliteProviderResponse.PriorityProvider priorityProvider, PullMapRequestBean pullMapRequestBean) {
        if (priorityProvider == null) {
            LogM.logInfo("SatelliteTileRequestHelper", "priorityProvider is null");
            return "";
        }
        provider = priorityProvider.getProvider();
        if (TextUtils.isEmpty(provider)) {
            LogM.logInfo("SatelliteTileRequestHelper", "priorityProvider.getProvider() is null");

            return "";
        }
        String url = priorityProvider.getUrl();
        if (provider.equals("3")) {
            //provider为微软地图
            return buildMicrosoftUrl(url, pullMapRequestBean);
        }

        if (provider.equals("4")) {
            //provider为华为云
            String providerToken = priorityProvider.getHwCloudToken();
            String apiKey = priorityProvider.getApiKey();
            providerTokenExpireTime = priorityProvider.getTokenExpireTime();
            return buildHuaweiCloudUrl(url, providerToken, apiKey, pullMapRequestBean);
        }

        String apiKey = priorityProvider.getApiKey();
        return buildOtherSatelliteUrl(url, apiKey, pullMapRequestBean);
    }

    public String getSatelliteTileUrl(PullMapRequestBean pullMapRequestBean, boolean isSatelliteLayerSwitchOpen) {
        if (pullMapRequestBean == null) {
            return "";
        }
        String result = "";
        SatelliteProviderResponse.PriorityProvider priorityProvider = SatelliteProviderUtil.getProviderResponse().getPriorityProvider();
        // The priority provider wins only when the layer switch is closed and its URL is set; an
        // empty result from either builder is logged and returned as empty.
        if (shouldUsePriorityProvider(isSatelliteLayerSwitchOpen)) {
            result = buildPriorityProviderUrl(priorityProvider, pullMapRequestBean);
            LogM.logWarning("SatelliteTileRequestHelper", "using priorityProvider");
        } else {
            result = buildUrlFromProvider(SatelliteProviderUtil.getProviderResponse(), pullMapRequestBean);
            LogM.logWarning("SatelliteTileRequestHelper", "using baseProvider");
        }
        if (TextUtils.isEmpty(result)) {
            LogM.logError("SatelliteTileRequestHelper", "getSatelliteTileUrl error");
            return "";
        }
        return result;
    }

    public final String buildOtherSatelliteUrl(String url, String apiKey, PullMapRequestBean pullMapRequestBean) {
        // Needs both template and key; with either empty nothing is built, unlike the
        // token-capable branch.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(apiKey) || pullMapRequestBean == null) {
            return "";
        }
        String scale = String.valueOf((pullMapRequestBean.getTileX() + pullMapRequestBean.getTileY()) % 4L + 1L);
        String tileX = String.valueOf(pullMapRequestBean.getTileX());
        String tileY = String.valueOf(pullMapRequestBean.getTileY());
        String tileZ = String.valueOf(pullMapRequestBean.getZLevel());
        String otherImageUrl = SafeString.replace(url, "{x}", tileX);
        otherImageUrl = SafeString.replace(otherImageUrl, "{y}", tileY);
        otherImageUrl = SafeString.replace(otherImageUrl, "{z}", tileZ);
        otherImageUrl = SafeString.replace(otherImageUrl, "{index}", scale);
        otherImageUrl = SafeString.replace(otherImageUrl, "{apiKey}", apiKey);
        LogM.logWarning("SatelliteTileRequestHelper", "using other sate url");
        return otherImageUrl;
    }

    public boolean shouldUsePriorityProvider(boolean isSatelliteLayerSwitchOpen) {
        SatelliteProviderResponse.PriorityProvider priorityProvider = SatelliteProviderUtil.getProviderResponse().getPriorityProvider();
        // getPriorityProvider never returns null, so an absent priority entry simply has an empty
        // URL and yields false.
        return !isSatelliteLayerSwitchOpen && !TextUtils.isEmpty(priorityProvider.getUrl());
    }

    /**
     * Returns false while a fetch is in flight, and true when the token, expiry or fetch time is
     * missing. Otherwise it returns true once elapsed seconds reach expireTime minus
     * refreshAheadSeconds: with expireTime "3600", a token fetched 3300 s ago is due. A
     * non-numeric expireTime throws and also yields true.
     */
    public final boolean needsTokenRefresh() {
        if (refreshing) {
            LogM.logWarning("SatelliteTileRequestHelper", "request is in progress");
            return false; // 直接返回false，不做任何处理
        }

        // 判断 token 信息是否完整
        if (TextUtils.isEmpty(accessToken) || oldAccessTokenTime == 0 || TextUtils.isEmpty(expireTime)) {
            LogM.logWarning("SatelliteTileRequestHelper", "token is null");
            return true; // token 信息不完整，返回 true
        }

        // 检查当前经过的时间是否超过过期时间减去提前刷新时间
        long elapsedTime = System.currentTimeMillis() - oldAccessTokenTime;
        long elapsedTimeInSeconds = elapsedTime / 1000;

        try {
            if (elapsedTimeInSeconds >= Integer.parseInt(expireTime) - refreshAheadSeconds) {
                LogM.logWarning("SatelliteTileRequestHelper", "need refresh token");
                return true; // 如果已经超过过期时间减去提前刷新时间，返回 true
            }
        } catch (Exception e) {
            LogM.logError("SatelliteTileRequestHelper", e.getMessage());
            return true; // 出现异常时，返回 true
        }

        return false; // 其他情况返回 false
    }

    /**
     * Loads persisted token state only when some in-memory piece is missing; loadAzureToken is
     * passed as the callback for the value stored under business type 1044.
     */
    public void readAzureAccessToken() {
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expireTime) && !TextUtils.isEmpty(msClientId) && oldAccessTokenTime != 0) {
            LogM.logWarning("SatelliteTileRequestHelper", "no need to read azure access token");
            return;
        }

        MapConfigDataTools.getEncryptedInstance().getValue(1044, this::loadAzureToken);
    }

    private void loadAzureToken(String savedAzureAccessTokenJson) {
        if (!TextUtils.isEmpty(savedAzureAccessTokenJson)) {
            AzureAccessTokenInfo azureAccessTokenInfo = GsonUtil.fromJson(savedAzureAccessTokenJson,
                    AzureAccessTokenInfo.class);
            accessToken = azureAccessTokenInfo.getAccessToken();
            expireTime = azureAccessTokenInfo.getExpire();
            msClientId = azureAccessTokenInfo.getMsClientId();
            // Restoring the original fetch time keeps needsTokenRefresh measuring age from the
            // real fetch, not from app start.
            oldAccessTokenTime = azureAccessTokenInfo.getOldAtTime();
            LogM.logWarning("SatelliteTileRequestHelper", "read azure access token successfully");
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public String getProviderToken() {
        return providerToken;
    }

    public String getMsClientId() {
        return msClientId;
    }

    /**
     * Called from SatelliteProviderUtil after each successful provider request.
     */
    public void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    /**
     * Persists the four token fields as one JSON record under business type 1044, the same key
     * readAzureAccessToken reads back.
     */
    public final void saveAzureAccessToken() {
        AzureAccessTokenInfo azureAccessTokenInfo = new AzureAccessTokenInfo();
        azureAccessTokenInfo.setAccessToken(accessToken);
        azureAccessTokenInfo.setExpire(expireTime);
        azureAccessTokenInfo.setMsClientId(msClientId);
        azureAccessTokenInfo.setOldAtTime(oldAccessTokenTime);

        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(1044);
        mapConfigData.setBusinessData(GsonUtil.toJson(azureAccessTokenInfo));
        MapConfigDataTools.getEncryptedInstance().put(mapConfigData);
        LogM.logWarning("SatelliteTileRequestHelper", "update azure access token successfully");
    }
}
