/*
 * Builds the base content request: the given child path is joined to the base content URL, and an
 * empty JSON object is passed to ServerRequest.encode. Session handling is switched on only when
 * the app is logged in at construction time.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础内容接口请求
 */

public class BaseContentReq extends ServerRequest {
    /**
     * 构造函数
     *
     * @param url child url
     */
    public BaseContentReq(String url) {
        // Example: a child path "tabs" is joined onto the base content URL by Urls.joinPath.
        super(Urls.joinPath(Urls.getBaseContentUrl(), url), "BaseContentReq");
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            // The request carries no fields of its own; any other body content comes from
            // ServerRequest.encode.
            JSONObject jsonObjParam = new JSONObject();
            return super.encode(jsonObjParam);
        } catch (JSONException e) {
            Logger.debugObject("BaseContentReq", "encode catch JSONException:" + e.getMessage());
        }

        return null;
    }
}
