/*
 * Builds the check-in query request. The caller sets ip, and encode nests it as wiseGuardData.ip
 * in the body before the parent's encode wraps it. The constructor always asks for a session key,
 * session-error handling and an account and session-key check. A JSON failure is logged and makes
 * encode return null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到查询请求
 *
 */
public class CheckInReq extends ServerRequest {
    public String ip;

    /**
     * 签到查询请求
     */
    public CheckInReq() {
        super(Urls.getCheckInUrl(), "CheckInReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
        setNeedCheckAccountAndSessionKey(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();
            final JSONObject wiseGuardData = new JSONObject();
            wiseGuardData.put("ip", ip);
            body.put("wiseGuardData", wiseGuardData);
            return super.encode(body);
        } catch (JSONException e) {
            Logger.debugObject("CheckInReq", "encode catch JSONException:" + e.getMessage());
        }
        return null;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
