// Stand-in for the HUAWEI ID entry (com.huawei.hms.support.hwid.HuaweiIdAuthManager): hands out the
// sign-in service and reads a sign-in screen's result. No sign-in screen exists here: the result is a
// cancelled sign-in (2012), or, when the system property start.account names a local user, that
// user signed in (as the service's silent sign-in answers).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    public static final int SIGN_IN_CANCELLED = 2012;

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(params);
    }

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(params);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (!System.getProperty("start.account", "").isEmpty()) {
            return new HuaweiIdAuthService(null).silentSignIn();
        }
        TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        source.setException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        return source.getTask();
    }
}
