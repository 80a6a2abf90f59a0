/*
 * Stand-in for the legacy HMS HwID API's sign-in result, which no registry serves. Without HMS
 * Core on this host no sign-in succeeds.
 */
package com.huawei.hms.support.api.hwid;

public class SignInResult {
    private final SignInHuaweiId signInHuaweiId;

    public SignInResult(SignInHuaweiId signInHuaweiId) {
        this.signInHuaweiId = signInHuaweiId;
    }

    public boolean isSuccess() {
        return signInHuaweiId != null;
    }

    public SignInHuaweiId getSignInHuaweiId() {
        return signInHuaweiId;
    }
}
