/*
 * Looks up a saved place with a site detail search and reports one image URL for it through
 * RecentCollectGetImage.responseImageUrl. detailSearch builds the request from the stored site id,
 * coordinates, locale language tag and political view. DetailDefaultObserver receives the result
 * through DefaultObserver, which routes code 200 to onSuccess and every other code or error to
 * onFail. Failure paths report an empty string.
 */
package com.huawei.maps.businessbase.network;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.collectinfo.RecentCollectInfo;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchRequest;
import com.huawei.maps.businessbase.siteservice.bean.DetailSearchResponse;
import com.huawei.maps.businessbase.siteservice.bean.PoiPictureBean;
import com.huawei.maps.businessbase.siteservice.util.SiteRequestUtil;
import com.huawei.maps.businessbase.utils.LanguageUtil;

import java.util.List;

/**
 * 获取收藏图片的Request帮助类
 */
public class CollectImageRequestHelper {
    private static final String TAG = "FastCardRequestHelper";

    public static void detailSearch(RecentCollectInfo suggest, RecentCollectGetImage recentCollectGetImage) {
        // A missing record, info or site id returns before any request is made, so the callback is
        // never called in these cases.
        if (suggest == null) {
            return;
        }
        if (suggest.getInfo() == null) {
            return;
        }
        if (suggest.getInfo().getSiteId() == null) {
            return;
        }
        DetailSearchRequest detailSearchRequest = new DetailSearchRequest();
        detailSearchRequest.setSiteId(suggest.getInfo().getSiteId());
        detailSearchRequest.setLanguage(LanguageUtil.getLocaleLanguageTag());
        Coordinate location = new Coordinate();
        location.setLat(suggest.getInfo().getPoiLat());
        location.setLng(suggest.getInfo().getPoiLng());
        detailSearchRequest.setLocation(location);
        detailSearchRequest.setPoliticalView(ServicePermission.getPoliticalView());

        // The observer keeps the requested site id so that failure callbacks can still name the
        // site.
        SiteRequestUtil.detailSearch(detailSearchRequest,
                new DetailDefaultObserver(suggest.getInfo().getSiteId(),recentCollectGetImage));
    }
    public static class DetailDefaultObserver extends DefaultObserver<DetailSearchResponse> {
        public RecentCollectGetImage recentCollectGetImage;
        public String siteId;

        /**
         * The constructor is private, so only detailSearch creates these observers.
         */
        private DetailDefaultObserver(String siteId,RecentCollectGetImage recentCollectGetImage) {
            this.recentCollectGetImage = recentCollectGetImage;
            this.siteId = siteId;

        }

        @Override
        public void onSuccess(DetailSearchResponse detailSearchResponse) {
            // A null response is reported as an empty URL for the requested site.
            if (detailSearchResponse == null) {
                recentCollectGetImage.responseImageUrl(siteId,"");
                return;
            }
            Site site = detailSearchResponse.getSite();
            if (site == null) {
                // A response without a site is treated as a failure: onFail logs it and reports an
                // empty URL.
                onFail(detailSearchResponse.getCode(), detailSearchResponse, detailSearchResponse.getMessage());
                return;
            }
            // The first picture's URL is kept as the fallback, and it stays empty when there are
            // no pictures.
            List<PoiPictureBean> pictures = site.getPoi().getPictures();
            String url = "";
            if (pictures != null && !pictures.isEmpty()) {
                url = pictures.get(0).getPictureUrl();
            }
            String queryUrl = "";
            // The first photo URL wins over the picture URL. For example, photoUrls ["a"] with
            // pictures [b] gives "a", an empty photoUrls array gives b's URL, and neither gives
            // "".
            if (site.getPoi().getPhotoUrls() != null && site.getPoi().getPhotoUrls().length > 0) {
                queryUrl =    site.getPoi().getPhotoUrls()[0];
            } else {
                queryUrl = url;
            }
            // Success reports under the site id from the response, while the failure paths use the
            // id stored at construction.
            recentCollectGetImage.responseImageUrl(site.getSiteId(),queryUrl);
        }

        @Override
        public void onFail(int errorCode, @NonNull ResponseData detailSearchResponse, String errorMessage) {
            LogM.logError(TAG, "startDetailSearch fail");
            // Every failure, including network errors mapped by DefaultObserver, ends with an
            // empty URL for the stored site id.
            recentCollectGetImage.responseImageUrl(siteId,"");
        }
    }
}
