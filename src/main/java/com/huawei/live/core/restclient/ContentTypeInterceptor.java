package com.huawei.live.core.restclient;

/**
 * HttpPost asks the configured interceptor for this. Without it, every POST is rejected before it
 * is sent.
 */
public interface ContentTypeInterceptor {
    /**
     * 根据url或者其他方式确定请求Content-Type
     *
     * @param url 请求url
     * @return Content-Type string
     */
    String resolveContentType(String url);
}
