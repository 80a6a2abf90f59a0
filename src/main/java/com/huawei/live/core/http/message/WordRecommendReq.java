/*
 * Builds the hot word recommendation request for one position. The lan argument goes to the base
 * request with the URL, and session key handling is on only for a signed-in account. encode
 * combines positionId with the app, device, user and trace sections from the base class.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含用户多语言的热门词
 * 
 */
public class WordRecommendReq extends ServerRequest {
    /**
     * Tag
     */
    private static final String TAG = "WordRecommendReq";

    /**
     * 位置
     */
    public String positionId = "";

    /**
     * 构造函数
     */
    public WordRecommendReq(String lan) {
        super(Urls.joinPath(Urls.getWordRecommendUrl()), TAG, lan);

         if (HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();
            // positionId starts as the empty string, so an unset position is sent as "" instead of
            // being dropped.
            reqObj.put("positionId", getPositionId());
            reqObj.put("app", getApp());
            reqObj.put("device", getDevice());
            // 用户信息
            reqObj.put("user", getUserParam());
            // 请求分析信息
            reqObj.put("trace", getTraceMapParam());
            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
        }
        return null;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
