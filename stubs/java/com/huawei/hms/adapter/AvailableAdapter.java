/*
 * Stand-in for com.huawei.hms.adapter.AvailableAdapter of HMS Core's base SDK, which no registry
 * serves. It checks whether HMS Core of the wanted version is installed; the resolution (an
 * install/upgrade dialog of HMS Core) is not available here and reports SERVICE_MISSING.
 */
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.utils.HMSPackageManager;

public class AvailableAdapter {
    private final int minVersion;

    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return HMSPackageManager.getInstance(context).hmsVerHigherThan(minVersion)
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    /** Same check as isHuaweiMobileServicesAvailable: the installed version against the wanted one. */
    public int checkHuaweiMobileServicesForUpdate(Context context) {
        return isHuaweiMobileServicesAvailable(context);
    }

    /** No result is resolvable here: the install/upgrade dialog of HMS Core does not exist. */
    public boolean isUserResolvableError(int result) {
        return false;
    }

    public void startResolution(Activity activity, AvailableCallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(isHuaweiMobileServicesAvailable(activity));
        }
    }

    public interface AvailableCallBack {
        void onComplete(int result);
    }
}
