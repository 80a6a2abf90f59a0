/*
 * Sends a PubInfoReq through the BaseTaskCall flow; after the base class accepts the reply,
 * getResponse parses that JSON body into a PubInfoRsp.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.PubInfoReq;
import com.huawei.hms.hbm.api.bean.rsp.PubInfoRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class PubInfoCall extends BaseTaskCall<PubInfoRsp, Intent> {

    public PubInfoCall(PubInfoReq req) {
        super(req);
    }

    @Override
    public PubInfoRsp getResponse(String body) {
        return JsonUtils.parseObject(body, PubInfoRsp.class);
    }

}
