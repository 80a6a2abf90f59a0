// Stand-in for the HMS Push kit's switch (com.huawei.hms.push.HmsMessaging), which no registry
// serves. Turning notifications on or off is HMS Core's work; without it every request fails with
// the kit's "HMS Core not installed" error.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    /**
     * CommonCode.ErrorCode.SERVICE_MISSING: HMS Core is not installed.
     */
    public static final int SERVICE_MISSING = 1;

    private final Context context;

    private static boolean autoInitEnabled;

    private HmsMessaging(Context context) {
        this.context = context;
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    /**
     * Kept as set; without HMS Core no token is requested.
     */
    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<Void> turnOnPush() {
        return failed();
    }

    public Task<Void> turnOffPush() {
        return failed();
    }

    private static Task<Void> failed() {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        tcs.setException(new ApiException(SERVICE_MISSING, "HMS Core is not installed"));
        return tcs.getTask();
    }
}
