/*
 * Declares a bindable view holder for a sub-tab screen, holding a bindable view model and final
 * references to the refresh layout, root layout and component view. It also holds two nested
 * bindings, one for a load-error include and one for a progress include. A concrete subclass
 * observes the view model and drives these views.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.CategorySubTabViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.component.ComponentView;

public abstract class CategorySubTabFragmentBinding extends ViewDataBinding {

    @Bindable
    public CategorySubTabViewModel mViewModel;

    @NonNull
    public final IncludeLoadErrorLayoutSubCategoryBinding loadErrorLayout;

    @NonNull
    public final ComponentView mComponentView;

    @NonNull
    public final IswHwProgressBinding progressLayout;

    @NonNull
    public final HwSmartRefreshLayout mRefreshLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The parameters arrive in a different order from the field declarations, and each is assigned
     * once to its matching final field.
     */
    public CategorySubTabFragmentBinding(Object bindingComponent, View view, int localFieldCount, HwSmartRefreshLayout
            refreshLayout, RelativeLayout rootLayout, IncludeLoadErrorLayoutSubCategoryBinding loadErrorLayout,
                                            ComponentView componentView, IswHwProgressBinding progressLayout) {
        super(bindingComponent, view, localFieldCount);
        this.mRefreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.loadErrorLayout = loadErrorLayout;
        this.mComponentView = componentView;
        this.progressLayout = progressLayout;
    }
}
