/*
 * Stand-in for PubInfoReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.PubInfoReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

public class PubInfoReq extends BaseKitRequest {
    private PubInfoReq(Context context, String type) {
        super(context, "hbm.pubInfo", type);
    }

    public static PubInfoReq createOaidReq(Context context) {
        PubInfoReq req = new PubInfoReq(context, "pub_info_oaid");
        return req;
    }

    public static PubInfoReq createPubInfoReq(Context context, String pubId) {
        PubInfoReq req = new PubInfoReq(context, "pub_info");
        req.put("pubId", pubId);
        return req;
    }
}
