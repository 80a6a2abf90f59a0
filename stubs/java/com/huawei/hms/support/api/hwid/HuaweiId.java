/*
 * Stand-in for the legacy HMS HwID API entry (HuaweiId.HuaweiIdApi), which no registry serves.
 * Sign-in runs in HMS Core, which this host lacks: a result intent never carries an account.
 */
package com.huawei.hms.support.api.hwid;

import android.content.Intent;

public final class HuaweiId {
    public static final HuaweiIdApi HuaweiIdApi = new HuaweiIdApi();

    private HuaweiId() {
    }

    public static final class HuaweiIdApi {
        public SignInResult getSignInResultFromIntent(Intent intent) {
            return new SignInResult(null);
        }
    }
}
