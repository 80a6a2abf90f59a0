/*
 * Carries an access token back to page script as a response whose fields fastjson writes under the
 * names in their JSONField annotations, together with a source value that is set only when a token
 * is present.
 */
package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.utils.StringUtils;

@Keep
public class AccessTokenRsp extends JsResponse {
    @JSONField(name = "accessToken")
    private String accessToken;

    @JSONField(name = "source")
    private String source;

    /**
     * Only a non-empty token sets source to "100"; an empty token leaves source as it was, so on a
     * fresh object it stays null.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (!StringUtils.isEmpty(accessToken)) {
            this.source = "100";
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSource() {
        return source;
    }
}
