/*
 * Requests the exhibit rebate configuration, sending an empty JSON body encoded by the base class.
 * A session key and session-error handling are requested only when HmsManager reports an app
 * login; otherwise the request is built without them.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateConfigReq extends ServerRequest {
    public RebateConfigReq() {
        super(Urls.getExhibitRebateConfigUrl(), "RebateConfigReq");
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("RebateConfigReq", "JSONException " + e.getMessage());
            return null;
        }
    }
}
