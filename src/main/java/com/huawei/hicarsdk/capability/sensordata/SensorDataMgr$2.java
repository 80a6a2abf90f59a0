package com.huawei.hicarsdk.capability.sensordata;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Event results are parsed through the manager. mgr must be assigned before use.
 */
public class SensorDataMgr$2 extends AbstractEventCallback<SensorData> {
    protected SensorDataMgr$2() {
        super(null);
    }

    public SensorDataMgr mgr;

    @Override
    public SensorData parseResult(Bundle bundle) {
        return SensorDataMgr.handleSensorData(this.mgr, bundle);
    }
}
