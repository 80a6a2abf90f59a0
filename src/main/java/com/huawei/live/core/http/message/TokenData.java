/*
 * Keeps a token together with its live value and the time it was last updated, and converts it to
 * and from stored text through Storable. createFrom copies a TokenResponse and stamps lastUpdate
 * with the current time. A null response gives a record with zeros and a null token. store writes
 * a copy whose token has passed through SecretKeyUtils.decryptLocal, while restore passes the
 * parsed token through SecretKeyUtils.encryptLocal. As a result, the held and stored forms of the
 * token differ.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.utils.SecretKeyUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;

@Keep
public class TokenData implements Storable {
    private static final String TAG = "TokenData";

    @JSONField(name = "live")
    private long live;

    @JSONField(name = "lastUpdate")
    private long lastUpdate;

    @JSONField(name = "token")
    private String token;

    /**
     * Creates token data from a token response, stamped with the current time.
     *
     * @param rsp
     *            param
     * @return TokenData
     */
    public static TokenData createFrom(TokenResponse rsp) {
        TokenData data = new TokenData();

        if (rsp != null) {
            data.setLive(rsp.getLive());
            data.setToken(rsp.getToken());
            data.setLastUpdate(System.currentTimeMillis());
        }
        return data;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public long getLive() {
        return this.live;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public Storable restore(String content) {
        TokenData tokenData = JSONUtils.parseObject(content, TokenData.class);
        if (tokenData == null) {
            Logger.warn(TAG, "tokenData =null");
            // If the content cannot be parsed, every field is left as it was and this same
            // instance is returned.
            return this;
        }
        this.token = SecretKeyUtils.encryptLocal(tokenData.getToken());
        this.live = tokenData.getLive();
        this.lastUpdate = tokenData.getLastUpdate();
        return this;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLive(long live) {
        this.live = live;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String store() {
        // Round-trips through JSON to obtain a copy, so replacing the copy's token leaves this
        // object's token untouched.
        TokenData tokenData = JSONUtils.parseObject(JSONUtils.toJsonString(this), TokenData.class);
        if (tokenData != null) {
            tokenData.setToken(SecretKeyUtils.decryptLocal(this.token));
        }
        return JSONUtils.toJsonString(tokenData);
    }
}
