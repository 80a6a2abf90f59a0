/*
 * Stand-in for KitInfoReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.KitInfoReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

public class KitInfoReq extends BaseKitRequest {
    private KitInfoReq(Context context, String type) {
        super(context, "hbm.info", type);
    }

    public static KitInfoReq create(Context context) {
        KitInfoReq req = new KitInfoReq(context, "kit_info");
        return req;
    }
}
