/*
 * Callback that receives a network status code as an int.
 */
package com.huawei.petal.ride.agreement.callback;

public interface NetStatusCallBack {
    void onNetStatus(int statusCode);
}
