/*
 * Sets up the ad SDK and its JavaScript bridge, applies the user's ad personalisation switches to
 * the SDK's request settings, and shows a floating ad image. initHiAd configures the shared HiAd
 * instance, including the request options built by applyAdRequestOptions. loadNativeAd requests
 * native ads for one ad unit and registers each returned ad with the native view. It shows the
 * first image of each usable ad through displayFloatImage and reports display and click events
 * tied to the given advert.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hms.ads.jsb.JsbConfig;
import com.huawei.hms.ads.jsb.PPSJsBridge;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.homepage.view.FloatImageView;
import com.huawei.live.core.grs.GrsService;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;
import java.util.Map;

/**
 * 华为广告工具类
 *
 */
public class PPSAdUtils {
    private static final String TAG = "PPSAdUtils";

    /**
     * initJsBridge
     *
     * @param livesWebView LivesWebView
     */
    public static void initJsBridge(LivesWebView livesWebView) {
        // A null web view is ignored, and no bridge is set up.
        if (livesWebView == null) {
            return;
        }
        // The shared bridge configuration, with user info and logging enabled, is set through init
        // before a bridge is attached to the web view.
        JsbConfig jsbConfig = new JsbConfig.Builder().enableUserInfo(true).enableLog(true).build();
        PPSJsBridge.init(jsbConfig);
        new PPSJsBridge(livesWebView);
    }

    /**
     * initHiAd
     *
     * @param application Context
     */
    public static void initHiAd(Context application) {
        // Request options are applied before the GRS setup. GRS is initialised once with the app
        // name alone and once with the "CN" region, and then media GRS is synced for that region.
        HiAd.getInstance(application).initLog(true, Log.INFO);
        HiAd.getInstance(application).enableUserInfo(true);
        applyAdRequestOptions(application);
        HiAd.getInstance(application).initGrs(GrsService.getAppName());
        HiAd.getInstance(application).initGrs(GrsService.getAppName(), "CN");
        HiAd.getInstance(application).syncMediaGrs(GrsService.getAppName(), "CN");
    }

    /**
     * loadFloatImage
     *
     * @param floatContainerView container
     * @param url image url
     * @param imageView ImageView
     * @param isPps 是否为PPS广告
     */
    public static void loadFloatImage(final FloatImageView floatContainerView, String url, ImageView imageView, boolean isPps) {
        // The container is made visible before the image load starts, whether or not the load
        // later succeeds.
        floatContainerView.setVisibility(View.VISIBLE);
        // PPS ads get a circular image and other adverts a plain one. Both calls pass the same
        // default drawable for both drawable arguments and no callback.
        if (isPps) {
            ImageLoader.loadCircleImageWithCallback(url, imageView,
                ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), null);
            return;
        }
        ImageLoader.loadImageWithCallback(url, imageView,
            ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), null);
    }

    /**
     * loadNativeAd
     *
     * @param context Context
     * @param adUnitId id
     * @param pPSNativeView view
     * @param floatAdContainerView container
     * @param advert AdvertSubContent
     * @param imageView ImageView
     * @param floatContainerView FloatImageView
     */
    public static void loadNativeAd(Context context, String adUnitId, final PPSNativeView pPSNativeView, final View floatAdContainerView,
        final AdvertSubContent advert, final ImageView imageView, final FloatImageView floatContainerView) {
        Logger.debug(TAG, "load pps ad");
        NativeAdLoader builder = new NativeAdLoader(context, new String[] {adUnitId});
        RequestOptions requestOptions = new RequestOptions.Builder().setRequestLocation(false).build();
        builder.setRequestOptions(requestOptions);
        builder.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                // Every ad in every returned list is registered with the same native view,
                // including ads without images. Ads whose first image info is missing are then
                // skipped.
                for (Map.Entry<String, List<INativeAd>> entry : ads.entrySet()) {
                    List<INativeAd> ppsAds = entry.getValue();
                    if ((ppsAds == null) || ppsAds.isEmpty()) {
                        continue;
                    }
                    for (INativeAd mNativeAd : ppsAds) {
                        pPSNativeView.register(mNativeAd);
                        List<ImageInfo> imageInfos = mNativeAd.getImageInfos();
                        if ((imageInfos == null) || (imageInfos.size() <= 0)) {
                            continue;
                        }
                        ImageInfo imageInfo = imageInfos.get(0);
                        if (imageInfo == null) {
                            continue;
                        }
                        // Each usable ad shows the container, reports display status "1" and loads
                        // its original image URL as a PPS image. When several ads are usable, each
                        // repeats this and the last one's image stays in the view.
                        floatAdContainerView.setVisibility(View.VISIBLE);
                        ReportEventUtil.reportFloatAdDisplay(MainActivity.class.getSimpleName(), advert, "1");
                        displayFloatImage(floatContainerView, imageInfo.getOriginalUrl(), imageView, true);
                    }
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                // On failure only floatContainerView is hidden, not floatAdContainerView, and
                // display status "2" is reported.
                floatContainerView.setVisibility(View.GONE);
                ReportEventUtil.reportFloatAdDisplay(MainActivity.class.getSimpleName(), advert, "2");
                Logger.debug(TAG, "fail to load ad, errorCode is:" + errorCode);
            }
        });
        // The same 4-or-5 argument choice as in LiveAdUtils.loadPpsAd, based on
        // DeviceUtils.getDeviceType.
        builder.loadAds(DeviceUtils.getDeviceType(context) == 0 ? 4 : 5, false);
        // Status "0" is reported right after the load request is issued, alongside "1" for a shown
        // ad and "2" for a failure.
        ReportEventUtil.reportFloatAdDisplay(MainActivity.class.getSimpleName(), advert, "0");
        pPSNativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug(TAG, "pps float image view click");
                // The click is attributed to the top activity's simple name while that activity is
                // alive, and to an empty string otherwise.
                Activity activity = BaseActivity.getTopActivity();
                ReportEventUtil.reportAdvertSubContent("evtFloatAdvClick",
                    BaseActivity.isActivityAlive(activity) ? activity.getClass().getSimpleName() : "", "", advert);
            }
        });
    }

    /**
     * 设置广告参数
     *
     * @param context Context
     */
    public static void applyAdRequestOptions(Context context) {
        // The three switches are read fresh on each call, and each is logged next to the value it
        // will be sent as.
        boolean isPersonalizedEnable = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable();
        boolean isHwAdEnable = LivesSpManager.getInstance().isHwAdvertNotifyEnable();
        boolean isThirdEnable = LivesSpManager.getInstance().isThirdAdvertNotifyEnable();
        Logger.debug(TAG, "isPersonalizedEnable : " + isPersonalizedEnable + "  " + (isPersonalizedEnable ? "0" : "1"));
        Logger.debug(TAG, "isHwAdEnable : " + isHwAdEnable + "  " + (isHwAdEnable ? "0" : "1"));
        Logger.debug(TAG, "isThirdEnable : " + isThirdEnable + "  " + (isThirdEnable ? "0" : "1"));
        // The SDK's current configuration is used as the base when one exists, so fields not set
        // here carry over through toBuilder. A new RequestOptions is used only when none is set.
        RequestOptions originRequestOptions = HiAd.getInstance(context).getRequestConfiguration() == null
            ? new RequestOptions() : HiAd.getInstance(context).getRequestConfiguration();
        // 开关开启时传0（允许个性化），关闭时传1
        RequestOptions requestOptions = originRequestOptions.toBuilder()
            .setNonPersonalizedAd(isPersonalizedEnable ? 0 : 1)
            .setHwNonPersonalizedAd(isHwAdEnable ? 0 : 1)
            .setThirdNonPersonalizedAd(isThirdEnable ? 0 : 1)
            .setRequestLocation(false)
            .build();
        // The rebuilt options replace the SDK-wide request configuration held by HiAd.
        HiAd.getInstance(context).setRequestConfiguration(requestOptions);
    }

    /**
     * Delegates to loadFloatImage with the same arguments.
     */
    public static void displayFloatImage(final FloatImageView floatContainerView, String url, ImageView imageView, boolean isPps) {
        PPSAdUtils.loadFloatImage(floatContainerView, url, imageView, isPps);
    }
}
