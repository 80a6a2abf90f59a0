package com.huawei.hicarsdk.capability.focus;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * Listener converting results into focus status responses.
 */
public class CarFocusMgr$3 extends AbstractListener<FocusStatusResponse> {
    /**
     * Must be set before parseResponse runs, because parsing is delegated to this manager.
     */
    public CarFocusMgr focusMgr;

    @Override
    public FocusStatusResponse parseResponse(Bundle bundle) {
        return CarFocusMgr.parseFocusStatusOf(focusMgr, bundle);
    }
}
