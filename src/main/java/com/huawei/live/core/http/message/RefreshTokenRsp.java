/*
 * Reply to a token refresh, holding the new web token and its valid period. fastjson maps them
 * from the webToken and webTokenValidPeriod keys; a missing period stays 0.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RefreshTokenRsp extends ServerResponse {
    @JSONField(name = "webToken")
    private String webToken;

    @JSONField(name = "webTokenValidPeriod")
    private long webTokenValidPeriod;

    public String getWebToken() {
        return webToken;
    }

    public long getWebTokenValidPeriod() {
        return webTokenValidPeriod;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    public void setWebTokenValidPeriod(long webTokenValidPeriod) {
        this.webTokenValidPeriod = webTokenValidPeriod;
    }
}
