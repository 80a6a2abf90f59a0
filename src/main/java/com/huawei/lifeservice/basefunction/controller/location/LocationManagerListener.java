/*
 * Callback for each location that LocationManager.notifyListeners broadcasts.
 */
package com.huawei.lifeservice.basefunction.controller.location;

public interface LocationManagerListener {
    void onLocationChanged(LocationInfoBean mObject);
}
