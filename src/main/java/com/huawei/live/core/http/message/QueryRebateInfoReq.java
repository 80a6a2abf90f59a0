/*
 * Requests the rebate account summary from its query URL. The body handed to the base
 * encode(JSONObject) is an empty JSON object. The constructor always requires a session key and
 * session-error handling.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryRebateInfoReq extends ServerRequest {
    public QueryRebateInfoReq() {
        super(Urls.getRebateAccountQueryUrl(), "QueryRebateInfoReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("QueryRebateInfoReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }
}
