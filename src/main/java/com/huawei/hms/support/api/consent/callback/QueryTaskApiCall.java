/*
 * Ties the consent Query call to its reply type: the constructor passes the request string and
 * transaction id on unchanged, and newResponse hands the raw reply text to VisitorQueryResp,
 * passing on any JSONException it throws.
 */
package com.huawei.hms.support.api.consent.callback;

import android.content.Context;

import com.huawei.hms.support.api.consent.entity.resp.VisitorQueryResp;

import org.json.JSONException;

/**
 * The consent kit's Query call: its reply parses into a VisitorQueryResp.
 */
public class QueryTaskApiCall extends AbstractTaskApiCall<VisitorQueryResp> {
    public QueryTaskApiCall(Context context, String uri, String req, String transactionId) {
        super(context, uri, req, transactionId);
    }

    @Override
    public VisitorQueryResp newResponse(String response) throws JSONException {
        return new VisitorQueryResp(response);
    }
}
