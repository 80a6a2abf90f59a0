/*
 * Adds default JSON and encoding headers to outgoing requests and supplies a content type per URL.
 * intercept screens the request first: a null request returns null without calling the chain, and
 * a request with no URL goes on unchanged. Any other request is passed to the headerInterceptor
 * lambda, which copies it, adds the headers and proceeds.
 */
package com.huawei.live.core.http.interfaces.interceptor;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.restclient.ContentTypeInterceptor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.IOException;

/**
 * 头部信息的处理.
 *
 */
public class HeadInterceptor implements Interceptor, ContentTypeInterceptor {
    /**
     * Rebuilds the request from chain.request() rather than taking it as a parameter, so it relies
     * on intercept having already checked that request for null.
     */
    public final Interceptor headerInterceptor = chain -> {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // 设置UTF-8的编码
        builder.addHeader("Accept-Charset", "utf-8");
        builder.addHeader("Accept", "*/*");
        builder.addHeader("accept-encoding", "gzip,deflate");
        // 设置请求的缺省内容格式
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        return chain.proceed(builder.build());
    };

    @Override
    public String resolveContentType(String url) {
        // 设置请求的缺省内容格式
        String contentType = "application/json; charset=utf-8";

        // 协议地址与其他地址使用相同的ContentType
        String protocolRootUrl = GrsUrls.Agreements.getRootUrl();
        String protocolCommonApiUrl = GrsUrls.Agreements.getCommonApiUrl();
        // Both branches return the same JSON content type, so every URL, null included, resolves
        // to application/json; charset=utf-8.
        if (StringUtils.equalsSafe(url, protocolRootUrl)
            || StringUtils.equalsSafe(url, protocolCommonApiUrl)) {
            return contentType;
        }
        return contentType;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest == null) {
            Logger.warn("HeadInterceptor", "originalRequest is null");
            return null;
        }
        if (originalRequest.getUrl() == null) {
            Logger.warn("HeadInterceptor", "HttpUrl is null");
            return chain.proceed(originalRequest);
        }
        return headerInterceptor.intercept(chain);
    }
}
