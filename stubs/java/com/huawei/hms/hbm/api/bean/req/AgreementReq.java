/*
 * Stand-in for AgreementReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.AgreementReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

public class AgreementReq extends BaseKitRequest {
    private AgreementReq(Context context, String type) {
        super(context, "hbm.agreement", type);
    }

    public static AgreementReq create(Context context, String type) {
        return new AgreementReq(context, type);
    }
}
