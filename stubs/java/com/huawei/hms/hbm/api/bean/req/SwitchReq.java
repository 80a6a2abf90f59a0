/*
 * Stand-in for SwitchReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.SwitchReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

public class SwitchReq extends BaseKitRequest {
    private SwitchReq(Context context, String type) {
        super(context, "hbm.switch", type);
    }

    public static SwitchReq createGetPersonalSwitch(Context context) {
        SwitchReq req = new SwitchReq(context, "get_personalize_switch");
        return req;
    }

    public static SwitchReq createPersonalSwitch(Context context, boolean status) {
        SwitchReq req = new SwitchReq(context, "personalize_switch");
        req.put("status", status);
        return req;
    }

    public static SwitchReq createGetThirdSwitch(Context context) {
        SwitchReq req = new SwitchReq(context, "get_third_switch");
        return req;
    }

    public static SwitchReq createSetThirdSwitch(Context context, boolean status) {
        SwitchReq req = new SwitchReq(context, "set_third_switch");
        req.put("status", status);
        return req;
    }
}
