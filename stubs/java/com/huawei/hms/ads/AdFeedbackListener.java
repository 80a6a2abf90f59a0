// Stand-in for the Huawei ads kit's ad feedback listener (com.huawei.hms.ads.AdFeedbackListener).
package com.huawei.hms.ads;

public interface AdFeedbackListener {
    void onAdLiked();

    void onAdDisliked();

    void onAdFeedbackShowFailed();
}
