/*
 * Declares the binding for a load-error screen that nests an IncludeServerErrorLayoutBinding
 * beside a retry button, inside a root RelativeLayout, together with a GridLinearLayout. It
 * carries two bindable inputs, an Integer errorCode and a LiveEvent clickEvent. Subclasses
 * implement setClickEvent.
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

public abstract class IncludeLoadErrorLayoutBinding extends ViewDataBinding {

    @Bindable
    public Integer errorCode;

    @Bindable
    public LiveEvent clickEvent;

    public IncludeLoadErrorLayoutBinding(Object bindingComponent, View root, int localFieldCount, IncludeServerErrorLayoutBinding serverErrorLayout,
            EmuiButton retryButton, RelativeLayout rootLayout, GridLinearLayout gridLayout) {
        super(bindingComponent, root, localFieldCount);
        this.serverErrorLayout = serverErrorLayout;
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
        this.gridLayout = gridLayout;
    }
    /**
     * This is a nested binding, not a view; the included layout's views and variables are reached
     * through it.
     */
    public final @NonNull IncludeServerErrorLayoutBinding serverErrorLayout;
    public final @NonNull EmuiButton retryButton;
    public final @NonNull RelativeLayout rootLayout;
    public final @NonNull GridLinearLayout gridLayout;

    public abstract void setClickEvent(@Nullable LiveEvent clickEvent);
}
