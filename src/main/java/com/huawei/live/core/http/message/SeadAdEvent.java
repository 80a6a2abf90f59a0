/*
 * One event attached to an ad, as fastjson maps it: a url, a method, a type and a body.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SeadAdEvent {

    /**
     * Typed Object, so the body keeps whatever JSON shape the server sent, such as a fastjson
     * JSONObject, a string or a number; a user must check its type.
     */
    @JSONField(name = "body")
    public Object body;

    @JSONField(name = "method")
    public String method;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "url")
    public String url;

    public Object getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
