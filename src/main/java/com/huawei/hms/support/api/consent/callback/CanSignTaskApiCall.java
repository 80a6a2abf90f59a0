package com.huawei.hms.support.api.consent.callback;

import android.content.Context;

import com.huawei.hms.support.api.consent.entity.resp.CanSignResp;

import org.json.JSONException;

/**
 * The consent kit's CanSign call: its reply parses into a CanSignResp.
 */
public class CanSignTaskApiCall extends AbstractTaskApiCall<CanSignResp> {
    public CanSignTaskApiCall(Context context, String uri, String transactionId) {
        // canSign sends no request body.
        super(context, uri, null, transactionId);
    }

    @Override
    public CanSignResp newResponse(String response) throws JSONException {
        return new CanSignResp(response);
    }
}
