/*
 * Reacts to a network broadcast by reading the current network type and, for two type codes,
 * requesting a silent account sign-in. The sign-in callback posts a full cloud-space sync to a
 * background handler. Control runs from onReceiveMsg to onAccountSignedIn to syncAllData, which
 * asks the factory singleton to sync every data type.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud.broadcast;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HwHiCloudFactory;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * HiCloudNetworkChangeReceiver
 *
 */
public class HiCloudNetworkChangeReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "HiCloudNetworkChangeRec";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogM.logWarning(TAG, "hicloud onReceiveMsg: ");
        int connectType = NetworkUtil.getNetworkType(context);
        // only these network types start a silent sign-in and sync
        if (connectType == 1 || connectType == 4) {
            // The callback ignores the account it receives, so every sign-in result leads to the
            // same full sync.
            AccountFactory.getAccountApi().silentSignIn(account -> onAccountSignedIn(account));
        }
    }

    public static void syncAllData() {
        HwHiCloudFactory.getInstance().doSync(CloudSpaceDataType.ALL, null);
    }

    /**
     * Posting keeps the sync work off the thread that delivers the sign-in result.
     */
    public static void onAccountSignedIn(Account account) {
        // sync HiCloud
        AsyncHandlerUtil.getInstance().post(() -> syncAllData());
    }
}
