/*
 * Builds the activity-feed request body. It nests the optional feed and recommendation impression
 * objects, adds the account, session key, app, device and user blocks, and passes the result to
 * ServerRequest.encode. Session handling is switched on only if the app is logged in when the
 * request is constructed.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.distribute.FeedImp;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营位接口请求request
 */

public class ActivityFeedsReq extends ServerRequest {
    /**
     * 运营位列表
     */
    public FeedImp feedImp;
    /**
     * 推荐位列表
     */
    public Imp recImp;

    /**
     * 构造函数
     *
     * @param feedUrl 运营位链接
     */
    public ActivityFeedsReq(String feedUrl) {
        // This constructor passes feedUrl as an extra third argument, next to the fixed feeds URL
        // and method name.
        super(Urls.joinPath(Urls.getActivityFeedsUrl()), "ActivityFeedsReq", feedUrl);
        // The login state is read once, here; a login after construction does not add session
        // handling to this instance.
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObjParam = new JSONObject();
            jsonObjParam.put("account", UserInfoManager.getAccount());
            jsonObjParam.put("sessionKey", UserInfoManager.getSessionKey());
            if (feedImp != null) {
                // Each object is serialized with fastjson and parsed back into an org.json
                // JSONObject, so it nests as an object and not as a quoted string. A null field
                // leaves its key out.
                jsonObjParam.put("feedImp", new JSONObject(JSONUtils.toJsonString(feedImp)));
            }
            if (recImp != null) {
                jsonObjParam.put("recImp", new JSONObject(JSONUtils.toJsonString(recImp)));
            }
            jsonObjParam.put("app", getApp());
            jsonObjParam.put("device", getDevice());
            jsonObjParam.put("user", getUserParam());
            return super.encode(jsonObjParam);
        } catch (JSONException e) {
            Logger.error("ActivityFeedsReq", "encode catch JSONException");
        }

        // Null is returned only when building the JSON fails.
        return null;
    }

    public void setFeedImp(FeedImp feedImp) {
        this.feedImp = feedImp;
    }

    public void setRecImp(Imp recImp) {
        this.recImp = recImp;
    }
}
