package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.BaseKitRequest;
import com.huawei.hms.hbm.api.bean.rsp.BaseKitResponse;
import com.huawei.hms.hbm.utils.JsonUtils;

/**
 * A kit call with no call class of its own (connect, init, kit info, start activity, notify
 * manager): the reply body is parsed as the given response class.
 */
public class KitCall<U extends BaseKitResponse> extends BaseTaskCall<U, Intent> {
    private final Class<U> responseClass;

    public KitCall(BaseKitRequest req, Class<U> responseClass) {
        super(req);
        this.responseClass = responseClass;
    }

    @Override
    public U getResponse(String body) {
        return JsonUtils.parseObject(body, responseClass);
    }
}
