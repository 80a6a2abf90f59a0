/*
 * Turns a result bundle into a Response from its errorCode and errorDes, using 501 and "" when
 * either is absent; for example, noPermissionResult yields Response(401, "").
 */
package com.huawei.hicarsdk.event;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * 公共方法的处理
 *
 */
public class CommonEventCallback extends AbstractEventCallback<Response> {
    protected CommonEventCallback() {
        super(null);
    }

    @Override
    public Response parseResult(Bundle bundle) {
        int errorCode = BundleUtils.getInt(bundle, "errorCode", 501);
        String errorDes = BundleUtils.getString(bundle, "errorDes", "");
        return new Response(errorCode, errorDes);
    }
}
