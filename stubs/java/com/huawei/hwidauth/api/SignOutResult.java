// Stand-in for the Huawei ID auth SDK's account-center result (com.huawei.hwidauth.api
// .SignOutResult): whether the user signed out there, and the status message.
package com.huawei.hwidauth.api;

public class SignOutResult {
    private final boolean success;

    private final String statusMessage;

    public SignOutResult(boolean success, String statusMessage) {
        this.success = success;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
