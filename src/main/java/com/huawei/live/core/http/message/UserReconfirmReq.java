/*
 * Builds the reconfirm request for one pubId. The body always carries the account id and session
 * key that UserInfoManager returns when encode runs. Session header handling is switched on only
 * for a signed-in account.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅信息重定向中会员重定向请求消息
 *
 */
public class UserReconfirmReq extends ServerRequest {
    private static final String TAG = "UserReconfirmReq";

    /**
     * 公众号id
     */
    public String pubId = "";
  
    /**
     * 构造函数
     */
    public UserReconfirmReq( ) {
        super(Urls.getUserReconfirmUrl(), TAG);

        if (HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();
            // pubId defaults to the empty string, so an unset id is sent as "" rather than
            // dropped.
            reqObj.put("pubId", getPubId());
            reqObj.put("account", UserInfoManager.getUserId());
            reqObj.put("sessionKey", UserInfoManager.getSessionKey());
            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
        }
        return null;
    }
    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }
  
}
