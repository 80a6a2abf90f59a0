package com.huawei.hicarsdk.capability.drivingmodel;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * drivingModelMgr must be assigned before a result arrives, because parseResult calls through it.
 */
public class DrivingModelMgr$3 extends AbstractEventCallback<DrivingModel> {
    public DrivingModelMgr drivingModelMgr;

    @Override
    public DrivingModel parseResult(Bundle data) {
        return DrivingModelMgr.convertDrivingModel(drivingModelMgr, data);
    }

    protected DrivingModelMgr$3() {
        super(null);
    }
}
