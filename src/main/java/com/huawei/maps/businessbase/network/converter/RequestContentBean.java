package com.huawei.maps.businessbase.network.converter;

/**
 * The real content type and bytes of a request body, carried as JSON in the content type of
 * the bodies that RequestBodyProviders.create makes, so that CommonInterceptor can add the common
 * parameters to the JSON before the request is sent.
 */
public class RequestContentBean {

    private String contentType;

    private byte[] content;

    public RequestContentBean() {
    }

    public RequestContentBean(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }
}
