// Stand-in for the HUAWEI ID sign-in service (com.huawei.hms.support.hwid.service
// .HuaweiIdAuthService). This machine has no HUAWEI ID account and no HMS Core: silent sign-in fails
// with "sign in required" (2001), the sign-in intent names the HMS Core sign-in screen, which is not
// installed here, and sign-out succeeds.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public static final int SIGN_IN_REQUIRED = 2001;

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        source.setException(new ApiException(SIGN_IN_REQUIRED, "sign in required"));
        return source.getTask();
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
    }

    public Task<Void> signOut() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
