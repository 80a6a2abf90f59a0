// Stand-in for the Huawei ads kit's native ad loader (com.huawei.openalliance.ad.inter.NativeAdLoader), which
// no registry serves. No ad server is reachable here: every load ends, on the main thread as with the kit,
// in onAdFailed(NO_AD).
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public class NativeAdLoader implements INativeAdLoader {
    /**
     * Error code of a load that got no ad.
     */
    public static final int NO_AD = 204;

    private final String[] adIds;

    private RequestOptions requestOptions;

    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds == null ? new String[0] : adIds.clone();
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean useCache) {
        final NativeAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onAdFailed(NO_AD));
    }
}
