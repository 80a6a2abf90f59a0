/*
 * Requests hot search data with an empty JSON body: the constructor targets the hot query URL, and
 * encode passes a new empty object to the shared encoder. If that encoder throws a JSONException,
 * encode returns null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点查询请求
 *
 */
public class HotSearchReq extends ServerRequest {
    /**
     * 构造方法
     */
    public HotSearchReq() {
        super(Urls.getHotQueryUrl(), "HotSearchReq");
    }

    @Override
    public String encode() throws ServerException {
        final JSONObject jsonObject = new JSONObject();
        try {
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("HotSearchReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }
}
