/*
 * Response for page script that carries a user id and a web token inside a nested data object.
 * newInstance fills in a status code and a fresh Data, so the data field is set on every instance
 * it creates.
 */
package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class WebTokenRsp extends JsResponse {
    @JSONField(name = "data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {
        @JSONField(name = "uid")
        private String uid;

        @JSONField(name = "webToken")
        private String webToken;

        public String getUid() {
            return uid;
        }

        public String getWebToken() {
            return webToken;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWebToken(String webToken) {
            this.webToken = webToken;
        }
    }

    /**
     * Fills uid and webToken with empty strings, so data is still present and both keys carry
     * empty text instead of being null.
     */
    public static WebTokenRsp newInstance(int code) {
        return newInstance(code, "", "");
    }

    public static WebTokenRsp newInstance(int code, String uid, String webToken) {
        // setCode is inherited from JsResponse; the code is stored before the nested data is
        // attached.
        WebTokenRsp rsp = new WebTokenRsp();
        rsp.setCode(code);

        // A new Data is created on every call, so instances never share their uid and token
        // holder.
        Data data = new Data();
        data.setUid(uid);
        data.setWebToken(webToken);
        rsp.setData(data);
        return rsp;
    }
}
