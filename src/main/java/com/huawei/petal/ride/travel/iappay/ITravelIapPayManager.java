package com.huawei.petal.ride.travel.iappay;

import android.app.Activity;

import com.huawei.petal.ride.travel.iappay.callback.IapPayCallBack;

/**
 * What the travel IAP pay manager offers its pages: the activity it pays from and the callback it
 * reports the payment to.
 */
interface ITravelIapPayManager {
    void clearPayCallBack();

    void clearSecretFreePayCallBack();

    void setActivity(Activity activity);

    void setPayCallBack(IapPayCallBack payCallBack);
}
