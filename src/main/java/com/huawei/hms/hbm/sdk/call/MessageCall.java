/*
 * Sends a MessageReq through the BaseTaskCall flow; after the base class accepts the reply,
 * getResponse parses that JSON body into a MessageRsp.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.MessageReq;
import com.huawei.hms.hbm.api.bean.rsp.MessageRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class MessageCall extends BaseTaskCall<MessageRsp, Intent> {

    public MessageCall(MessageReq req) {
        super(req);
    }

    @Override
    public MessageRsp getResponse(String body) {
        return JsonUtils.parseObject(body, MessageRsp.class);
    }

}
