/*
 * Center policy whose hooks apply only when it is its own delegate: it leaves the indicator alone
 * and turns clip-to-padding off so pages draw into the side padding.
 */
package com.huawei.rspwidget.viewpager.policy;

import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

class CenterPolicy extends BasePolicy {

    public CenterPolicy(ViewPagerCallback callback) {
        super(callback);
    }

    @Override
    public void processIndicator() {
        // Nothing to do.
    }

    @Override
    public void updateEnabled() {
        // set/update enable state
        if (callback.getClipToPadding()) {
            callback.setClipToPadding(false);
        }
    }
}
