/*
 * Builds the activity-feed red-dot probe request. Callers set the start time, filter flag and
 * limit; encode() then puts them into one JSON object with the stored account and session key and
 * passes it to ServerRequest.encode. The constructor asks for a session key and an account check,
 * so the request needs a signed-in user.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销点红点探查接口请求request
 *
 */

public class ActivityFeedsRedDotReq extends ServerRequest {
    /**
     * Creative types sent when activityCreativeTypes is null or empty. The list is unmodifiable,
     * so nothing may be added to it once it has been assigned as the fallback.
     */
    public static final List<Integer> DEFAULT_ACTIVITY_CREATIVE_TYPES =
            Collections.unmodifiableList(Arrays.asList(3, 2, 1));

    /**
     * 拉取起始时间戳
     */
    public String startTime;
    /**
     * 是否过滤无效数据
     */
    public Boolean filterInvalidFlag;
    /**
     * 查询限制
     */
    public Integer limit;
    public List<Integer> activityCreativeTypes;

    public ActivityFeedsRedDotReq() {
        super(Urls.joinPath(Urls.getActivityFeedsRedDotUrl()), "ActivityFeedsRedDotReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
        setNeedCheckAccountAndSessionKey(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObjParam = new JSONObject();
            jsonObjParam.put("account", UserInfoManager.getAccount());
            jsonObjParam.put("sessionKey", UserInfoManager.getSessionKey());
            // With Android's org.json, putting a null value removes the key, so an unset
            // startTime, flag or limit is left out of the body.
            jsonObjParam.put("startTime", startTime);
            jsonObjParam.put("fliterInvalidFlag", filterInvalidFlag);
            jsonObjParam.put("limit", limit);
            if (ArrayUtils.isNullOrEmpty(activityCreativeTypes)) {
                // The default is written back into the field, so after the first encode the field
                // holds the shared unmodifiable list instead of null.
                activityCreativeTypes = DEFAULT_ACTIVITY_CREATIVE_TYPES;
            }
            jsonObjParam.put("activityCreativeTypes",
                    new JSONArray(JSONUtils.toJsonString(activityCreativeTypes)));
            return super.encode(jsonObjParam);
        } catch (JSONException e) {
            Logger.error("ActivityFeedsRedDotReq", "encode catch JSONException");
        }

        // Reached only when building the JSON throws; the caller gets null instead of an
        // exception.
        return null;
    }

    public void setFilterInvalidFlag(Boolean filterInvalidFlag) {
        this.filterInvalidFlag = filterInvalidFlag;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
