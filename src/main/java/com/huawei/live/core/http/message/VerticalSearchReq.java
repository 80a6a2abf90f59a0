/*
 * Builds the vertical search request. Callers may set an entry point with setSearchFrom, then call
 * addImp to describe the single resource frame. The framework then calls encode, which adds app,
 * device, user and trace sections from the base class. The order matters: addImp copies impExs
 * into the frame at the moment it runs, so setSearchFrom must come first to have any effect.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.distribute.Scope;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *垂直搜索请求消息
 *
 */
public class VerticalSearchReq extends ServerRequest {
    private static final String TAG = "VerticalSearchReq";

    /**
     * 资源请求帧
     */
    public JSONArray imps = null;

    /**
     * 资源请求帧自定义额外信息
     */
    public JSONArray impExs = null;



    /**
     * 构造函数
     */
    public VerticalSearchReq(String lan) {
        super(Urls.joinPath(Urls.getVerticalSearchUrl()), TAG, lan);

        Logger.debug(TAG, TAG);

        if (HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    /**
     * Returns null when scope is null or has no service ids, and org.json then drops the scope key
     * from the frame. The id list is serialized to a JSON string and reparsed into an array.
     */
    public final JSONObject buildScope(Scope scope) {
        if (scope == null) {
            return null;
        }
        try {
            List<String> serviceIdList = scope.getSrvIds();
            if (ArrayUtils.isNullOrEmpty(serviceIdList)) {
                return null;
            }
            JSONObject scopeObj = new JSONObject();
            scopeObj.put("srvIds", new JSONArray(JSONUtils.toJsonString(serviceIdList)));
            return scopeObj;
        } catch (JSONException e) {
            Logger.debug(TAG, "getScope encode catch JSONException: " + e.getMessage());
            Logger.error(TAG, "getScope encode catch JSONException");
            return null;
        }
    }

    /**
     * 增加资源请求帧信息
     *  @param positionId 位置id
     * @param type 类型
     * @param from 起始下标
     * @param limit 返回条数
     * @param keywords 关键字
     * @param scope Scope
     */
    public void addImp(String positionId, int type, long from, int limit, String keywords, Scope scope) {
        try {
            // Each call replaces imps, so the request carries at most one frame, from the latest
            // call.
            imps = new JSONArray();
            JSONObject impObj = new JSONObject();
            impObj.put("positionId", positionId);
            impObj.put("type", type);
            impObj.put("from", from);
            impObj.put("limit", limit);
            impObj.put("keywords", keywords);
            // For example, setSearchFrom("home") then addImp("p1", 1, 0, 20, "tea", null) yields
            // one frame {positionId:p1, type:1, from:0, limit:20, keywords:tea, impEXs:[{key:from,
            // value:home}]} with no scope key.
            impObj.put("scope", buildScope(scope));
            // The extra info goes under the key impEXs and is attached only if setSearchFrom has
            // already built it.
            if (impExs != null) {
                impObj.put("impEXs", impExs);
            }
            imps.put(impObj);
        } catch (JSONException e) {
            Logger.error(TAG, "getImp encode catch JSONException");
        }
    }

    /**
     * 构造搜索跳转入口
     *
     * @param from 搜索跳转入口
     */
    public void setSearchFrom(String from) {
        try {
            // An empty value leaves impExs as it was, including any array from an earlier call.
            if (StringUtils.isEmpty(from)) {
                Logger.error(TAG, "searchResultFrom is null");
                return;
            }
            // A non-empty value replaces any earlier array with a single pair whose key is from.
            impExs = new JSONArray();
            JSONObject impExObj = new JSONObject();
            impExObj.put("key", "from");
            impExObj.put("value", from);
            impExs.put(impExObj);
        } catch (JSONException e) {
            Logger.error(TAG, "setImpEXs catch JSONException");
        }
    }



    @Override
    public String encode() throws ServerException {
        try {
            // If addImp never ran, imps is null and the body has no imps key.
            JSONObject reqObj = new JSONObject();
            // 资源请求帧
            reqObj.put("imps", imps);
            // App信息
            reqObj.put("app", getApp());
            // 设备信息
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
}
