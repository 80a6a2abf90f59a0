/*
 * Checks whether the current user has registered for the payment service. The constructor targets
 * the check-user URL and makes the request carry a session key, handle session errors and check
 * the account and session key. encode then passes a JSON object to the shared encoder.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查是否注册过华为支付接口
 *
 */
public class GetUserHwPayReq extends ServerRequest {
    /**
     * 构造函数
     */
    public GetUserHwPayReq() {
        super(Urls.getHuaweiPayCheckUserUrl(), "CheckInReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
        setNeedCheckAccountAndSessionKey(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            new JSONObject().put("appType", "0");
            return super.encode(jsonObject);
        } catch (JSONException e) {
            // Log entries use the tag "CheckInReq", the same name the constructor passes to the
            // base request.
            Logger.debugObject("CheckInReq", "encode catch JSONException:" + e.getMessage());
            Logger.error("CheckInReq", "encode catch JSONException.");
            return null;
        }
    }
}
