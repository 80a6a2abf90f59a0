/*
 * Declares the view handles for the nested staggered screen: a card with a web view, a loading
 * view, a prompt layout, a recycler view, and three included layouts exposed as their own
 * bindings. A concrete subclass finds these views and passes them to the constructor. The view
 * model is kept in mViewModel and assigned through setViewModel, which the subclass implements to
 * schedule a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.StaggeredFragmentViewModel;
import com.huawei.lives.widget.RadiusCardView;
import com.huawei.lives.widget.ScrollWebView;
import com.huawei.lives.widget.nestedstaggered.StaggeredTabViewPromptLayout;
import com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget.HwRspRecyclerView;

public abstract class FragmentNestedStaggeredLayoutBinding extends ViewDataBinding {

    @NonNull
    public final BaseIncludeUrlDetectorErrorLayoutBinding baseIncludeUrlDetectorErrorLayout;

    @NonNull
    public final RadiusCardView cardView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final IncludeLoadErrorLayoutBinding loadErrorLayout;

    @NonNull
    public final IncludeSetNetworkFragmentLayoutBinding setNetworkLayout;

    @NonNull
    public final StaggeredTabViewPromptLayout promptLayout;

    @NonNull
    public final HwRspRecyclerView recyclerView;

    @NonNull
    public final ScrollWebView webView;

    @Bindable
    public StaggeredFragmentViewModel mViewModel;

    /**
     * Arguments are positional and their order differs from the field order (webView comes before
     * cardView, and loadErrorLayout comes last), so a subclass must pass each view in exactly this
     * slot.
     */
    public FragmentNestedStaggeredLayoutBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, BaseIncludeUrlDetectorErrorLayoutBinding baseIncludeUrlDetectorErrorLayout,
                                                   ScrollWebView webView, RadiusCardView cardView, View loadingView,
                                                   IncludeSetNetworkFragmentLayoutBinding setNetworkLayout,
                                                   StaggeredTabViewPromptLayout promptLayout, HwRspRecyclerView recyclerView,
                                                   IncludeLoadErrorLayoutBinding loadErrorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseIncludeUrlDetectorErrorLayout = baseIncludeUrlDetectorErrorLayout;
        this.webView = webView;
        this.cardView = cardView;
        this.loadingView = loadingView;
        this.setNetworkLayout = setNetworkLayout;
        this.promptLayout = promptLayout;
        this.recyclerView = recyclerView;
        this.loadErrorLayout = loadErrorLayout;
    }

    public abstract void setViewModel(@Nullable StaggeredFragmentViewModel viewModel);
}
