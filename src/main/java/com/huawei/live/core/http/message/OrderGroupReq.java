/*
 * Builds a session-flagged request for order groups whose only body field is appOrigin.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order Group Request
 *
 */
public class OrderGroupReq extends ServerRequest {

    /**
     * appOrigin
     */
    public String appOrigin;

    /**
     * constructor
     */
    public OrderGroupReq() {
        super(Urls.getOrderGroupUrl(), "OrderGroupReq");
        // The session flags are set on every construction, with no login check.
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();

            // If appOrigin was never set, org.json drops the null key and the body sent is "{}".
            jsonObject.put("appOrigin", appOrigin);

            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            // Returns null after a debug log instead of throwing.
            Logger.debugObject("OrderGroupReq", "encode catch JSONException:" + ignored.getMessage());
            return null;
        }
    }

    /**
     * Set appOrigin
     *
     * @param appOrigin appOrigin
     */
    public void setAppOrigin(String appOrigin) {
        this.appOrigin = appOrigin;
    }
}
