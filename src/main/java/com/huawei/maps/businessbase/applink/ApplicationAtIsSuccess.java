/*
 * Holds, in one app-wide LiveData that emits itself, whether the application token has been
 * obtained, so observers read the flag from the emitted instance.
 */
package com.huawei.maps.businessbase.applink;

import androidx.lifecycle.LiveData;

public class ApplicationAtIsSuccess extends LiveData<ApplicationAtIsSuccess> {
    private static volatile ApplicationAtIsSuccess mInstance;

    private boolean applicationAtGetSuccess = false;

    private boolean isCanPostValue = true;

    public static ApplicationAtIsSuccess getInstance() {
        if (mInstance == null) {
            synchronized (ApplicationAtIsSuccess.class) {
                if (mInstance == null) {
                    mInstance = new ApplicationAtIsSuccess();
                }
            }
        }
        return mInstance;
    }

    /**
     * Posts on the first call, even an unchanged false, and after that only when the flag flips.
     * For example, true, true, false posts twice. postValue delivers later on the main thread, so
     * observers see the instance after this call returns.
     */
    public void setAtGetSuccess(boolean applicationAtGetSuccess) {
        if (this.applicationAtGetSuccess != applicationAtGetSuccess) {
            isCanPostValue = true;
        }
        this.applicationAtGetSuccess = applicationAtGetSuccess;
        if (isCanPostValue) {
            postValue(this);
        }
        isCanPostValue = false;
    }

    public boolean isApplicationAtGetSuccess() {
        return applicationAtGetSuccess;
    }
}
