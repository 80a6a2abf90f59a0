package com.huawei.live.core.http.message;

/**
 * abstract TMS base request
 */

public abstract class AbstractTmsBaseReq extends ServerRequest {
    /**
     * @param url       url
     * @param methodStr interface的类名
     */
    public AbstractTmsBaseReq(String url, String methodStr) {
        // Passes both arguments straight to ServerRequest and adds no behaviour of its own.
        super(url, methodStr);
    }
}
