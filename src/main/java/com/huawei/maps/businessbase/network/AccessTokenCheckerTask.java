/*
 * Polls the account API on a background thread until it returns a non-empty access token. It calls
 * the listener's onSuccess on the main thread only when a token was seen. After 20 failed checks
 * about a second apart, or on interruption, it gives up and reports nothing to the listener.
 */
package com.huawei.maps.businessbase.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.listener.OnAccessTokenObtainedListener;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

/**
 * AccessTokenCheckerTask
 */
public class AccessTokenCheckerTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "AccessTokenCheckerTask";

    private final OnAccessTokenObtainedListener listener;

    public AccessTokenCheckerTask(OnAccessTokenObtainedListener listener) {
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Twenty checks with a 1000 ms sleep after each miss, so the task waits roughly 20 seconds
        // before giving up.
        int maxAttempt = 20;
        while (maxAttempt != 0) {
            try {
                if (!TextUtils.isEmpty(AccountFactory.getAccountApi().getAccessToken())) {
                    LogM.logDebug(TAG, "Contribution Point: Access token obtained from service");
                    return true;
                }
                Thread.sleep(1000);
                maxAttempt--;
            } catch (InterruptedException interruptedException) {
                LogM.logDebug(TAG, "Contribution Point: Access token failed " + interruptedException.getMessage());
                // Interruption stops polling at once and falls through to the false result.
                break;
            }
        }
        LogM.logDebug(TAG, "Contribution Point: Access token failed");
        return false;
    }

    @Override
    public void onPostExecute(Boolean success) {
        // A false result or a null listener produces no callback, so the failure is only logged.
        if (success && listener != null) {
            listener.onSuccess();
        }
    }
}
