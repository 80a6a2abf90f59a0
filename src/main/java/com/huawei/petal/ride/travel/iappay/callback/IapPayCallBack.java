package com.huawei.petal.ride.travel.iappay.callback;

import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest;

/**
 * Callback for IAP payment.
 */
public interface IapPayCallBack {
    /**
     * Called when the payment succeeds.
     *
     * @param purchaseInfo the purchase info
     * @param signature the signature
     * @param request the pay request
     */
    public void onSuccess(String purchaseInfo, String signature, IapPayRequest request);

    /**
     * Called when the payment is canceled.
     */
    public void onCancel();

    /**
     * Called when the payment flow finishes.
     */
    public void onFinish();

    /**
     * Called when the payment fails.
     */
    public void onPullPayFail();

}
