/*
 * Sends a logout request to the user center with an empty JSON body, carrying the session key and
 * asking the base request to handle session errors. A JSONException from the shared encoder makes
 * encode return null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOffReq extends ServerRequest {
    /**
     * 构造方法
     */
    public LoginOffReq() {
        super(Urls.getLoginOffUserCenterUrl(), "LoginOffReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            return super.encode(new JSONObject());
        } catch (JSONException e) {
            Logger.debugObject("LoginOffReq", "encode(), catch JSONException:" + e.getMessage());
            return null;
        }
    }
}
