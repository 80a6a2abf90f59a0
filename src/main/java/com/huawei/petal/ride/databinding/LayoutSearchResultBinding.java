/*
 * Declares the view binding for the search result screen. It holds final references to the map
 * button, the included search-view binding, the loading and map layouts, the web view and the
 * slide container and view. It also holds five bindable variables that a subclass turns into view
 * updates. The constructor only stores the view references that the subclass passes in. The
 * abstract setters are where a subclass records a new variable value and schedules a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageButton;
import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public abstract class LayoutSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final MapImageButton mapViewButton;

    @NonNull
    public final ResultSearchviewLayoutBinding resultSearchView;

    @Bindable
    public BaseSearchClickProxy mClickProxy;

    /**
     * mDark has no abstract setter here; it is written through setDark or setVariable on the
     * implementation class.
     */
    @Bindable
    public boolean mDark;

    @Bindable
    public float mMapViewAlpha;

    @Bindable
    public SearchResultViewModel mViewModel;

    @Bindable
    public WarnLayoutViewModel mWarnViewModel;

    @NonNull
    public final RelativeLayout loadingPageLayout;

    @NonNull
    public final RelativeLayout searchMapLayout;

    @NonNull
    public final MapProgressWebView webView;

    /**
     * The view arguments arrive in the order the subclass takes them from its mapped bindings
     * array. localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
     * fields by it.
     */
    public LayoutSearchResultBinding(Object bindingComponent, View root, int localFieldCount,
        MapImageButton mapViewButton, ResultSearchviewLayoutBinding resultSearchView,
        RelativeLayout loadingPageLayout, RelativeLayout searchMapLayout, MapProgressWebView webView,
        LinearLayout slideContainer, SlideView slideView) {
        super(bindingComponent, root, localFieldCount);
        this.mapViewButton = mapViewButton;
        this.resultSearchView = resultSearchView;
        this.loadingPageLayout = loadingPageLayout;
        this.searchMapLayout = searchMapLayout;
        this.webView = webView;
        this.slideContainer = slideContainer;
        this.slideView = slideView;
    }

    public abstract void setClickProxy(@Nullable BaseSearchClickProxy baseSearchClickProxy);

    public abstract void setMapViewAlpha(float mapViewAlpha);

    public abstract void setViewModel(@Nullable SearchResultViewModel searchResultViewModel);

    public abstract void setWarnViewModel(@Nullable WarnLayoutViewModel warnLayoutViewModel);

    /**
     * These two final fields are declared after the setters but are still assigned exactly once in
     * the constructor, like the other views.
     */
    @NonNull
    public final LinearLayout slideContainer;

    @NonNull
    public final SlideView slideView;
}
