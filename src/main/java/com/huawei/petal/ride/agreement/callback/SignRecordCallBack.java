/*
 * Callback receiving one loaded agreement sign record once it is available.
 */
package com.huawei.petal.ride.agreement.callback;

import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;

public interface SignRecordCallBack {
    void onSignRecordLoaded(AgreementSignRecord agreementSignRecord);
}
