// Stand-in for the HMS Push kit's token source (com.huawei.hms.aaid.HmsInstanceId), which no registry
// serves. Tokens come from HMS Core, which this machine does not have: getToken fails the way the
// kit fails without HMS Core.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /**
     * CommonCode.ErrorCode.SERVICE_MISSING: HMS Core is not installed.
     */
    public static final int SERVICE_MISSING = 1;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(SERVICE_MISSING, "HMS Core is not installed");
    }
}
