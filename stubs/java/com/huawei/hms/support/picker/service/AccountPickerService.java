// Stand-in for the HMS account picker service (com.huawei.hms.support.picker.service
// .AccountPickerService): the sign-in page intent and sign-out. No account kit is on this device:
// the intent names the picker action, which nothing answers, and sign-out has nothing to do.
package com.huawei.hms.support.picker.service;

import android.content.Intent;

import com.huawei.hms.support.picker.request.AccountPickerParams;

public class AccountPickerService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.picker.SIGN_IN";

    private final AccountPickerParams params;

    public AccountPickerService(AccountPickerParams params) {
        this.params = params;
    }

    public Intent signIn() {
        return new Intent(ACTION_SIGN_IN);
    }

    public void signOut() {
    }
}
