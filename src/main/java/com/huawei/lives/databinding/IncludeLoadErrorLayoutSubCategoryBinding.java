/*
 * Declares the binding for a sub-category load-error screen, shaped like
 * IncludeLoadErrorLayoutBinding but nesting an IncludeServerErrorLayoutSubCategoryBinding. It
 * holds a retry button, a root RelativeLayout, a GridLinearLayout and two bindable inputs, an
 * Integer errorCode and a LiveEvent clickEvent. Subclasses assign these from the inflated layout
 * and implement setClickEvent.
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

public abstract class IncludeLoadErrorLayoutSubCategoryBinding extends ViewDataBinding {

    @Bindable
    public Integer errorCode;

    @Bindable
    public LiveEvent clickEvent;

    public IncludeLoadErrorLayoutSubCategoryBinding(Object bindingComponent, View root, int localFieldCount,
            IncludeServerErrorLayoutSubCategoryBinding serverErrorLayout, EmuiButton retryButton, RelativeLayout rootLayout,
            GridLinearLayout gridLayout) {
        super(bindingComponent, root, localFieldCount);
        this.serverErrorLayout = serverErrorLayout;
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
        this.gridLayout = gridLayout;
    }
    /**
     * A nested binding for the included server-error layout, not a plain view.
     */
    public final @NonNull IncludeServerErrorLayoutSubCategoryBinding serverErrorLayout;
    public final @NonNull EmuiButton retryButton;
    public final @NonNull RelativeLayout rootLayout;
    public final @NonNull GridLinearLayout gridLayout;

    public abstract void setClickEvent(@Nullable LiveEvent clickEvent);
}
