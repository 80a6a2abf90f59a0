/*
 * Sends an AdContentReq through the shared BaseTaskCall flow and, once the base class accepts the
 * reply, parses the same JSON body into an AdContentRsp.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.AdContentReq;
import com.huawei.hms.hbm.api.bean.rsp.AdContentRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class AdContentCall extends BaseTaskCall<AdContentRsp, Intent> {

    public AdContentCall(AdContentReq req) {
        super(req);
    }

    @Override
    public AdContentRsp getResponse(String body) {
        return JsonUtils.parseObject(body, AdContentRsp.class);
    }

}
