/*
 * Sends a delete-user-data request whose body carries only userId, which is set beforehand through
 * setUserId. Session-key and session-error handling are enabled only if the app reports a login at
 * construction, so a request built while logged out goes without them. A JSON failure is logged
 * and makes encode return null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据封装
 *
 */
public class DeleteUserDataReq extends ServerRequest {
    public String userId;

    // 构造方法
    public DeleteUserDataReq() {
        super(Urls.getDeleteDataUrl(), "DeleteUserDataReq");

        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();

            body.put("userId", userId);
            return super.encode(body);
        } catch (JSONException e) {
            Logger.debugObject("DeleteUserDataReq", "encode catch JSONException:" + e.getMessage());
        }

        return null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
