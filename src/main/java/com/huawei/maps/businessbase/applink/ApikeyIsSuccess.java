/*
 * Holds, in one app-wide LiveData that emits itself, whether the API key has been obtained, so
 * observers read the flag from the emitted instance.
 */
package com.huawei.maps.businessbase.applink;

import androidx.lifecycle.LiveData;

public class ApikeyIsSuccess extends LiveData<ApikeyIsSuccess> {
    private static volatile ApikeyIsSuccess mInstance;

    private boolean apikeyGetSuccess = false;

    private boolean isCanPostValue = true;

    public static ApikeyIsSuccess getInstance() {
        if (mInstance == null) {
            synchronized (ApikeyIsSuccess.class) {
                if (mInstance == null) {
                    mInstance = new ApikeyIsSuccess();
                }
            }
        }
        return mInstance;
    }

    /**
     * Posts on the first call, even an unchanged false, and after that only when the flag flips.
     * For example, false, true, true posts twice. postValue delivers later on the main thread, not
     * during this call.
     */
    public void setApikeyGetSuccess(boolean apikeyGetSuccess) {
        if (this.apikeyGetSuccess != apikeyGetSuccess) {
            isCanPostValue = true;
        }
        this.apikeyGetSuccess = apikeyGetSuccess;
        if (isCanPostValue) {
            postValue(this);
        }
        isCanPostValue = false;
    }

    public boolean isApikeyGetSuccess() {
        return apikeyGetSuccess;
    }
}
