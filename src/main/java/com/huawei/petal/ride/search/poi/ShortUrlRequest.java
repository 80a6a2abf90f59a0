/*
 * Request holding a long URL to shorten, plus a request ID for tracing; both stay null until set.
 */
package com.huawei.petal.ride.search.poi;

public class ShortUrlRequest {
    // 长链接
    private String longUrl;

    // 发起此请求是requestId,便于问题定位和分析
    private String requestId;

    public String getLongUrl() {
        return longUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
