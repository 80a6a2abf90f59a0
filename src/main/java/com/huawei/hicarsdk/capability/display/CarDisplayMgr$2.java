package com.huawei.hicarsdk.capability.display;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * context and carDisplayMgr must be set before a result arrives. context feeds only the status bar
 * fallback.
 */
public class CarDisplayMgr$2 extends AbstractEventCallback<CarDisplayInfo> {
    public Context context;
    public CarDisplayMgr carDisplayMgr;

    @Override
    public CarDisplayInfo parseResult(Bundle bundle) {
        return CarDisplayMgr.convertDisplayInfo(carDisplayMgr, context, bundle);
    }

    protected CarDisplayMgr$2() {
        super(null);
    }
}
