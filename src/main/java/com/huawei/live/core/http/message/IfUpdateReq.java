/*
 * Asks the server whether the app needs updating and sends the target version toVer as JSON.
 * encode keeps the base encoder's result and returns it, or returns null on a JSONException.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行判断应用是否需要更新请求消息类<br>
 * 接口方法：IF_UPDATE
 *
 */
public class IfUpdateReq extends ServerRequest {
    /**
     * 待升级到的版本。
     */
    public String toVer;

    /**
     * constructor
     */
    public IfUpdateReq() {
        super(Urls.getActiveUpdateUrl(), "IfUpdateReq");
    }

    @Override
    public String encode() throws ServerException {
        JSONObject jsonObject = new JSONObject();
        String rst;
        try {
            // A null toVer makes org.json drop the "toVer" key, so the body is then sent without a
            // target version.
            jsonObject.put("toVer", toVer);
            rst = super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("IfUpdateReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
        return rst;
    }

    /**
     * set toVer
     *
     * @param toVer toVer
     */
    public void setToVer(String toVer) {
        this.toVer = toVer;
    }
}
