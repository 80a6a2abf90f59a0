/*
 * Requests home-page common configuration from the common config URL joined with a caller-given
 * suffix. encode always sends an empty JSON body through the parent's encode. A JSON failure is
 * logged and yields null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页通用配置项请求
 *
 */
public class CommomConfigReq extends ServerRequest {
    /**
     * 构造方法
     *
     * @param url uri
     */
    public CommomConfigReq(String url) {
        super(Urls.joinPath(Urls.getCommonConfigUrl(), url), "CommomConfigReq");
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();
            return super.encode(body);
        } catch (JSONException e) {
            Logger.debugObject("CommomConfigReq", "encode catch JSONException:" + e.getMessage());
        }
        return null;
    }
}
