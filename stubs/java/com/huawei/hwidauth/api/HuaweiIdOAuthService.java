// Stand-in for the Huawei ID auth SDK's service (com.huawei.hwidauth.api.HuaweiIdOAuthService): the
// password check page and the account center. There is no Huawei ID here: the password check fails
// and the account center reports that the user did not sign out.
package com.huawei.hwidauth.api;

import android.app.Activity;

public final class HuaweiIdOAuthService {
    private HuaweiIdOAuthService() {
    }

    public static void chkUserPassword(Activity activity, String accessToken, String forceCheckPwd,
        String deviceInfo, ResultCallBack<ChkUserPasswordResult> callBack) {
        if (callBack != null) {
            callBack.onResult(new ChkUserPasswordResult(false));
        }
    }

    public static void openAccountCenter(Activity activity, String accessToken, String deviceInfo,
        String extra, ResultCallBack<SignOutResult> callBack) {
        if (callBack != null) {
            callBack.onResult(new SignOutResult(false, "no account center"));
        }
    }
}
