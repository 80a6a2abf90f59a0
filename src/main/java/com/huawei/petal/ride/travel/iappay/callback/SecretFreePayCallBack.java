package com.huawei.petal.ride.travel.iappay.callback;

import java.util.Map;

/**
 * Callback for secret-free payment.
 */
public interface SecretFreePayCallBack {
    /**
     * Called when the payment succeeds.
     *
     * @param resultMap the resultMap
     */
    public void onSecretFreePaySuccess(Map<String, Object> resultMap);

    /**
     * Called when the payment fails.
     */
    public void onSecretFreePayFailure();

}
