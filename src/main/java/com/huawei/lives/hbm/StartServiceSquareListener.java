/*
 * Callback for starting the service square that holds the launching activity. When the SDK reports
 * back, it passes the result's HbmCode, that activity and false to HbmSdkUtils.handleHbmCode; a
 * null result is only logged.
 */
package com.huawei.lives.hbm;

import android.app.Activity;

import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.skytone.framework.log.Logger;

class StartServiceSquareListener extends LivesListener<Void> {

    StartServiceSquareListener(Activity activity) {
        this.activity = activity;
    }

    public Activity activity;

    @Override
    public void handleResult(HbmResult<Void> hbmResult) {
        if (hbmResult == null) {
            Logger.debugObject("HbmSdkUtils", " startServiceSquare hbmResult is null");
            return;
        }
        Logger.debugObject("HbmSdkUtils", "startServiceSquare do code");
        HbmSdkUtils.handleHbmCode(hbmResult.getHbmCode(), activity, false);
    }
}
