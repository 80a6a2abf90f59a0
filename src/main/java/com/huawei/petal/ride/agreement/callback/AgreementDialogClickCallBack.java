/*
 * Callback reporting, as an int, which agreement dialog choice was clicked.
 */
package com.huawei.petal.ride.agreement.callback;

public interface AgreementDialogClickCallBack {
    void onClick(int clickWhich);
}
