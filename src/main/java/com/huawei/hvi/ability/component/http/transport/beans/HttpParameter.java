/*
 * A name/value pair that starts out marked as encoded; clearing encoded changes that.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

/**
 * 请求参数
 *
 */
public class HttpParameter extends NameValuePair {
    public boolean encoded;

    {
        encoded = true;
    }

    public boolean isEncoded() {
        return encoded;
    }
}
