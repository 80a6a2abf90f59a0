/*
 * Stand-in for ChannelReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.ChannelReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

public class ChannelReq extends BaseKitRequest {
    private ChannelReq(Context context, String type) {
        super(context, "hbm.channel", type);
    }

    public static ChannelReq create(Context context, String type) {
        return new ChannelReq(context, type);
    }

    public void setEnable(boolean enable) {
        put("enable", enable);
    }
}
