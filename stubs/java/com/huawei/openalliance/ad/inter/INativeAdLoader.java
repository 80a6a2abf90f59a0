// Stand-in for the Huawei ads kit's native ad loader interface (com.huawei.openalliance.ad.inter.INativeAdLoader).
package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

public interface INativeAdLoader {
    void setRequestOptions(RequestOptions requestOptions);

    void setListener(NativeAdListener listener);

    /**
     * Requests the ads of the loader's slots.
     *
     * @param deviceType device type the ads are for
     * @param useCache whether cached ads may answer
     */
    void loadAds(int deviceType, boolean useCache);
}
