/*
 * Abstract binding base for a main-tab layout. It holds final references to a refresh layout, a
 * linear container, a nested staggered scrolling layout and component view, a tab RelativeLayout
 * and three included bindings, plus a bindable view model field. The constructor only stores
 * references the caller has already resolved.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentMainTabLayoutBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.huawei.lives.widget.HwSmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout scrollingLayout;
    @NonNull
    public final com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView componentView;
    @NonNull
    public final android.widget.RelativeLayout tabRelativeLayout;
    @NonNull
    public final com.huawei.lives.databinding.IswHwProgressBinding progressLayout;
    @NonNull
    public final com.huawei.lives.databinding.IncludeServerErrorLayoutBinding serverErrorLayout;
    @NonNull
    public final com.huawei.lives.databinding.SyViewHeadLayoutBinding headLayout;
    // variables
    @Bindable
    public com.huawei.lives.viewmodel.BaseTabFragmentViewModel mViewModel;

    public FragmentMainTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linearContainer
        , com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout scrollingLayout
        , com.huawei.lives.widget.HwSmartRefreshLayout refreshLayout
        , android.widget.RelativeLayout tabRelativeLayout
        , com.huawei.lives.databinding.IncludeServerErrorLayoutBinding serverErrorLayout
        , com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView componentView
        , com.huawei.lives.databinding.IswHwProgressBinding progressLayout
        , com.huawei.lives.databinding.SyViewHeadLayoutBinding headLayout
    ) {
        // The parent is built first; each final field is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.scrollingLayout = scrollingLayout;
        this.refreshLayout = refreshLayout;
        this.tabRelativeLayout = tabRelativeLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.componentView = componentView;
        this.progressLayout = progressLayout;
        this.headLayout = headLayout;
    }
}
