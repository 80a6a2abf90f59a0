// Stand-in for the HUAWEI ID sign-in service (com.huawei.hms.support.hwid.service
// .HuaweiIdAuthService). This machine has no HMS Core: the sign-in intent names the HMS Core sign-in
// screen, which is not installed here, and sign-out succeeds. Silent sign-in fails with "sign in
// required" (2001), unless the system property start.account names a local user: then it answers that
// user (id, display name and access token made from the name).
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
        String name = System.getProperty("start.account", "");
        if (name.isEmpty()) {
            source.setException(new ApiException(SIGN_IN_REQUIRED, "sign in required"));
        } else {
            source.setResult(new AuthHuaweiId("local-" + name, "openid-" + name, "token-" + name, name, null, null, "CN"));
        }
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
