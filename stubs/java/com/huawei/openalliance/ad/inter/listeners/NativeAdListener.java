// Stand-in for the Huawei ads kit's native ad load listener
// (com.huawei.openalliance.ad.inter.listeners.NativeAdListener).
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Map;

public interface NativeAdListener {
    /**
     * Ads loaded, by ad slot id.
     */
    void onAdsLoaded(Map<String, List<INativeAd>> ads);

    void onAdFailed(int errorCode);
}
