/*
 * Checks whether the user is a newcomer for a given web token. The token is fixed at construction,
 * and the request asks for a session key and an account and session key check. encode sends the
 * token as "webToken".
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查webToken兑换信息接口
 *
 */
public class IsNewcomerReq extends ServerRequest {
    /**
     * The token is final, so each instance serves one token; checking another token needs a new
     * request.
     */
    public final String webToken;

    public IsNewcomerReq(String webToken) {
        super(Urls.isNewcomerUrl(), "IsNewcomerReq");
        this.webToken = webToken;
        setNeedSessionKey(true);
        setNeedCheckAccountAndSessionKey(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("webToken", webToken);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("IsNewcomerReq", "encode catch JSONException:" + e.getMessage());
            Logger.error("IsNewcomerReq", "encode catch JSONException.");
            return null;
        }
    }
}
