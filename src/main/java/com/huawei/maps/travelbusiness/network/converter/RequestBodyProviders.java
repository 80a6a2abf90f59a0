package com.huawei.maps.travelbusiness.network.converter;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.GsonUtil;

/**
 * Request bodies of the travel services. A service body goes out with its bytes as they are, and its
 * content type carries a JSON RequestContentBean (the real content type in url, the bytes in body),
 * which the travel CommonInterceptor reads to re-encode the JSON with the charset named there.
 */
public final class RequestBodyProviders {
    private RequestBodyProviders() {
    }

    public static RequestBody create(String contentType, byte[] content) {
        RequestContentBean bean = new RequestContentBean();
        bean.setUrl(contentType);
        bean.setBody(content);
        return com.huawei.maps.businessbase.network.converter.RequestBodyProviders.createBody(
                GsonUtil.toJson(bean), content);
    }

    /** A plain body of the given bytes and content type. */
    public static RequestBody createBody(String contentType, byte[] content) {
        return com.huawei.maps.businessbase.network.converter.RequestBodyProviders.createBody(contentType, content);
    }
}
