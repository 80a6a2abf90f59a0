// Stand-in for the Huawei ads kit's native ad (com.huawei.openalliance.ad.inter.data.INativeAd), which no
// registry serves. No ads are served here, so no instance is ever made by the stand-in loader.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    List<ImageInfo> getImageInfos();

    List<FeedbackInfo> getFeedbackInfoList();
}
