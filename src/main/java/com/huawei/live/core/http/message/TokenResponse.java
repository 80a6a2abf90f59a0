/*
 * Carries the token and its live value from a token reply, bound to the live and token keys.
 * TokenData.createFrom copies both fields and adds the update time.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TokenResponse extends ServerResponse {
    @JSONField(name = "live")
    public long live;

    @JSONField(name = "token")
    public String token;

    public long getLive() {
        return live;
    }

    public String getToken() {
        return token;
    }

    public void setLive(long live) {
        this.live = live;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
