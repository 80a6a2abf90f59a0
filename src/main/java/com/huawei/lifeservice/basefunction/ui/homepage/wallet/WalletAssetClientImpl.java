/*
 * Exposes the HMS wallet API as a client with no options. Every instance registers the shared
 * walletApi descriptor and clientBuilder, then sets API level 2. jumpMyAssetPage checks both
 * strings, wraps them in a WalletTaskApiCall and hands it to doWrite. The Task that doWrite
 * returns later completes with a WalletOutBean.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.utils.Checker;

public class WalletAssetClientImpl extends HuaweiApi<Api.ApiOptions.NoOptions> {
    public static final Api<Api.ApiOptions.NoOptions> walletApi = new Api<>("HuaweiWallet.API");
    public static WalletClientBuilder clientBuilder = new WalletClientBuilder();

    public WalletAssetClientImpl(Activity activity) {
        super(activity, walletApi, new Api.ApiOptions.NoOptions(), clientBuilder);
        initApiLevel();
    }

    public WalletAssetClientImpl(Context context) {
        super(context, walletApi, new Api.ApiOptions.NoOptions(), clientBuilder);
        initApiLevel();
    }

    public final void initApiLevel() {
        this.setApiLevel(2);
    }

    public Task<WalletOutBean> jumpMyAssetPage(@NonNull String accountSiteID, @NonNull String jumpMyAssetType) {

        // Both inputs are validated before any call object is built.
        Checker.checkNonEmpty(accountSiteID);
        Checker.checkNonEmpty(jumpMyAssetType);
        // accountSiteID goes into the call's request-id slot and jumpMyAssetType into its
        // JSON-parameter slot.
        return doWrite(new WalletTaskApiCall("walletkit.jumpMyAssetPage", accountSiteID, jumpMyAssetType));
    }
}
