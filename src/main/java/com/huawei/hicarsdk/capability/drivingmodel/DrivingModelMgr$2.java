package com.huawei.hicarsdk.capability.drivingmodel;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * drivingModelMgr must be assigned before any response is parsed, because parseResponse uses it.
 */
public class DrivingModelMgr$2 extends AbstractListener<DrivingModel> {
    public DrivingModelMgr drivingModelMgr;

    @Override
    public DrivingModel parseResponse(Bundle data) {
        return DrivingModelMgr.convertDrivingModel(drivingModelMgr, data);
    }
}
