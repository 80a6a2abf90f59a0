/*
 * Chooses an advert from the cached advert response, loads native ads through a loader passed in
 * by the caller, and turns widget item clicks into report events. Loading works through a
 * listener. The loader is configured and given a listener first, and the outcome then reaches a
 * PpsAdLoadResult as either one native ad or a failure. Click reporting builds an ordered
 * key/value map from the widget and its item, and fillWidgetReport and fillReportMap fill the
 * shared fields for the click listener and for any other caller.
 */
package com.huawei.lives.utils;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.FnLog;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.AdvertCache;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.live.core.http.model.AdvertContent;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告工具类
 *
 */
public class LiveAdUtils {
    /**
     * 挑选广告
     *
     * @return AdvertSubContent
     */
    public static AdvertSubContent pickAdvert() {
        AdvertRsp adRsp = AdvertCache.getInstance().getCachedData();
        if (adRsp == null) {
            return null;
        }

        List<AdvertContent> ads = adRsp.getAdvert();
        if (ArrayUtils.isNullOrEmpty(ads)) {
            return null;
        }

        // Only the first group with a non-empty candidate list decides the result, because both
        // branches below return from inside the loop.
        for (AdvertContent ad : ads) {
            List<AdvertSubContent> candicates = ad.getAdverts();
            if (ArrayUtils.isNullOrEmpty(candicates)) {
                continue;
            }
            for (AdvertSubContent c : candicates) {
                // A candidate with source 1 wins outright, and the earliest such candidate in list
                // order is returned.
                if (1 == c.getSource()) {
                    return c;
                }
            }
            // With no source-1 candidate, one is chosen at random. If the strong generator is
            // unavailable, rand stays 0 and the first candidate is returned. For example, three
            // candidates give nextInt(3) = 0, 1 or 2, each a valid index.
            int rand = 0;
            // getInstanceStrong is available on Android from API 26; older devices use a default
            // SecureRandom instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    rand = SecureRandom.getInstanceStrong().nextInt(candicates.size());
                } catch (NoSuchAlgorithmException e) {
                    Logger.error("LiveAdUtils", "noSuchAlgorithmException ");
                }
            } else {
                rand = new SecureRandom().nextInt(candicates.size());
            }

            return ArrayUtils.getListOrDefault(candicates, rand, null);
        }

        // Reached only when every group's candidate list is null or empty.
        return null;
    }

    /**
     * 加载PPSAd
     *
     * @param builder NativeAdLoader
     * @param itemData 服务项
     * @param result - callback
     */
    public static void loadPpsAd(INativeAdLoader builder, WidgetData itemData, final PpsAdLoadResult result) {
        Logger.debug("LiveAdUtils", "pps ad load");
        // Location is excluded from this request. The options and the listener are set before
        // loadAds, so the callbacks are in place when results arrive.
        RequestOptions requestOptions = new RequestOptions.Builder().setRequestLocation(false).build();
        builder.setRequestOptions(requestOptions);
        builder.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                // Only the ads filed under this item's PPS ad id count, and ads under any other
                // key are ignored.
                List<INativeAd> ppsAds = ads.get(itemData.getPpsAdid());
                if (!ArrayUtils.isNullOrEmpty(ppsAds)) {
                    // Only the first ad is considered. It counts as a success only when it is
                    // non-null and its first image info exists; every other outcome calls
                    // onFailed, so each callback ends in exactly one result call.
                    INativeAd mNativeAd = ppsAds.get(0);
                    if (mNativeAd != null && !ArrayUtils.isNullOrEmpty(mNativeAd.getImageInfos()) && mNativeAd.getImageInfos().get(0) != null) {
                        Logger.debug("LiveAdUtils", "pps on success");
                        result.onSuccess(mNativeAd);
                    } else {
                        Logger.debug("LiveAdUtils", "loadPPSAdFailed");
                        result.onFailed();
                    }
                } else {
                    Logger.debug("LiveAdUtils", "ppsAds is empty");
                    result.onFailed();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Logger.debug("LiveAdUtils", "onAdFailed:" + errorCode);
                result.onFailed();
            }
        });
        // The first loadAds argument is 4 when DeviceUtils.getDeviceType returns 0, and 5
        // otherwise.
        builder.loadAds(DeviceUtils.getDeviceType(AppApplication.getInstance()) == 0 ? 4 : 5, false);
    }

    /**
     * 设置上报点击监听
     *
     * @param itemData 服务项
     * @param groupPosition 位置
     * @param childPosition 子项位置
     * @param pPSNativeView NativeView
     * @param itemContent module
     */
    public static void setReportClickListener(final WidgetData itemData, final int groupPosition, final int childPosition,
        PPSNativeView pPSNativeView, final WidgetContent itemContent) {
        Logger.debug("LiveAdUtils", "report");
        pPSNativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
            @Override
            public void onClick(View view) {
                WidgetFn widgetFn = new WidgetFn(itemData, groupPosition, childPosition);
                widgetFn.setWidgetContent(itemContent);
                LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
                // With a null item the widget and item fields are skipped, but the event is still
                // sent with an empty map.
                if (itemData != null) {
                    fillWidgetReport(widgetFn, reportMap, widgetFn.getWidgetContent(), null, itemData);
                    // These three keys are written after the shared fields, so in the ordered map
                    // they come last.
                    reportMap.put("itemId", itemData.getServiceId());
                    reportMap.put("partnerId", itemData.getCpId());
                    reportMap.put("srvId", itemData.getServiceType());
                }
                // The event is always attributed to MainActivity's class name, whichever screen
                // holds the view.
                ReportEventUtil.reportEventData("evtWidgetItemClick", MainActivity.class.getName(), "", reportMap);
            }
        });
    }

    /**
     * fnLog is passed through unchanged; the click listener passes null, so clicks never get a
     * fnListLog entry.
     */
    public static void fillWidgetReport(WidgetFn widgetFn, LinkedHashMap<String, String> reportMap, WidgetContent widgetContent,
        FnLog fnLog, WidgetData itemData) {
        fillReportMap(widgetFn, reportMap, widgetContent, fnLog, itemData);
    }

    /**
     * widgetContent and itemData are read without null checks, so both must be non-null. The
     * LinkedHashMap keeps keys in the order they are written here.
     */
    public static void fillReportMap(@NonNull WidgetFn widgetFn, LinkedHashMap<String, String> reportMap, WidgetContent widgetContent,
        FnLog fnLog, WidgetData itemData) {
        reportMap.put("widgetId", String.valueOf(widgetContent.getId()));
        reportMap.put("pos", String.valueOf(widgetFn.getType()));
        reportMap.put("widgetTitle", widgetContent.getTitle());
        reportMap.put("widgetSubHead", widgetContent.getSubHead());
        reportMap.put("widgetImg", widgetContent.getWidgetImg());

        reportMap.put("itemTitle", itemData.getTitle());
        reportMap.put("itemSubTitle", itemData.getMinTitle());
        reportMap.put("itemImg", itemData.getImg());
        reportMap.put("itemIndex", String.valueOf(widgetFn.getIndex()));
        // The fnListLog entry, a JSON form of fnLog, is written only when a log object is
        // supplied.
        if (fnLog != null) {
            reportMap.put("fnListLog", JSONUtils.toJsonString(fnLog));
        }
    }

    /**
     * load:PPSAd
     */
    public interface PpsAdLoadResult {
        /**
         * onSuccess
         *
         * @param mNativeAd INativeAd
         */
        void onSuccess(INativeAd mNativeAd);

        /**
         * onFailed
         */
        void onFailed();
    }
}
