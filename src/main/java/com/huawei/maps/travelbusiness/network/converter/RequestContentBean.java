/*
 * Carries a request's URL and raw body bytes in public fields with plain getters and setters;
 * setBody keeps the caller's array without copying it.
 */
package com.huawei.maps.travelbusiness.network.converter;

/**
 * Request URL and body
 *
 */
public class RequestContentBean {
    /**
     * Network interface URL
     */
    public String url;

    /**
     * Request Body
     */
    public byte[] body;

    public byte[] getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
