// Stand-in for the HMS Push kit's user profiles (com.huawei.hms.push.HmsProfile), which no registry
// serves. Profiles live in HMS Core, which this machine does not have, so none is supported.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;

public class HmsProfile {
    /**
     * CommonCode.ErrorCode.SERVICE_MISSING: HMS Core is not installed.
     */
    public static final int SERVICE_MISSING = 1;

    private final Context context;

    private HmsProfile(Context context) {
        this.context = context;
    }

    public static HmsProfile getInstance(Context context) {
        return new HmsProfile(context);
    }

    public boolean isSupportProfile() {
        return false;
    }

    public Task<Void> addProfile(int type, String profileId) {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        tcs.setException(new ApiException(SERVICE_MISSING, "HMS Core is not installed"));
        return tcs.getTask();
    }
}
