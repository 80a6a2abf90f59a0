package com.huawei.petal.ride.travel.iappay.callback;

/**
 * Callback for deleting a pact.
 */
public interface DeletePactActionCallBack {

    /**
     * Called when the pact is deleted.
     */
    void onSuccess();

    /**
     * Called when deleting the pact fails.
     *
     * @param msg The msg
     */
    void onFailure(String msg);

}
