/*
 * On the first initData this stops location, saves the current sheet status and expands the sheet
 * over 100 ms. It also disables the layout if it was enabled, and onDestroy re-enables it through
 * enableUnlessLocked. The initialized flag stops a repeated initData from redoing these steps.
 */
package com.huawei.maps.businessbase.ui;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.commonui.view.MapScrollLayout;

/**
 * DeepLinkBaseFragment
 *
 */
public class DeepLinkBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * is initialized or not
     */
    public boolean initialized;

    /**
     * scroll status
     */
    public MapScrollLayout.Status savedScrollStatus;

    public boolean wasScrollLocked;

    @Override
    public void initData() {
        if (initialized) {
            return;
        }

        AbstractMapUIController.getInstance().stopLocation();
        savedScrollStatus = ScrollHelper.getInstance().getCurrentStatus();
        ScrollHelper.getInstance().expandWithDuration(100);

        // Holds the result of isLayoutEnabled; only when it was true does onDestroy turn the
        // layout back on.
        wasScrollLocked = ScrollHelper.getInstance().isLayoutEnabled();
        if (wasScrollLocked) {
            ScrollHelper.getInstance().disable();
        }

        initialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wasScrollLocked) {
            ScrollHelper.getInstance().enableUnlessLocked();
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
