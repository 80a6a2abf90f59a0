/*
 * Delegate for a single page: it keeps the base scaled sizing, indicator hiding and clipping, but
 * leaves the page margin and offscreen limit untouched; its no-op initPolicyProxy stops delegation
 * from recursing.
 */
package com.huawei.rspwidget.viewpager.policy;

import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

class SinglePagePolicy extends BasePolicy {

    public SinglePagePolicy(ViewPagerCallback callback) {
        super(callback);
    }

    @Override
    public void initPolicyProxy() {
        // Nothing to do.
    }

    @Override
    public void setPageMarginIfNeeded() {
        // Nothing to do.
    }

    @Override
    public void processOffscreenLimit() {
        // Nothing to do.
    }
}
