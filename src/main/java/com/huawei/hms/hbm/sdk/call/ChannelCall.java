/*
 * Wraps a ChannelReq in the BaseTaskCall flow; getResponse maps a successful JSON reply to a
 * ChannelRsp, which SrvUiComponent reads to obtain the channel id.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.ChannelReq;
import com.huawei.hms.hbm.api.bean.rsp.ChannelRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class ChannelCall extends BaseTaskCall<ChannelRsp, Intent> {

    public ChannelCall(ChannelReq req) {
        super(req);
    }

    @Override
    public ChannelRsp getResponse(String body) {
        return JsonUtils.parseObject(body, ChannelRsp.class);
    }

}
