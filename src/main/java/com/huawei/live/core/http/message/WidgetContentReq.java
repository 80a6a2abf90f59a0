/*
 * Requests home page content for one tab. The constructor passes the numeric argument to the
 * content URL and turns on session key handling only for a signed-in account. The setters fill tab
 * type, tab id, location and refresh count, which encode writes into the body.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *Widget 请求消息
 *
 */
public class WidgetContentReq extends ServerRequest {
    private static final String TAG ="WidgetContentReq";

    /**
     * 获取类型
     */
    public String tabType;

    /**
     * 获取ID
     */
    public String tabId;

    /**
     * 当前定位城市
     */
    public LocationsConfig userLocation;

    /**
     * 刷新个数
     */
    public int refreshNum;

   
    /**
     * 构造函数
     *
     * @param l 拼接到请求地址中的标识
     */
    public WidgetContentReq(long l) {
        // For example, an argument of 12 is passed to Urls.joinPath as the string "12" after the
        // content URL.
        super(Urls.joinPath(Urls.getHomePageContentUrl(), String.valueOf(l)), TAG);

        if (HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

   

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject reqObj = new JSONObject();

            reqObj.put("tabType", tabType);
            // The field tabId goes out under the key tabID.
            reqObj.put("tabID", tabId);

            // userLocation
            if (LivesSpManager.getInstance().getVisitState() != 1) {
                // The location is sent unless the stored visit state equals 1; in that state the
                // key is left out entirely.
                reqObj.put("userLocation", LocationsConfig.toJsonObject(userLocation));
            }

            // refreshNum is a primitive int, so an unset count is sent as 0.
            reqObj.put("refreshNum", refreshNum);

            return super.encode(reqObj);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
            Logger.debug(TAG, "encode catch JSONException:" + e.getMessage());
        }
        return null;
    }

    public void setUserLocation(LocationsConfig userLocation) {
        this.userLocation = userLocation;
    }

  

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public void setTabType(String type) {
        this.tabType = type;
    }

    public void setTabId(String id) {
        this.tabId = id;
    }

    
}
