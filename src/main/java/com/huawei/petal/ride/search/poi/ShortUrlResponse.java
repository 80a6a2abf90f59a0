/*
 * Reply to a short-URL request, with the shortened link and a status code on top of the shared
 * response fields; status reads 0 until set.
 */
package com.huawei.petal.ride.search.poi;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * 短链接响应
 *
 */
public class ShortUrlResponse extends ResponseData {
    // 短链接
    private String shortUrl;

    // 结果状态码
    private int status;

    public String getShortUrl() {
        return shortUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
