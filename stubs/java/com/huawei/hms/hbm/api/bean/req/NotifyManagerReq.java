/*
 * Stand-in for NotifyManagerReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.NotifyManagerReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

/**
 * A request to the kit's notification manager: a type and its settings.
 */
public class NotifyManagerReq extends BaseKitRequest {
    private NotifyManagerReq(Context context, String type) {
        super(context, "hbm.notifyManager", type);
    }

    public static NotifyManagerReq create(Context context, String type) {
        return new NotifyManagerReq(context, type);
    }
}
