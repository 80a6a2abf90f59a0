/*
 * Sends a RelationReq through the BaseTaskCall flow; after the base class accepts the reply,
 * getResponse parses that JSON body into a RelationRsp.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.RelationReq;
import com.huawei.hms.hbm.api.bean.rsp.RelationRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class RelationCall extends BaseTaskCall<RelationRsp, Intent> {

    public RelationCall(RelationReq req) {
        super(req);
    }

    @Override
    public RelationRsp getResponse(String body) {
        return JsonUtils.parseObject(body, RelationRsp.class);
    }
}
