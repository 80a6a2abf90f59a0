// Stand-in for the Huawei ads kit's native ad container (com.huawei.openalliance.ad.views.PPSNativeView), which
// no registry serves: a RelativeLayout holding the ad's views. A tap calls the click listener; the kit's
// feedback panel is not available, so showFeedback reports onAdFeedbackShowFailed.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends RelativeLayout {
    private INativeAd nativeAd;

    private AdFeedbackListener adFeedbackListener;

    private boolean customDislikeThisAdEnabled;

    public PPSNativeView(Context context) {
        super(context);
    }

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPSNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the ad that this view shows.
     */
    public void register(INativeAd ad) {
        nativeAd = ad;
    }

    public INativeAd getNativeAd() {
        return nativeAd;
    }

    public void setOnNativeAdClickListener(final OnNativeAdClickListener listener) {
        setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setAdFeedbackListener(AdFeedbackListener listener) {
        adFeedbackListener = listener;
    }

    public void setIsCustomDislikeThisAdEnabled(boolean enabled) {
        customDislikeThisAdEnabled = enabled;
    }

    /**
     * Shows the ad feedback panel at anchor.
     */
    public void showFeedback(View anchor) {
        if (adFeedbackListener != null) {
            adFeedbackListener.onAdFeedbackShowFailed();
        }
    }

    public interface OnNativeAdClickListener {
        void onClick(View view);
    }
}
