package com.huawei.hicarsdk.capability.display;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;

public class CarDisplayMgr$5 extends AbstractParams {
    public Intent intent;
    public CarDisplayMgr carDisplayMgr;

    /**
     * If intent is still null, the activityIntent key is omitted from the bundle.
     */
    @Override
    public Bundle getData() {
        return CarDisplayMgr.createBundle(carDisplayMgr, "startPermissionActivity", intent);
    }
}
