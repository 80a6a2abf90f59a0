/*
 * Ties the consent Sign call to its reply type: the constructor passes the request string and
 * transaction id on unchanged, and newResponse hands the raw reply text to VisitorSignResp,
 * passing on any JSONException it throws.
 */
package com.huawei.hms.support.api.consent.callback;

import android.content.Context;

import com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp;

import org.json.JSONException;

/**
 * The consent kit's Sign call: its reply parses into a VisitorSignResp.
 */
public class SignTaskApiCall extends AbstractTaskApiCall<VisitorSignResp> {
    public SignTaskApiCall(Context context, String uri, String req, String transactionId) {
        super(context, uri, req, transactionId);
    }

    @Override
    public VisitorSignResp newResponse(String response) throws JSONException {
        return new VisitorSignResp(response);
    }
}
