/*
 * Asks the user center for a session key: the caller sets account, sessionToken and appType, and
 * encode sends all three as JSON through the shared encoder. The constructor passes 2 to setTimes
 * and, unlike the requests that need an existing key, does not call setNeedSessionKey.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetSessionKey请求消息类
 */
public class GetSessionKeyReq extends ServerRequest {
    /**
     * 帐户信息
     */
    public String account;

    /**
     * Session令牌
     */
    public String sessionToken;

    public int appType;

    /**
     * 构造方法
     */
    public GetSessionKeyReq() {
        super(Urls.getSessionKeyUserCenterUrl(), "GetSessionKeyReq");
        setTimes(2);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account", account);
            jsonObject.put("sessionToken", sessionToken);
            // appType is a primitive int: it is sent as a JSON number and is 0 when never set.
            jsonObject.put("appType", appType);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("GetSessionKeyReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
