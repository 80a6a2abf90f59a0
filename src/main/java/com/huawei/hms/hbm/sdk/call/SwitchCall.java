/*
 * Sends a SwitchReq through the BaseTaskCall flow; after the base class accepts the reply,
 * getResponse parses that JSON body into a SwitchRsp.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.SwitchReq;
import com.huawei.hms.hbm.api.bean.rsp.SwitchRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class SwitchCall extends BaseTaskCall<SwitchRsp, Intent> {

    public SwitchCall(SwitchReq req) {
        super(req);
    }

    @Override
    public SwitchRsp getResponse(String body) {
        return JsonUtils.parseObject(body, SwitchRsp.class);
    }
}
