/*
 * Builds the request that uploads a push token, together with a bind flag, to the push-token
 * upload URL. Callers set the two fields through the setters. encode() then writes both into a
 * JSON object, and the base class's encode(JSONObject) finishes the body. The constructor requires
 * a session key and an account and session-key check.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTokenUploadReq extends ServerRequest {
    public String pushToken;
    public boolean bindFlag;

    public PushTokenUploadReq() {
        super(Urls.getPushTokenUploadUrl(), "pushToken");
        setNeedSessionKey(true);
        setHandleSessionError(true);
        setNeedCheckAccountAndSessionKey(true);
        setTimes(3);
        setInterval(5000);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("pushToken", pushToken);
            jsonObj.put("bindFlag", bindFlag);
            return super.encode(jsonObj);
        } catch (JSONException e) {
            Logger.debugObject("PushTokenUploadReq", "encode catch JSONException:" + e.getMessage());
        }
        // A JSONException is only logged, so the caller gets null instead of a body and must
        // handle that case.
        return null;
    }

    public void setBindFlag(boolean bindFlag) {
        this.bindFlag = bindFlag;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
