// Stand-in for the Huawei ads kit's ad image (com.huawei.openalliance.ad.inter.data.ImageInfo).
package com.huawei.openalliance.ad.inter.data;

public class ImageInfo {
    private String url;

    private String originalUrl;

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
