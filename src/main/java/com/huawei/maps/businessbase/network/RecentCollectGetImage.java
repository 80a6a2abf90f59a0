package com.huawei.maps.businessbase.network;

/**
 * Answer of {@link CollectImageRequestHelper#detailSearch}: the image found for a collected
 * place, or an empty url when the detail search gave none.
 */
public interface RecentCollectGetImage {
    /**
     * Image url of one site.
     *
     * @param siteId the site the url belongs to
     * @param imageUrl the image url, empty when there is none
     */
    void responseImageUrl(String siteId, String imageUrl);
}
