// Stand-in for the HMS account picker entry (com.huawei.hms.support.picker.AccountPickerManager):
// makes the picker service and reads the sign-in page's result. No account kit answers here, so a
// result never holds an account.
package com.huawei.hms.support.picker;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.picker.request.AccountPickerParams;
import com.huawei.hms.support.picker.result.AuthAccountPicker;
import com.huawei.hms.support.picker.service.AccountPickerService;

public final class AccountPickerManager {
    private AccountPickerManager() {
    }

    public static AccountPickerService getService(Activity activity, AccountPickerParams params) {
        return new AccountPickerService(params);
    }

    public static Task<AuthAccountPicker> parseAuthResultFromIntent(Intent data) {
        TaskCompletionSource<AuthAccountPicker> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("no account picker result"));
        return source.getTask();
    }
}
