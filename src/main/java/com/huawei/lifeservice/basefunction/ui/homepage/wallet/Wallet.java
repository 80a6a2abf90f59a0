/*
 * Static factory that returns a new wallet asset client bound to the given activity.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.app.Activity;

public final class Wallet {
    public static WalletAssetClientImpl getAssetClient(Activity activity) {
        return new WalletAssetClientImpl(activity);
    }
}
