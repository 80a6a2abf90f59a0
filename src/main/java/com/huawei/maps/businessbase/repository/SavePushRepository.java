/*
 * Sends the device push token to the map cloud. If an account is logged in, the sign-in is
 * refreshed first and the token goes out from that callback; otherwise it is sent at once. The
 * outcome is only logged, through SavePushObserver, whose two callbacks do nothing by default.
 */
package com.huawei.maps.businessbase.repository;

import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;

/**
 * Save push repository
 */
public class SavePushRepository implements ISavePushRepository {
    /**
     * Created lazily inside the synchronized getInstance.
     */
    public static SavePushRepository instance;

    /**
     * Get push repository instance
     *
     * @return SavePushRepository instance
     */
    public static synchronized SavePushRepository getInstance() {
        if (instance == null) {
            instance = new SavePushRepository();
        }
        return instance;
    }

    @Override
    public void savePushToken(String token) {
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            // The token is sent only if the refresh callback runs; null is passed as the second
            // argument.
            AccountFactory.getAccountApi().refreshSignIn(account -> savePushTokenForAccount(token, account), null);
        } else {
            sendPushToken(token);
        }
    }

    private void savePushTokenForAccount(String token, Account account) {
        sendPushToken(token);
    }

    public final void sendPushToken(String token) {
        // save pushToken to map cloud
        SavePushRepositoryHelper.getInstance().requestSavePushToken(token, new SavePushObserver() {
            @Override
            public void onSuccess(ResponseData result) {
                Log.i("SavePushRepository", "PN Save Success.");
            }

            @Override
            public void onFail(int code, @NonNull ResponseData result, String desc) {
                // Only the status code is logged; the description is not.
                Log.i("SavePushRepository", "PN Save Fail:" + code);
            }
        });
    }

    /**
     * The empty bodies let a subclass override just the callback it needs.
     */
    public static class SavePushObserver extends DefaultObserver<ResponseData> {
        @Override
        public void onSuccess(ResponseData result) {

        }

        @Override
        public void onFail(int code, @NonNull ResponseData result, String desc) {

        }
    }
}
