/*
 * Builds the body of the active-config request, sent to the URL from Urls.getActiveUpdateUrl. The
 * body is an object whose configMap maps "1" to "commonUrl" and "2" to "other", wrapped by the
 * superclass encode.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置信息请求消息
 *
 */
public class ActiveConfigReq extends ServerRequest
{
    public ActiveConfigReq()
    {
        super(Urls.getActiveUpdateUrl(), "ActiveConfigReq");
    }

    @Override
    public String encode() throws ServerException
    {
        try
        {
            JSONObject configMap = new JSONObject();
            // These numeric keys are the same ones ActiveConfigRsp.constructor dispatches on, so
            // they must change together.
            configMap.put("1", "commonUrl");
            configMap.put("2", "other");
            JSONObject object = new JSONObject();
            object.put("configMap", configMap);
            return super.encode(object);
        }
        catch (JSONException e)
        {
            Logger.error("ActiveConfigReq","encode catch JSONException");
            Logger.info("ActiveConfigReq","encode catch JSONException:" + e.getMessage());
        }
        // A JSONException is logged and swallowed, so callers get null rather than an exception
        // and must check for it.
        return null;
    }

}
