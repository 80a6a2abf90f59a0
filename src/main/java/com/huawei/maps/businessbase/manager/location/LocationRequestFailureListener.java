/*
 * Logs a failed location-update request and, when a listener has been assigned to the public
 * field, passes the exception to its onFailure; without a listener only the log is written.
 */
package com.huawei.maps.businessbase.manager.location;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.maps.app.common.utils.LogM;

class LocationRequestFailureListener implements OnFailureListener {
    private static final String TAG = "HmsLocationProvider";

    public ILocationListener listener;


    @Override
    public void onFailure(Exception e) {
        LogM.logError(TAG, "requestLocationUpdatesEx failed");
        if (listener != null) {
            listener.onFailure(e);
        }
    }
}
