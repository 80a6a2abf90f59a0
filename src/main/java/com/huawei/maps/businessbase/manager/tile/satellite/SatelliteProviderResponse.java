/*
 * Holds the satellite-provider reply that SatelliteProviderUtil requests, keeps as shared state
 * and persists as JSON. It carries a base provider's code, tile URL template, key, token and token
 * expiry, plus an optional PriorityProvider with the same fields, which SatelliteTileRequestHelper
 * prefers when the satellite layer switch is closed.
 */
package com.huawei.maps.businessbase.manager.tile.satellite;

import androidx.annotation.Keep;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

@Keep
public class SatelliteProviderResponse extends ResponseData {
    private String apiKey;
    private String token;
    private String provider;
    private PriorityProvider priorityProvider;
    private List<Integer> tierReuses;
    private long tokenExpireTime;
    private String url;

    // 优先级卫星服务返回值
    @Keep
    public static class PriorityProvider {
        private String apiKey;
        private String token;
        private String provider;
        private long tokenExpireTime;
        private String url;

        public String getApiKey() {
            return apiKey;
        }

        /**
         * Exposes the token field; SatelliteTileRequestHelper passes it to buildHuaweiCloudUrl for
         * provider code "4".
         */
        public String getHwCloudToken() {
            return token;
        }

        public String getProvider() {
            return provider;
        }

        public String getUrl() {
            return url;
        }

        public long getTokenExpireTime() {
            return tokenExpireTime;
        }
    }

    public List<Integer> getTierReuses() {
        return tierReuses;
    }

    /**
     * Lazily creates an empty PriorityProvider, so callers such as shouldUsePriorityProvider can
     * read its URL without a null check.
     */
    public PriorityProvider getPriorityProvider() {
        if (priorityProvider == null) {
            priorityProvider = new PriorityProvider();
        }
        return priorityProvider;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getHwCloudToken() {
        return token;
    }

    public String getProvider() {
        return provider;
    }

    public long getTokenExpireTime() {
        return tokenExpireTime;
    }

    public String getUrl() {
        return url;
    }
}
