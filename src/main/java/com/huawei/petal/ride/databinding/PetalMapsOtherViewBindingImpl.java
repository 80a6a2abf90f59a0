/*
 * Binds a set of screen flags and one alpha value to the visibility, alpha and background of the
 * containers in a coordinator layout. The layout also embeds a toolbar include, a car-model bottom
 * include and a stub inflated later. Each tracked setter stores its value in an inherited field,
 * sets one bit in mDirtyFlags under the instance lock and requests a rebind. executeBindings then
 * takes and clears those bits, recomputes only the values whose mask is hit and pushes them into
 * the views. Bit 0x400000 means a full refresh and is part of every mask, so invalidateAll, the
 * constructor's last call, makes the first pass set every view. Changes inside the includes arrive
 * through onFieldChange, and invalidation, pending checks, lifecycle owner and execution are
 * passed on to them.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

/**
 * Concrete binding for the layout: the superclass constructor receives the view references in
 * bindings-array order, and the m-prefixed value fields read in executeBindings are inherited from
 * it.
 */
public class PetalMapsOtherViewBindingImpl extends PetalMapsOtherViewBinding {

    /**
     * Lists the two layouts included directly in the root (array slot 0): petal_maps_toolbar fills
     * slot 10 and travel_car_model_bottom fills slot 11 of the 19-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to bindings-array slots 12 to 18, so
     * mapBindings can find them by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root coordinator layout from slot 0; nothing is bound to it, and its tag is cleared in the
     * constructor.
     */
    @NonNull
    public final CoordinatorLayout mboundView0;
    /**
     * One bit per variable or include that changed since the last pass. It starts with every bit
     * set and is replaced by 0x400000 when the constructor calls invalidateAll. It is read and
     * written only inside synchronized (this), apart from this initializer.
     */
    public long mDirtyFlags = -1L;
    // values this binding stores for its own bindings pass
    public boolean carModelBottomVisible;
    public boolean completedFlag;
    public boolean expandedFlag;
    public boolean modelExpanded;
    public boolean searchFlag;
    public boolean transparentFlag;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"petal_maps_toolbar", "travel_car_model_bottom"}, new int[]{10, 11},
                new int[]{R.layout.petal_maps_toolbar, R.layout.travel_car_model_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_page_layout, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.completed_container_rv, 14);
        sViewsWithIds.put(R.id.car_page_container, 15);
        sViewsWithIds.put(R.id.nav_completed_coating, 16);
        sViewsWithIds.put(R.id.nav_completed_coating_theme, 17);
        sViewsWithIds.put(R.id.operate_display, 18);
    }

    /**
     * Inflation entry: mapBindings walks the root view and fills a 19-slot array using sIncludes
     * and sViewsWithIds, then the three-argument constructor casts each slot.
     */
    public PetalMapsOtherViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public PetalMapsOtherViewBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 2 is the count of local observable fields, matching the two includes that
        // onFieldChange handles as ids 0 and 1. Slot 12 holds a ViewStub, which is wrapped in a
        // ViewStubProxy so it can be inflated later.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[9]
            , (RelativeLayout) bindings[14]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[3]
            , (View) bindings[16]
            , (MapImageView) bindings[17]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[8]
            , (View) bindings[4]
            , (View) bindings[1]
            , (LottieAnimationView) bindings[18]
            , (PetalMapsToolbarBinding) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[12])
            , (FrameLayout) bindings[6]
            , (MapScrollLayout) bindings[5]
            , (TravelCarModelBottomBinding) bindings[11]
        );
        // Bound views carry layout tags that mapBindings uses to find them; once the views are
        // stored in fields, those tags are cleared.
        bottomSheetContainer.setTag(null);
        routeContainer.setTag(null);
        navContainer.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        trafficContainer.setTag(null);
        carModelContainer.setTag(null);
        shadowView.setTag(null);
        gradientView.setTag(null);
        // Links the toolbar include to this binding so that its change events and rebinds go
        // through this one.
        setContainedBinding(toolbarBinding);
        // A binding inflated later from the stub gets this one as its container, which lets
        // executeBindings run it.
        bottomStub.setContainingBinding(this);
        contentContainer.setTag(null);
        scrollLayout.setTag(null);
        setContainedBinding(carModelBottomBinding);
        // Tags the root view with this binding so it can be looked up from the view.
        setRootTag(root);
        // Must come after every field above is assigned: it schedules the first full pass, both
        // here and in the includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        toolbarBinding.invalidateAll();
        carModelBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (carModelBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dragging == variableId) {
            setDragging((Boolean) variable);
        } else if (BR.toolbarVisible == variableId) {
            setToolbarVisible((Boolean) variable);
        } else if (BR.searchVisible == variableId) {
            setSearchVisible((Boolean) variable);
        } else if (BR.operateDisplayVisible == variableId) {
            setOperateDisplayVisible((Boolean) variable);
        } else if (BR.carPageExpanded == variableId) {
            setCarPageExpanded((Boolean) variable);
        } else if (BR.navigationEnabled == variableId) {
            setNavigationEnabled((Boolean) variable);
        } else if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (BR.carModelSelected == variableId) {
            setCarModelSelected((Boolean) variable);
        } else if (BR.containerVisible == variableId) {
            setContainerVisible((Boolean) variable);
        } else if (BR.carModelVisible == variableId) {
            setCarModelVisible((Boolean) variable);
        } else if (BR.navigating == variableId) {
            setNavigating((Boolean) variable);
        } else if (BR.locked == variableId) {
            setLocked((Boolean) variable);
        } else if (BR.carModelEnabled == variableId) {
            setCarModelEnabled((Boolean) variable);
        } else if (BR.completedCoatingEnabled == variableId) {
            setCompletedCoatingEnabled((Boolean) variable);
        } else if (BR.carPageEnabled == variableId) {
            setCarPageEnabled((Boolean) variable);
        } else if (BR.transparentBackground == variableId) {
            setTransparentBackground((Boolean) variable);
        } else if (BR.scrolling == variableId) {
            setScrolling((Boolean) variable);
        } else if (BR.operateVisible == variableId) {
            setOperateVisible((Boolean) variable);
        } else if (BR.alpha == variableId) {
            setAlpha((Float) variable);
        } else if (BR.completedVisible == variableId) {
            setCompletedVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDragging(boolean dragging) {
        this.mToolbarVisible = dragging;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dragging);
        super.requestRebind();
    }

    /**
     * Stores into mCarModelShown; bit 0x8 shows trafficContainer when true and sets it to GONE
     * when false.
     */
    public void setToolbarVisible(boolean toolbarVisible) {
        this.mCarModelShown = toolbarVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.toolbarVisible);
        super.requestRebind();
    }

    /**
     * Stores into mExpanded; bit 0x10 controls shadowView visibility.
     */
    public void setSearchVisible(boolean searchVisible) {
        this.mExpanded = searchVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.searchVisible);
        super.requestRebind();
    }

    /**
     * Stores into mScrolling; bit 0x20 controls carModelContainer visibility.
     */
    public void setOperateDisplayVisible(boolean operateDisplayVisible) {
        this.mScrolling = operateDisplayVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.operateDisplayVisible);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setCarPageExpanded(boolean carPageExpanded) {
        this.mFullscreen = carPageExpanded;
    }

    @Override
    public void setNavigating(boolean navigating) {
        this.mDrivingMode = navigating;
    }

    @Override
    public void setLocked(boolean locked) {
        this.modelExpanded = locked;
    }

    public void setCarModelSelected(boolean carModelSelected) {
        this.expandedFlag = carModelSelected;
    }

    public void setCarModelEnabled(boolean carModelEnabled) {
        this.transparentFlag = carModelEnabled;
    }

    public void setCompletedCoatingEnabled(boolean completedCoatingEnabled) {
        this.mBottomVisible = completedCoatingEnabled;
    }

    public void setCarPageEnabled(boolean carPageEnabled) {
        this.searchFlag = carPageEnabled;
    }

    /**
     * Stores into mNavigating. Bit 0x20000 shows bottomSheetContainer when true and, together with
     * bit 0x80, selects the content container's background.
     */
    public void setTransparentBackground(boolean transparentBackground) {
        this.mNavigating = transparentBackground;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.transparentBackground);
        super.requestRebind();
    }

    @Override
    public void setScrolling(boolean scrolling) {
        this.mModelVisible = scrolling;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.scrolling);
        super.requestRebind();
    }

    public void setOperateVisible(boolean operateVisible) {
        this.mRouteSelected = operateVisible;
    }

    @Override
    public void setAlpha(float alpha) {
        this.mAlpha = alpha;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }

    public void setCompletedVisible(boolean completedVisible) {
        this.completedFlag = completedVisible;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCarModelBottom((TravelCarModelBottomBinding) object, fieldId);
            case 1:
                return onChangeToolbar((PetalMapsToolbarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeToolbar(PetalMapsToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) counts. Bit 0x2 schedules a pass, but no view value
        // in this class depends on it; the pass reaches the include through executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCarModelBottom(TravelCarModelBottomBinding CarModelBottom, int fieldId) {
        // Same scheme as the toolbar, using bit 0x1 for the car-model bottom include.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes the field declared in this class; bit 0x800 controls routeContainer visibility.
     */
    public void setCarModelVisible(boolean carModelVisible) {
        this.carModelBottomVisible = carModelVisible;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.carModelVisible);
        super.requestRebind();
    }

    /**
     * Stores into mSearchShown. Bit 0x400 shows navContainer and hides the toolbar root, and does
     * the reverse when false.
     */
    public void setContainerVisible(boolean containerVisible) {
        this.mSearchShown = containerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.containerVisible);
        super.requestRebind();
    }

    /**
     * Stores into mLoading. Bit 0x80 feeds the toolbar's share-icon setter and, when not
     * navigating, picks the content container's drawable.
     */
    public void setNavigationEnabled(boolean navigationEnabled) {
        this.mLoading = navigationEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.navigationEnabled);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.mMapReady = loading;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        carModelBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step. A setter that runs during the pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field values are read after the lock is released; every step below works on this
        // snapshot, not on the live fields.
        boolean toolbarVisible = this.mToolbarVisible;
        boolean carModelShown = this.mCarModelShown;
        boolean expanded = this.mExpanded;
        boolean scrolling = this.mScrolling;
        boolean loading = this.mLoading;
        boolean mapReady = this.mMapReady;
        boolean searchShown = this.mSearchShown;
        boolean carModelBottomVisible = this.carModelBottomVisible;
        boolean navigating = this.mNavigating;
        boolean modelVisible = this.mModelVisible;
        float alpha = this.mAlpha;

        // each masked value below selects the bindings touched by one changed variable
        long toolbarVisibleDirty = dirtyFlags & 0x400004L;
        int carModelBottomVisibility;
        if (toolbarVisibleDirty != 0) {
            if (toolbarVisibleDirty != 0) {
                if (toolbarVisible) {
                    // Bits above 0x400000 exist only in this local copy and record which branch
                    // was taken; they are never written back to mDirtyFlags.
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }

            carModelBottomVisibility = toolbarVisible ? View.VISIBLE : View.GONE;
        } else {
            // The 0 is never applied, because the same mask guards the setVisibility call below;
            // the other placeholder zeros work the same way.
            carModelBottomVisibility = 0;
        }
        long carModelShownDirty = dirtyFlags & 0x400008L;
        int trafficVisibility;
        if (carModelShownDirty != 0) {
            if (carModelShownDirty != 0) {
                if (carModelShown) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }

            trafficVisibility = carModelShown ? View.VISIBLE : View.GONE;
        } else {
            trafficVisibility = 0;
        }
        long expandedDirty = dirtyFlags & 0x400010L;
        int shadowVisibility;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                if (expanded) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }

            shadowVisibility = expanded ? View.VISIBLE : View.GONE;
        } else {
            shadowVisibility = 0;
        }
        long scrollingDirty = dirtyFlags & 0x400020L;
        int carModelContainerVisibility;
        if (scrollingDirty != 0) {
            if (scrollingDirty != 0) {
                if (scrolling) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }

            carModelContainerVisibility = scrolling ? View.VISIBLE : View.GONE;
        } else {
            carModelContainerVisibility = 0;
        }
        if ((dirtyFlags & 0x400080L) != 0 && (dirtyFlags & 0x800000000000L) != 0) {
            if (loading) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
        }
        int gradientVisibility;
        // Gradient work is needed when mapReady, alpha or the full-refresh bit changed. Visibility
        // depends on mapReady alone, so that part is gated by 0x400100 instead.
        if ((dirtyFlags & 0x500100L) != 0) {
            if ((dirtyFlags & 0x400100L) != 0) {
                if (mapReady) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x500100L) != 0) {
                if (mapReady) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }

            if ((dirtyFlags & 0x400100L) != 0) {
                gradientVisibility = mapReady ? View.VISIBLE : View.GONE;
            } else {
                gradientVisibility = 0;
            }
        } else {
            gradientVisibility = 0;
        }
        long searchShownDirty = dirtyFlags & 0x400400L;
        int toolbarRootVisibility;
        int navContainerVisibility;
        if (searchShownDirty != 0) {
            if (searchShownDirty != 0) {
                if (searchShown) {
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x8000000000L;
                }
            }

            // The toolbar root and navContainer are always opposite: searchShown true gives the
            // toolbar root GONE and navContainer VISIBLE.
            toolbarRootVisibility = searchShown ? View.GONE : View.VISIBLE;
            navContainerVisibility = searchShown ? View.VISIBLE : View.GONE;
        } else {
            toolbarRootVisibility = 0;
            navContainerVisibility = 0;
        }
        long carModelBottomVisibleDirty = dirtyFlags & 0x400800L;
        int routeVisibility;
        if (carModelBottomVisibleDirty != 0) {
            if (carModelBottomVisibleDirty != 0) {
                if (carModelBottomVisible) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }

            routeVisibility = carModelBottomVisible ? View.VISIBLE : View.GONE;
        } else {
            routeVisibility = 0;
        }
        int bottomSheetVisibility;
        // The background depends on both navigating and loading, so this block runs when bit
        // 0x20000, bit 0x80 or the full-refresh bit is set.
        if ((dirtyFlags & 0x420080L) != 0) {
            if ((dirtyFlags & 0x420000L) != 0) {
                if (navigating) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x420080L) != 0) {
                if (navigating) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    // Marks that the loading-based drawable will be used; the
                    // loadingBackgroundDirty mask below reads this bit.
                    dirtyFlags |= 0x800000000000L;
                }
            }

            if ((dirtyFlags & 0x420000L) != 0) {
                bottomSheetVisibility = navigating ? View.VISIBLE : View.GONE;
            } else {
                bottomSheetVisibility = 0;
            }
        } else {
            bottomSheetVisibility = 0;
        }
        long modelVisibleDirty = dirtyFlags & 0x440000L;
        int scrollLayoutVisibility;
        if (modelVisibleDirty != 0) {
            if (modelVisibleDirty != 0) {
                if (modelVisible) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }

            scrollLayoutVisibility = modelVisible ? View.VISIBLE : View.GONE;
        } else {
            scrollLayoutVisibility = 0;
        }
        // This bit is set only by the not-navigating branch above, so the loading drawable is
        // loaded only when navigating is false.
        long loadingBackgroundDirty = dirtyFlags & 0x800000000000L;
        Drawable noBackground = null;
        Drawable loadingBackground;
        if (loadingBackgroundDirty != 0) {
            if (loadingBackgroundDirty != 0) {
                if (loading) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }

            // For example, loading true gives map_fragment_bg_dark and loading false gives
            // map_bg_drawable.
            loadingBackground = AppCompatResources.getDrawable(contentContainer.getContext(),
                    loading ? R.drawable.map_fragment_bg_dark : R.drawable.map_bg_drawable);
        } else {
            loadingBackground = null;
        }
        long gradientAlphaDirty = dirtyFlags & 0x500100L;
        // For example, mapReady false with alpha 0.6 gives 0.6, and mapReady true gives 0.3
        // whatever alpha is. The 0.0 branch is never applied, because the same mask guards
        // setAlpha.
        float gradientAlpha = gradientAlphaDirty != 0 ? mapReady ? 0.3F : alpha : 0.0F;
        long contentBackgroundDirty = dirtyFlags & 0x420080L;
        // Navigating wins over loading: when it is true the transparent drawable is used.
        // noBackground is null and is chosen only when the mask is clear, and then the background
        // is not set at all.
        Drawable contentBackground = contentBackgroundDirty != 0
                ? navigating
                        ? AppCompatResources.getDrawable(contentContainer.getContext(), R.drawable.transparent_bg)
                        : loadingBackground
                : noBackground;

        if ((dirtyFlags & 0x420000L) != 0) {
            this.bottomSheetContainer.setVisibility(bottomSheetVisibility);
        }
        if ((dirtyFlags & 0x400800L) != 0) {
            this.routeContainer.setVisibility(routeVisibility);
        }
        if ((dirtyFlags & 0x400400L) != 0) {
            this.navContainer.setVisibility(navContainerVisibility);
            this.toolbarBinding.getRoot().setVisibility(toolbarRootVisibility);
        }
        if ((dirtyFlags & 0x400008L) != 0) {
            this.trafficContainer.setVisibility(trafficVisibility);
        }
        if ((dirtyFlags & 0x400020L) != 0) {
            this.carModelContainer.setVisibility(carModelContainerVisibility);
        }
        // View.setAlpha exists from API 11, so older builds skip it; 0x500000 covers the alpha bit
        // and the full-refresh bit.
        if ((0x500000L & dirtyFlags) != 0 && getBuildSdkInt() >= 11) {
            this.shadowView.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x400010L) != 0) {
            this.shadowView.setVisibility(shadowVisibility);
        }
        if (gradientAlphaDirty != 0 && getBuildSdkInt() >= 11) {
            this.gradientView.setAlpha(gradientAlpha);
        }
        if ((dirtyFlags & 0x400100L) != 0) {
            this.gradientView.setVisibility(gradientVisibility);
        }
        if ((dirtyFlags & 0x400080L) != 0) {
            // Hands mLoading to the toolbar include's share-icon setter; the include applies it in
            // its own pass, which runs below.
            this.toolbarBinding.setShowShareIcon(loading);
        }
        if (contentBackgroundDirty != 0) {
            ViewBindingAdapter.setBackground(this.contentContainer, contentBackground);
        }
        if ((dirtyFlags & 0x440000L) != 0) {
            this.scrollLayout.setVisibility(scrollLayoutVisibility);
        }
        if ((dirtyFlags & 0x400004L) != 0) {
            this.carModelBottomBinding.getRoot().setVisibility(carModelBottomVisibility);
        }

        // The includes and the stub binding run after this binding's views are set; the stub is
        // run only once it has been inflated.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(carModelBottomBinding);
        if (bottomStub.getBinding() != null) {
            executeBindingsOn(bottomStub.getBinding());
        }
    }
}
