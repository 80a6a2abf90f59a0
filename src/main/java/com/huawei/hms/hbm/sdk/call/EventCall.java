package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.EventReq;
import com.huawei.hms.hbm.api.bean.rsp.BaseKitResponse;
import com.huawei.hms.hbm.utils.JsonUtils;

/**
 * Sends a tracked event; the reply carries only the common code fields.
 */
public class EventCall extends BaseTaskCall<BaseKitResponse, Intent> {
    public EventCall(EventReq req) {
        super(req);
    }

    @Override
    public BaseKitResponse getResponse(String body) {
        return JsonUtils.parseObject(body, BaseKitResponse.class);
    }
}
