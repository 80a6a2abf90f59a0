/*
 * Declares what a network-error layout exposes to callers when it embeds the no-network include as
 * a child binding. It holds the set-network button, the root and grid layouts, that child binding,
 * and bindable refresh, retry and status fields, with abstract setters for the two events.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;

public abstract class IncludeSetNetworkLayoutBinding extends ViewDataBinding {

    @Bindable
    public LiveEvent mRefreshEvent;

    @Bindable
    public LiveEvent mRetryEvent;

    @Bindable
    public Integer mStatusCode;

    @NonNull
    public final EmuiButton setNetworkButton;

    /**
     * A nested binding rather than a plain view; the subclass pushes values into it.
     */
    @NonNull
    public final IncludeNoNetworkLayoutBinding noNetworkLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final GridLinearLayout gridLayout;

    /**
     * Each field is set once here; arguments must follow the parameter order.
     */
    public IncludeSetNetworkLayoutBinding(Object bindingComponent, View root, int localFieldCount, EmuiButton setNetworkButton, IncludeNoNetworkLayoutBinding noNetworkLayout, RelativeLayout rootLayout, GridLinearLayout gridLayout) {
        super(bindingComponent, root, localFieldCount);
        this.setNetworkButton = setNetworkButton;
        this.noNetworkLayout = noNetworkLayout;
        this.rootLayout = rootLayout;
        this.gridLayout = gridLayout;
    }

    public abstract void setRefreshEvent(@Nullable LiveEvent refreshEvent);

    public abstract void setRetryEvent(@Nullable LiveEvent retryEvent);
}
