/*
 * Binds the search result layout to its variables and to the search view model's LiveData fields,
 * driven by one bit mask of pending changes. The setters and the LiveData change callbacks only
 * set bits under a lock and request a rebind. executeBindings later takes and clears the mask and,
 * for each view, recomputes and applies a value only when a bit that feeds it is set. Bit 8192
 * stands for "everything" and is part of every mask, so invalidateAll forces a full pass. The
 * included search-view binding gets its variables first, then executeBindingsOn runs its own pass.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.commonui.view.MapImageButton;
import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.MapBindindAdapter;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public class LayoutSearchResultBindingImpl extends LayoutSearchResultBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIds;
    /**
     * Bits 1 to 128 are the eight observed fields (local ids 0 to 7), 256 dark, 512 mapViewAlpha,
     * 1024 viewModel, 2048 clickProxy, 4096 warnViewModel, 8192 invalidate-all; it is only read or
     * written inside synchronized blocks.
     */
    public long mDirtyFlags;

    @NonNull
    public final FrameLayout mboundView0;

    @NonNull
    public final LinearLayout mboundView1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1, new String[]{"result_searchview_layout"}, new int[]{7}, new int[]{R.layout.result_searchview_layout});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.search_mapView, 8);
    }

    public LayoutSearchResultBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree once and returns the nine-slot array that the
        // three-argument constructor casts into fields.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includedLayouts, sparseIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so a bit set by a setter or LiveData
        // callback during this pass is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are read once, so every branch below works from the same values even if a
        // setter runs while this pass is in progress.
        boolean dark = this.mDark;
        float mapViewAlpha = this.mMapViewAlpha;
        SearchResultViewModel searchResultViewModel = this.mViewModel;
        BaseSearchClickProxy baseSearchClickProxy = this.mClickProxy;
        WarnLayoutViewModel warnLayoutViewModel = this.mWarnViewModel;
        // 8448 is the dark bit 256 plus 8192; the placeholders in the else branch are never
        // applied because the apply block below tests the same mask.
        long darkDirty = dirtyFlags & 8448;
        Drawable mapViewDrawable;
        int colorFromResource;
        if (darkDirty != 0) {
            if (darkDirty != 0) {
                long drawableFlags;
                long colorFlags;
                if (dark) {
                    drawableFlags = dirtyFlags | 32768;
                    colorFlags = 131072;
                } else {
                    drawableFlags = dirtyFlags | 16384;
                    colorFlags = 65536;
                }
                dirtyFlags = drawableFlags | colorFlags;
            }
            if (dark) {
                mapViewDrawable = AppCompatResources.getDrawable(this.mapViewButton.getContext(), R.drawable.hwmap_search_mapview_dark);
            } else {
                mapViewDrawable = AppCompatResources.getDrawable(this.mapViewButton.getContext(), R.drawable.hwmap_search_mapview);
            }
            colorFromResource = getColorFromResource(this.webView, dark ? R.color.map_fragment_color_dark : R.color.map_fragment_color);
        } else {
            colorFromResource = 0;
            mapViewDrawable = null;
        }
        int webVisibility;
        float mapViewButtonAlpha;
        View.OnClickListener onClickListener;
        int loadingVisibility;
        boolean slideScrollBound;
        int webViewLifeState;
        int slideVisibility;
        // 9469 is 8192 + 1024 + 253, i.e. the view model bit plus every LiveData bit except 2.
        // Each sub-block re-reads its LiveData when its own bit, the view model bit or 8192 is
        // set; for example 9248 = 8192 + 1024 + 32 selects webVisible.
        if ((dirtyFlags & 9469) != 0) {
            long loadingDirty = dirtyFlags & 9217;
            if (loadingDirty != 0) {
                LiveData<Integer> loadingPageLiveData;
                if (searchResultViewModel != null) {
                    loadingPageLiveData = searchResultViewModel.loadingPageVisible;
                } else {
                    loadingPageLiveData = null;
                }
                // Registering under local id 0 routes later changes of this LiveData to
                // onFieldChange with id 0; a null LiveData, as with a null view model, drops the
                // earlier registration.
                updateLiveDataRegistration(0, loadingPageLiveData);
                // safeUnbox maps a null LiveData or a null value to 0, so with no view model the
                // comparison below is false.
                int loadingPageValue = ViewDataBinding.safeUnbox(loadingPageLiveData != null ? loadingPageLiveData.getValue() : null);
                loadingVisibility = 8;
                // the loading layout is shown only when the view model reports 8
                boolean showLoading = 8 == loadingPageValue;
                if (loadingDirty != 0) {
                    dirtyFlags |= showLoading ? 524288 : 262144;
                }
                if (showLoading) {
                    // 0 is View.VISIBLE; otherwise the layout keeps 8, View.GONE.
                    loadingVisibility = 0;
                }
            } else {
                // This placeholder is never applied, because the loadingPageLayout apply test uses
                // the same 9217 mask and is false here.
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 9220) != 0) {
                LiveData<View.OnClickListener> clickListenerLiveData;
                if (searchResultViewModel != null) {
                    clickListenerLiveData = searchResultViewModel.mapViewBtnOnClickListener;
                } else {
                    clickListenerLiveData = null;
                }
                // Local id 2; a new listener value arrives as bit 4 through
                // onChangeMapViewListener.
                updateLiveDataRegistration(2, clickListenerLiveData);
                if (clickListenerLiveData != null) {
                    onClickListener = clickListenerLiveData.getValue();
                } else {
                    onClickListener = null;
                }
            } else {
                onClickListener = null;
            }
            if ((dirtyFlags & 9224) != 0) {
                LiveData<Integer> lifeStateLiveData;
                if (searchResultViewModel != null) {
                    lifeStateLiveData = searchResultViewModel.webViewLifeState;
                } else {
                    lifeStateLiveData = null;
                }
                updateLiveDataRegistration(3, lifeStateLiveData);
                webViewLifeState = ViewDataBinding.safeUnbox(lifeStateLiveData != null ? lifeStateLiveData.getValue() : null);
            } else {
                webViewLifeState = 0;
            }
            if ((dirtyFlags & 9232) != 0) {
                LiveData<Integer> slideVisibleLiveData;
                if (searchResultViewModel != null) {
                    slideVisibleLiveData = searchResultViewModel.slideOnSearchVisible;
                } else {
                    slideVisibleLiveData = null;
                }
                updateLiveDataRegistration(4, slideVisibleLiveData);
                slideVisibility = ViewDataBinding.safeUnbox(slideVisibleLiveData != null ? slideVisibleLiveData.getValue() : null);
            } else {
                slideVisibility = 0;
            }
            if ((dirtyFlags & 9248) != 0) {
                LiveData<Integer> webVisibleLiveData;
                if (searchResultViewModel != null) {
                    webVisibleLiveData = searchResultViewModel.webVisible;
                } else {
                    webVisibleLiveData = null;
                }
                updateLiveDataRegistration(5, webVisibleLiveData);
                webVisibility = ViewDataBinding.safeUnbox(webVisibleLiveData != null ? webVisibleLiveData.getValue() : null);
            } else {
                webVisibility = 0;
            }
            if ((dirtyFlags & 9280) != 0) {
                LiveData<Boolean> scrollBoundLiveData;
                if (searchResultViewModel != null) {
                    scrollBoundLiveData = searchResultViewModel.slideScrollBound;
                } else {
                    scrollBoundLiveData = null;
                }
                updateLiveDataRegistration(6, scrollBoundLiveData);
                // With no view model or a null value, scroll bounding is switched off (false).
                slideScrollBound = ViewDataBinding.safeUnbox(scrollBoundLiveData != null ? scrollBoundLiveData.getValue() : null);
            } else {
                slideScrollBound = false;
            }
            if ((dirtyFlags & 9344) != 0) {
                LiveData<Float> alphaLiveData;
                if (searchResultViewModel != null) {
                    alphaLiveData = searchResultViewModel.setMapViewBtnAlpha;
                } else {
                    alphaLiveData = null;
                }
                updateLiveDataRegistration(7, alphaLiveData);
                // A null value unboxes to 0f, which makes the map button fully transparent once it
                // is applied below.
                mapViewButtonAlpha = ViewDataBinding.safeUnbox(alphaLiveData != null ? alphaLiveData.getValue() : null);
            } else {
                mapViewButtonAlpha = 0.0f;
            }
        } else {
            // Nothing driven by LiveData is applied in this case, since every later mask tested
            // against these defaults is a subset of 9469.
            mapViewButtonAlpha = 0.0f;
            webVisibility = 0;
            webViewLifeState = 0;
            slideScrollBound = false;
            loadingVisibility = 0;
            onClickListener = null;
            slideVisibility = 0;
        }
        long clickProxyDirty = dirtyFlags & 10240;
        long warnViewModelDirty = dirtyFlags & 12288;
        // View.setAlpha exists only from API level 11, so the button alpha is set only on builds
        // at that level or above.
        if ((dirtyFlags & 9344) != 0 && getBuildSdkInt() >= 11) {
            this.mapViewButton.setAlpha(mapViewButtonAlpha);
        }
        // One dark switch updates three things together: the button icon, the included view's dark
        // mode and the web view background color.
        if ((dirtyFlags & 8448) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mapViewButton, mapViewDrawable);
            this.resultSearchView.setDarkMode(dark);
            MapBindindAdapter.bindWebColor(this.webView, colorFromResource);
        }
        if ((dirtyFlags & 9220) != 0) {
            SearchResultBindingAdapter.setViewClickListener(this.mapViewButton, onClickListener);
        }
        // clickProxyDirty is bit 2048 or 8192; warnViewModelDirty is bit 4096 or 8192.
        if (clickProxyDirty != 0) {
            this.resultSearchView.setClickProxy(baseSearchClickProxy);
        }
        // 8704 = 8192 + 512: the mMapViewAlpha variable goes to the included search view, while
        // the map button takes its alpha from the view model's LiveData.
        if ((dirtyFlags & 8704) != 0) {
            this.resultSearchView.setAlpha(mapViewAlpha);
        }
        // The same view model is shared with the included binding whenever it is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 9216) != 0) {
            this.resultSearchView.setSearchResultViewModel(searchResultViewModel);
        }
        if (warnViewModelDirty != 0) {
            this.resultSearchView.setWarnLayoutViewModel(warnLayoutViewModel);
        }
        if ((dirtyFlags & 9217) != 0) {
            this.loadingPageLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 9248) != 0) {
            this.webView.setVisibility(webVisibility);
        }
        if ((dirtyFlags & 9224) != 0) {
            this.webView.setLifeState(webViewLifeState);
        }
        if ((dirtyFlags & 9280) != 0) {
            SearchResultBindingAdapter.scrollBounds(this.slideContainer, slideScrollBound);
        }
        if ((dirtyFlags & 9232) != 0) {
            this.slideView.setVisibility(slideVisibility);
            // The slide view's bottom margin is adjusted from the same visibility value that was
            // just applied.
            SearchResultBindingAdapter.setSlideMarginBottom(this.slideView, slideVisibility);
        }
        // This runs last, so the included binding's own pass sees the variables set above in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.resultSearchView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.resultSearchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8192 instead of OR-ing is enough, because every mask in executeBindings
            // contains that bit and the next pass recomputes every view.
            this.mDirtyFlags = 8192L;
        }
        this.resultSearchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingPageVisible((MapMutableLiveData) object, fieldId);
            // Bit 2 is in none of the masks in executeBindings; the included view refreshes
            // through executeBindingsOn instead.
            case 1:
                return onChangeResultSearchView((ResultSearchviewLayoutBinding) object, fieldId);
            case 2:
                return onChangeMapViewListener((MapMutableLiveData) object, fieldId);
            case 3:
                return onChangeWebViewLifeState((MapMutableLiveData) object, fieldId);
            case 4:
                return onChangeSlideOnSearchVisible((MapMutableLiveData) object, fieldId);
            case 5:
                return onChangeWebVisible((MapMutableLiveData) object, fieldId);
            case 6:
                return onChangeSlideScrollBound((MapMutableLiveData) object, fieldId);
            case 7:
                return onChangeMapViewAlpha((MapMutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.resultSearchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setClickProxy(@Nullable BaseSearchClickProxy baseSearchClickProxy) {
        this.mClickProxy = baseSearchClickProxy;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    public void setDark(boolean dark) {
        this.mDark = dark;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }

    @Override
    public void setMapViewAlpha(float mapViewAlpha) {
        this.mMapViewAlpha = mapViewAlpha;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.mapViewAlpha);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchResultViewModel searchResultViewModel) {
        this.mViewModel = searchResultViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWarnViewModel(@Nullable WarnLayoutViewModel warnLayoutViewModel) {
        this.mWarnViewModel = warnLayoutViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.warnViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.dark == variableId) {
            // A null Boolean here, or a null Float for mapViewAlpha, throws NullPointerException
            // on unboxing.
            setDark(((Boolean) variable).booleanValue());
        } else if (BR.mapViewAlpha == variableId) {
            setMapViewAlpha(((Float) variable).floatValue());
        } else if (BR.viewModel == variableId) {
            setViewModel((SearchResultViewModel) variable);
        } else if (BR.clickProxy == variableId) {
            setClickProxy((BaseSearchClickProxy) variable);
        } else if (BR.warnViewModel != variableId) {
            return false;
        } else {
            setWarnViewModel((WarnLayoutViewModel) variable);
        }
        return true;
    }

    /**
     * Only a whole-value change (BR._all) counts. Bit 1 makes executeBindings re-read
     * loadingPageVisible, and returning true asks the base class to schedule a rebind.
     */
    public final boolean onChangeLoadingPageVisible(MapMutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeResultSearchView(ResultSearchviewLayoutBinding binding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeMapViewListener(MapMutableLiveData<View.OnClickListener> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeWebViewLifeState(MapMutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeSlideOnSearchVisible(MapMutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * For example, when webVisible changes, executeBindings sees dirtyFlags 32. Only the 9248
     * sub-block reads the LiveData, and only webView.setVisibility is applied, because the dark,
     * variable and other masks are all zero.
     */
    public final boolean onChangeWebVisible(MapMutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeSlideScrollBound(MapMutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeMapViewAlpha(MapMutableLiveData<Float> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    public LayoutSearchResultBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The eight passed here is the number of observed local fields (ids 0 to 7); the casts
        // assume the slot order filled by mapBindings, with slot 8 coming from sparseIds.
        super(dataBindingComponent, view, 8, (MapImageButton) bindings[6], (ResultSearchviewLayoutBinding) bindings[7], (RelativeLayout) bindings[5], (RelativeLayout) bindings[8], (MapProgressWebView) bindings[4], (LinearLayout) bindings[2], (SlideView) bindings[3]);
        // Setting every bit first is then replaced by invalidateAll below with 8192, which still
        // selects every view for the first pass.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mapViewButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included binding is attached as a child, so its changes reach this binding as local
        // field 1.
        setContainedBinding(this.resultSearchView);
        this.loadingPageLayout.setTag(null);
        this.webView.setTag(null);
        this.slideContainer.setTag(null);
        this.slideView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
