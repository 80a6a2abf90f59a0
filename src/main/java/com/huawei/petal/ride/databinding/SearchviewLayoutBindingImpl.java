/*
 * Keeps the search screen's views in step with a SearchViewModel, a dark-mode flag, a loading flag
 * and a click proxy. Each setter, and each change from the two observed LiveData listeners or from
 * the included loading layout, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes the bits under the lock, rereads the LiveData, and applies colors, listeners and
 * visibility only where their bits are set, passing values on to any inflated stub. The loading
 * layout and every inflated stub are rebound at the end of each pass, and invalidation and pending
 * checks also cover the loading layout.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.MapBindindAdapter;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter;
import com.huawei.petal.ride.search.viewmodel.SearchViewModel;

public class SearchviewLayoutBindingImpl extends SearchviewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Root index 4, contentLayout, includes loading_layout, whose binding goes in slot 9 of
        // the thirteen-slot array.
        sIncludes.setIncludes(4, 
            new String[] {"loading_layout"},
            new int[] {9},
            new int[] {R.layout.loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 8 and 10 to 12; the others are found through binding
        // tags.
        sViewsWithIds.put(R.id.mapsearch_no_network, 5);
        sViewsWithIds.put(R.id.mapsearch_net_unnormal_layout, 6);
        sViewsWithIds.put(R.id.per_layout, 7);
        sViewsWithIds.put(R.id.mapsearch_no_result, 8);
        sViewsWithIds.put(R.id.layout_searchview, 10);
        sViewsWithIds.put(R.id.view_hint_flipper, 11);
        sViewsWithIds.put(R.id.mr_autocomplete, 12);
    }

    public SearchviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SearchviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the view model's searchCloseBtnTouch LiveData, 1 for its
        // asrBtnClickListener LiveData and 2 for the loading layout binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[8])
            , (MapSearchView) bindings[1]
            , (LinearLayout) bindings[12]
            , new ViewStubProxy((ViewStub) bindings[7])
            , (MapRecyclerView) bindings[3]
            , (LoadingLayoutBinding) bindings[9]
            , (RelativeLayout) bindings[0]
            , (TabLayout) bindings[2]
            , (ViewFlipper) bindings[11]
            , (RelativeLayout) bindings[4]
            );
        // Linking each stub proxy to this binding lets a layout inflated later be bound with this
        // binding's component.
        this.netUnnormalStub.setContainingBinding(this);
        this.noNetworkStub.setContainingBinding(this);
        this.noResultStub.setContainingBinding(this);
        this.searchView.setTag(null);
        this.perLayoutStub.setContainingBinding(this);
        this.recyclerView.setTag(null);
        setContainedBinding(this.loadingLayout);
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so one pass rewrites all bound values.
                mDirtyFlags = 0x100L;
        }
        // The included layout is invalidated too, so a full refresh reaches it as well.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the loading layout counts as pending here, because this binding
        // flushes it.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.isDark routes to setDarkMode; ids not listed return false.
        if (BR.isDark == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else if (BR.showHint == variableId) {
            setShowHint((boolean) variable);
        }
        else if (BR.loadingVisible == variableId) {
            setLoadingVisible((boolean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((BaseSearchClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass reread both LiveData fields from the new view model and
            // move the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.darkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setLoadingVisible(boolean LoadingVisible) {
        this.loadingVisible = LoadingVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.loadingVisible);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable BaseSearchClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The loading layout gets the same owner, so any LiveData it binds follows this screen's
        // lifecycle.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to the constructor; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onTouchListenerChange((MapMutableLiveData<View.OnTouchListener>) object, fieldId);
            case 1 :
                return onClickListenerChange((MapMutableLiveData<View.OnClickListener>) object, fieldId);
            case 2 :
                return onLoadingLayoutChange((LoadingLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onTouchListenerChange(MapMutableLiveData<View.OnTouchListener> ViewModelSearchCloseBtnTouch, int fieldId) {
        // Only a whole-value change, BR._all, sets the touch bit 0x1; returning true asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickListenerChange(MapMutableLiveData<View.OnClickListener> ViewModelAsrBtnClickListener, int fieldId) {
        // Same rule for the click LiveData, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingLayoutChange(LoadingLayoutBinding LoadingLayout, int fieldId) {
        // Same rule for the loading layout binding, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes made during the pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works from one consistent snapshot.
        boolean darkMode = this.darkMode;
        SearchViewModel viewModel = this.viewModel;
        boolean loadingVisible = this.loadingVisible;
        BaseSearchClickProxy clickProxy = this.clickProxy;
        LiveData viewModelSearchCloseBtnTouch = null;
        int darkModeViewColorDraweeCastableTabLayoutIntJavaLangObjectTabLayoutAndroidIntGetColorAndroidViewViewAndroidSearchviewLayoutDarkModeColorSugTabRippleColorDarkColorSugTabRippleColorTabLayoutTabLayoutAndroidColorCapD0 = 0;
        int loadingVisibleViewVISIBLEViewGONE = 0;
        View.OnTouchListener viewModelSearchCloseBtnTouchGetValue = null;
        LiveData viewModelAsrBtnClickListener = null;
        View.OnClickListener viewModelAsrBtnClickListenerGetValue = null;
        int darkModeViewColorDraweeCastableSearchViewAndroidColorEmuiFunctionalBlueDarkColorEmuiFunctionalBlueSearchViewAndroidColorCapD1 = 0;

        // 0x113 joins the full-refresh, view-model and both LiveData bits. For example,
        // setViewModel alone leaves 0x10, which passes both 0x111 and 0x112, so both listeners are
        // fetched again.
        if ((dirtyFlags & 0x113L) != 0) {
            if ((dirtyFlags & 0x111L) != 0) {
                    // read ViewModel.searchCloseBtnTouch
                    viewModelSearchCloseBtnTouch = viewModel != null ? viewModel.searchCloseBtnTouch : null;
                // Moves slot 0's observer to the current LiveData, or drops it when there is no
                // view model, so later values arrive through onTouchListenerChange.
                updateLiveDataRegistration(0, viewModelSearchCloseBtnTouch);


                    // read ViewModel.searchCloseBtnTouch.getValue()
                    viewModelSearchCloseBtnTouchGetValue = viewModelSearchCloseBtnTouch != null ? (View.OnTouchListener) viewModelSearchCloseBtnTouch.getValue() : null;
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    // read ViewModel.asrBtnClickListener
                    viewModelAsrBtnClickListener = viewModel != null ? viewModel.asrBtnClickListener : null;
                // Same for slot 1 and the asr button click listener; a null LiveData or a null
                // value yields a null listener.
                updateLiveDataRegistration(1, viewModelAsrBtnClickListener);


                    // read ViewModel.asrBtnClickListener.getValue()
                    viewModelAsrBtnClickListenerGetValue = viewModelAsrBtnClickListener != null ? (View.OnClickListener) viewModelAsrBtnClickListener.getValue() : null;
            }
        }

        // Runs only for a loading-flag change or a full refresh; true maps to VISIBLE and false to
        // GONE.
        if ((dirtyFlags & 0x140L) != 0) {


            if ((dirtyFlags & 0x140L) != 0) {
                if(loadingVisible) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }

                        // read loadingVisible ? View.VISIBLE : View.GONE
                        loadingVisibleViewVISIBLEViewGONE = ((loadingVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // A dark-mode change picks both the tab ripple color and the search cursor color from the
        // dark or the light resources, each resolved against its own view.
        if ((dirtyFlags & 0x108L) != 0) {


                if ((dirtyFlags & 0x108L) != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x400L;
                                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x200L;
                                            dirtyFlags |= 0x2000L;
                    }
                }

                        // read DarkMode ? @color/sug_tab_ripple_color_dark : @color/sug_tab_ripple_color
                        darkModeViewColorDraweeCastableTabLayoutIntJavaLangObjectTabLayoutAndroidIntGetColorAndroidViewViewAndroidSearchviewLayoutDarkModeColorSugTabRippleColorDarkColorSugTabRippleColorTabLayoutTabLayoutAndroidColorCapD0 = ((darkMode) ? (ViewDataBinding.getColorFromResource(tabLayout, R.color.sug_tab_ripple_color_dark)) : (ViewDataBinding.getColorFromResource(tabLayout, R.color.sug_tab_ripple_color)));

                        // read DarkMode ? @color/emui_functional_blue_dark : @color/emui_functional_blue
                        darkModeViewColorDraweeCastableSearchViewAndroidColorEmuiFunctionalBlueDarkColorEmuiFunctionalBlueSearchViewAndroidColorCapD1 = ((darkMode) ? (ViewDataBinding.getColorFromResource(searchView, R.color.emui_functional_blue_dark)) : (ViewDataBinding.getColorFromResource(searchView, R.color.emui_functional_blue)));
        }
        if ((dirtyFlags & 0x108L) != 0) {
                    // An uninflated stub has no binding yet, so only stubs already inflated
                    // receive the dark flag here.
                    if (netUnnormalStub.isInflated()) {
                        netUnnormalStub.getBinding().setVariable(BR.isDark, darkMode);
                    }
                    if (noNetworkStub.isInflated()) {
                        noNetworkStub.getBinding().setVariable(BR.isDark, darkMode);
                    }
                    if (noResultStub.isInflated()) {
                        noResultStub.getBinding().setVariable(BR.isDark, darkMode);
                    }
            MapBindindAdapter.bindTextCursorColor(this.searchView, darkModeViewColorDraweeCastableSearchViewAndroidColorEmuiFunctionalBlueDarkColorEmuiFunctionalBlueSearchViewAndroidColorCapD1);
            MapBindindAdapter.bindIsDark(this.searchView, darkMode);
                    if (perLayoutStub.isInflated()) {
                        perLayoutStub.getBinding().setVariable(BR.isDark, darkMode);
                    }
            this.loadingLayout.setNoMore(darkMode);
            // The chosen int color is wrapped as a ColorStateList because setTabRippleColor takes
            // one.
            this.tabLayout.setTabRippleColor(Converters.convertColorToColorStateList(darkModeViewColorDraweeCastableTabLayoutIntJavaLangObjectTabLayoutAndroidIntGetColorAndroidViewViewAndroidSearchviewLayoutDarkModeColorSugTabRippleColorDarkColorSugTabRippleColorTabLayoutTabLayoutAndroidColorCapD0));
        }
        if ((dirtyFlags & 0x180L) != 0) {
                    // Only the no-result stub receives the click proxy, and only once it is
                    // inflated.
                    if (noResultStub.isInflated()) {
                        noResultStub.getBinding().setVariable(BR.clickProxy, clickProxy);
                    }
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // Runs for a full refresh, a view model change or a click LiveData change; a null
            // listener is passed through unchanged.
            SearchResultBindingAdapter.setAsrButtonClickListener(this.searchView, viewModelAsrBtnClickListenerGetValue);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            SearchResultBindingAdapter.setCloseBtnTouchListener(this.searchView, viewModelSearchCloseBtnTouchGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Only the full-refresh bit enables this block, so fling and overscroll are turned off
            // on the first pass and on invalidateAll, not on later variable changes.
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Visibility is applied to the included layout's root view.
            this.loadingLayout.getRoot().setVisibility(loadingVisibleViewVISIBLEViewGONE);
        }
        // Children are flushed on every pass whatever this binding's bits are, so their own
        // pending changes are applied now.
        executeBindingsOn(loadingLayout);
        // getBinding is null until the stub is inflated.
        if (netUnnormalStub.getBinding() != null) {
            executeBindingsOn(netUnnormalStub.getBinding());
        }
        if (noNetworkStub.getBinding() != null) {
            executeBindingsOn(noNetworkStub.getBinding());
        }
        if (noResultStub.getBinding() != null) {
            executeBindingsOn(noResultStub.getBinding());
        }
        if (perLayoutStub.getBinding() != null) {
            executeBindingsOn(perLayoutStub.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
