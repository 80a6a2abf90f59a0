/*
 * Sends the user's four consent switches to the recommendation config endpoint. The constructor
 * reads them from LivesSpManager through loadConfig, as 1 for enabled and 0 for disabled, and
 * encode writes those four integers as the body. Settings changed after construction are sent only
 * if loadConfig is called again first.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserConfigRecommend请求消息
 *
 */
public class UserConfigRecommendReq extends ServerRequest {
    /**
     * Tag
     */
    private static final String TAG = "UserConfigRecommendReq";

    /**
     * 单独授权，流媒体个性化推荐
     */
    public int individualRecommendConf;

    /**
     * 单独授权，流媒体个性化广告
     */
    public int individualAdsConf;

    /**
     * 单独授权，华为广告
     */
    public int hwAdsConf;

    /**
     * 单独授权，第三方广告
     */
    public int thirdAdsConf;

    /**
     * 构造函数
     */
    public UserConfigRecommendReq(String cloudLan) {
        super(Urls.joinPath(Urls.getUserConfigRecommendUrl()), TAG, cloudLan);
        Logger.debug(TAG, TAG);
        // loadConfig is final and runs inside the constructor, so a subclass cannot override it
        // while the object is still being built.
        loadConfig();

        // Only a signed-in account gets the session key, session error handling and the account
        // and session key check; otherwise the request goes without them.
        if (HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
            setNeedCheckAccountAndSessionKey(true);
        }
    }

    /**
     * 初始化配置
     */
    public final void loadConfig() {
        // 单独授权，流媒体个性化广告
        individualAdsConf = (LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable()) ? 1 : 0;

        // 单独授权，华为广告
        hwAdsConf = (LivesSpManager.getInstance().isHwAdvertNotifyEnable()) ? 1 : 0;

        // 单独授权，第三方广告
        thirdAdsConf = (LivesSpManager.getInstance().isThirdAdvertNotifyEnable()) ? 1 : 0;
        
        individualRecommendConf = (LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable()) ? 1 : 0;
    }


    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();
            reqObj.put("individualAdsConf", individualAdsConf);
            reqObj.put("hwAdsConf", hwAdsConf);
            reqObj.put("thirdAdsConf", thirdAdsConf);
            reqObj.put("individualRecommendConf", individualRecommendConf);
            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
        }
        return null;
    }
}
