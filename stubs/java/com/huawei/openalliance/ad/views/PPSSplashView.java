// Stand-in for the Huawei ads kit's splash ad view (com.huawei.openalliance.ad.views.PPSSplashView),
// which no registry serves. It shows nothing: loadAd reports that no ad could be loaded and that
// the splash is over, so the host moves on as it does when the ad server gives no ad.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends RelativeLayout {
    /** The kit's "no ad" error code. */
    public static final int NO_AD = 204;

    private AdSlotParam adSlotParam;

    private AdListener adListener;

    private AdActionListener adActionListener;

    private View logo;

    private int logoResId;

    private int mediaNameResId;

    public PPSSplashView(Context context) {
        super(context);
    }

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPSSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
        this.adSlotParam = adSlotParam;
    }

    public void setLogo(View logo) {
        this.logo = logo;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setMediaNameResId(int mediaNameResId) {
        this.mediaNameResId = mediaNameResId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdActionListener(AdActionListener adActionListener) {
        this.adActionListener = adActionListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NO_AD);
            adListener.onAdDismissed();
        }
    }
}
