package com.huawei.hicarsdk.capability.focus;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Event callback converting results into focus status responses.
 */
public class CarFocusMgr$2 extends AbstractEventCallback<FocusStatusResponse> {
    /**
     * Must be set before convertResponse runs, because parsing is delegated to this manager.
     */
    public CarFocusMgr focusMgr;

    @Override
    public FocusStatusResponse convertResponse(Bundle bundle) {
        return CarFocusMgr.parseFocusStatusOf(focusMgr, bundle);
    }

    protected CarFocusMgr$2() {
        super(null);
    }
}
