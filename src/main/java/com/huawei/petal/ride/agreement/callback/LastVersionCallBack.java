/*
 * Callback receiving the loaded list of latest agreement versions in one call.
 */
package com.huawei.petal.ride.agreement.callback;

import com.huawei.petal.ride.agreement.bean.model.AgreementLastVersion;

import java.util.List;

public interface LastVersionCallBack {
    void onLastVersionLoaded(List<AgreementLastVersion> agreementLastVersion);
}
