package com.huawei.hicarsdk.capability.cardwindow;

import android.os.Bundle;

import com.huawei.hicarsdk.event.AbstractEventCallback;

/**
 * Card Window Manager
 *
 */
public class CardWindowMgr$2 extends AbstractEventCallback<CardWindowInfo> {
    /**
     * manager that parses the result
     */
    public CardWindowMgr manager;

    protected CardWindowMgr$2() {
        super(null);
    }

    @Override
    public CardWindowInfo parseResult(final Bundle bundle) {
        // manager must be assigned before a result arrives; parsing is delegated to it and a null
        // manager throws.
        return CardWindowMgr.parseWindowInfoFrom(manager, bundle);
    }
}
