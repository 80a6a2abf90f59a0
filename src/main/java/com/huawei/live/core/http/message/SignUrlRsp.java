/*
 * Models the response of a signing request: fastjson copies the JSON key signUrl into signUrl,
 * next to ServerResponse's fields.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务跳转地址签名的响应
 */
@Keep
public class SignUrlRsp extends ServerResponse {
    @JSONField(name = "signUrl")
    private String signUrl;

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
