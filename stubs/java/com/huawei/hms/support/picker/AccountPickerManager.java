// Stand-in for the HMS account picker entry (com.huawei.hms.support.picker.AccountPickerManager):
// makes the picker service and reads the sign-in page's result. No account kit answers here: the
// result holds no account, unless the system property start.account names a local user; then it
// holds that user's authorization code ("code-<user>"), which the app exchanges for its tokens.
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
        String name = System.getProperty("start.account", "");
        if (!name.isEmpty()) {
            source.setResult(new AuthAccountPicker(0, "code-" + name));
            return source.getTask();
        }
        source.setException(new IllegalStateException("no account picker result"));
        return source.getTask();
    }
}
