/*
 * Builds either a splash or a floating ad request from one integer type. That type picks the base
 * URL, the method name and whether session handling is on. encode() sends only tsVersion and
 * advert_type.
 */
package com.huawei.live.core.http.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告/浮标广告请求request
 */

public class AdvertReq extends ServerRequest {
    /**
     * Has no setter and is assigned directly. If it is left null, the key is dropped from the
     * body.
     */
    @JSONField(name = "tsVersion")
    public String tsVersion;

    /**
     * 广告位类型
     */
    @JSONField(name = "advert_type")
    public String advertType;

    /**
     * 构造函数
     *
     * @param feedUrl 子路径
     * @param adType  0为开屏广告，其余为浮标广告
     */
    public AdvertReq(String feedUrl, int adType) {
        // Example: adType 0 gives the splash URL and method "advert". Any other value, such as 1
        // or 5, gives the float URL and "advertXf".
        super(buildUrl(adType == 0, feedUrl), adType == 0 ? "advert" : "advertXf");
        // Session handling needs adType to be exactly 1, getMethod() to report "advertXf" and the
        // app to be logged in. adType 5 builds a floating request with no session key.
        if (1 == adType && "advertXf".equals(getMethod()) && HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    /**
     * true selects the splash base URL, false the floating one, and feedUrl is joined onto the
     * chosen base.
     */
    public static String buildUrl(boolean adType, String feedUrl) {
        if (adType) {
            return Urls.joinPath(Urls.getSplashAdvUrl(), feedUrl);
        }
        return Urls.joinPath(Urls.getFloatAdvUrl(), feedUrl);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObjParam = new JSONObject();
            jsonObjParam.put("tsVersion", tsVersion);
            jsonObjParam.put("advert_type", advertType);
            return super.encode(jsonObjParam);
        } catch (JSONException e) {
            Logger.debugObject("AdvertReq", "encode catch JSONException:" + e.getMessage());
        }

        // Null is returned when building the JSON fails; the exception is only logged.
        return null;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }
}
