package com.huawei.maps.businessbase.network.converter;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.InputStream;

/**
 * Makes response bodies over a stream, e.g. the copies an interceptor hands on after reading the
 * original body.
 */
public final class ResponseBodyProviders {

    private ResponseBodyProviders() {
    }

    public static ResponseBody create(MediaType mediaType, long contentLength, InputStream inputStream) {
        final String type = mediaType == null ? null : mediaType.toString();
        return new ResponseBody() {
            @Override
            public String getContentType() {
                return type;
            }

            @Override
            public long getContentLength() {
                return contentLength;
            }

            @Override
            public InputStream getInputStream() {
                return inputStream;
            }
        };
    }
}
