// Stand-in for the Huawei ID auth SDK's password check result (com.huawei.hwidauth.api
// .ChkUserPasswordResult): whether the user confirmed the account password.
package com.huawei.hwidauth.api;

public class ChkUserPasswordResult {
    private final boolean success;

    public ChkUserPasswordResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
