/*
 * Sends a body the caller has already prepared as a JSON string, in place of building one from
 * fields. The session flags depend on the app-login check at construction.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pub Query Request
 *
 */
public class PubQueryReq extends ServerRequest {

    /**
     * request json string
     */
    public String requestJson;

    /**
     * Constructor
     */
    public PubQueryReq() {
        super(Urls.getServiceInfoUrl(), "PubQueryReq");
        if (HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    @Override
    public String encode() throws ServerException {
        try {
            // requestJson must hold a JSON object before encode is called. Text that is not a JSON
            // object throws JSONException, which makes encode log at debug level and return null.
            JSONObject jsonObject = new JSONObject(requestJson);
            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            Logger.debugObject("PubQueryReq", "encode catch JSONException:" + ignored.getMessage());
            return null;
        }
    }

    /**
     * set request json
     *
     * @param requestJson request json
     */
    public void setRequestJson(String requestJson) {
        this.requestJson = requestJson;
    }
}
