// Stand-in for the Huawei ads kit's ad image (com.huawei.openalliance.ad.inter.data.ImageInfo).
package com.huawei.openalliance.ad.inter.data;

public class ImageInfo {
    private String url;

    private String originalUrl;

    public ImageInfo() {
    }

    /**
     * The image of an ad content as the app sees it.
     */
    public ImageInfo(com.huawei.openalliance.ad.beans.metadata.ImageInfo imageInfo) {
        this.url = imageInfo.getUrl();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
