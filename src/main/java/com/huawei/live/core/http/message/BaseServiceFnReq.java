/*
 * Builds a request whose URL is the base service path joined with a caller-given suffix, and whose
 * body carries only source. The caller sets source, then calls encode, which hands the body to the
 * parent's encode.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务数据请求
 *
 */
public class BaseServiceFnReq extends ServerRequest {

    public String source;

    /**
     * 构造方法
     *
     * @param url 拼接到中间url的地址
     */
    public BaseServiceFnReq(String url) {
        super(Urls.joinPath(Urls.getBaseFnUrl(), url), "BaseServiceFnReq");
    }

    @Override
    public String encode() throws ServerException {
        JSONObject obj = new JSONObject();
        try {
            obj.put("source", source);

            return super.encode(obj);
        } catch (JSONException e) {
            Logger.debugObject("BaseServiceFnReq", "encode catch JSONException:" + e.getMessage());
        }

        // Reached only when building the body throws JSONException, so callers must be ready for a
        // null body.
        return null;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
