/*
 * Declares the layout binding for a set of map-screen views: containers, divider, gradient and
 * shadow views, a logo, a Lottie animation view, a view stub proxy and two nested bindings, plus a
 * group of bindable state fields. The constructor only stores views that a concrete subclass casts
 * from its binding array. The subclass also implements the abstract setters, while the getters
 * here return the current field values. State therefore comes in through the abstract setters and
 * is read back through the getters or shown in the bound views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapScrollLayout;

public abstract class PetalMapsOtherViewBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * mAlpha is the only float state; every other bindable field here is a boolean.
     */
    @Bindable
    public float mAlpha;
    @Bindable
    public boolean mAnimating;
    @Bindable
    public boolean mBottomVisible;
    @Bindable
    public boolean mCarModelExpanded;
    @Bindable
    public boolean mCarModelShown;

    @Bindable
    public boolean mDragging;
    @Bindable
    public boolean mDrivingMode;
    @Bindable
    public boolean mExpanded;
    @Bindable
    public boolean mFullscreen;
    @Bindable
    public boolean mHidden;
    @Bindable
    public boolean mLoading;
    @Bindable
    public boolean mLocked;

    @Bindable
    public boolean mMapReady;
    @Bindable
    public boolean mModelVisible;

    @Bindable
    public boolean mNavigating;
    @Bindable
    public boolean mRouteSelected;
    @Bindable
    public boolean mScrolling;

    @Bindable
    public boolean mSearchShown;
    @Bindable
    public boolean mTipShown;

    @Bindable
    public boolean mToolbarVisible;

    /**
     * This class only keeps references to the containers; nothing here adds children to them.
     */
    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final RelativeLayout toolbarContainer;
    @NonNull
    public final FrameLayout carModelContainer;

    @NonNull
    public final FrameLayout routeContainer;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final FrameLayout trafficContainer;
    @NonNull
    public final FrameLayout bottomSheetContainer;
    @NonNull
    public final FrameLayout navContainer;
    @NonNull
    public final MapImageView logoImage;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View gradientView;
    @NonNull
    public final View shadowView;
    /**
     * A ViewStubProxy wraps a ViewStub, so the bottom layout and its binding exist only once the
     * stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy bottomStub;
    /**
     * Binding of an included toolbar layout; its views are reached through this object rather than
     * through fields of this class.
     */
    @NonNull
    public final PetalMapsToolbarBinding toolbarBinding;

    @NonNull
    public final TravelCarModelBottomBinding carModelBottomBinding;

    @NonNull
    public final MapScrollLayout scrollLayout;



    /**
     * The parameter order differs from the field order, so a subclass must pass the views in
     * exactly this order. Each view is stored unchanged in the matching final field.
     */
    public PetalMapsOtherViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout mapContainer
            , FrameLayout carModelContainer
            , RelativeLayout toolbarContainer
            , FrameLayout routeContainer
            , FrameLayout searchContainer
            , FrameLayout trafficContainer
            , View dividerView
            , MapImageView logoImage
            , FrameLayout bottomSheetContainer
            , FrameLayout navContainer
            , View gradientView
            , View shadowView
            , LottieAnimationView lottieView
            , PetalMapsToolbarBinding toolbarBinding
            , ViewStubProxy bottomStub
            , FrameLayout contentContainer
            , MapScrollLayout scrollLayout
            , TravelCarModelBottomBinding carModelBottomBinding
    ) {
        // _localFieldCount sizes the base class's table of watched values.
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
        this.lottieView = lottieView;
        this.bottomSheetContainer = bottomSheetContainer;
        this.navContainer = navContainer;
        this.toolbarContainer = toolbarContainer;
        this.contentContainer = contentContainer;
        this.searchContainer = searchContainer;
        this.trafficContainer = trafficContainer;
        this.carModelContainer = carModelContainer;
        this.routeContainer = routeContainer;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.scrollLayout = scrollLayout;
        this.gradientView = gradientView;
        this.bottomStub = bottomStub;
        this.toolbarBinding = toolbarBinding;
        this.carModelBottomBinding = carModelBottomBinding;
    }

    /**
     * What each abstract setter does to the fields and views is defined in the concrete subclass.
     */
    public abstract void setCarPageExpanded(boolean expanded);

    /**
     * {@code true} if car models are shown, {@code false} otherwise.
     */
    public boolean getCarModelShown() {
        return this.mCarModelShown;
    }

    public abstract void setAlpha(float alpha);

    public abstract void setLocked(boolean lock);
    /**
     * Sets the dragging status.
     *
     * @param dragging {@code true} indicates that it is dragging, {@code false} otherwise.
     */
    public abstract void setDragging(boolean dragging);

    /**
     * Sets the scrolling status.
     *
     * @param scrolling {@code true} indicates that it is scrolling, {@code false} otherwise.
     */
    public abstract void setScrolling(boolean scrolling);

    public abstract void setNavigating(boolean navigating);

    public abstract void setLoading(boolean loading);

    /**
     * Whether map is ready.
     */
    public boolean getMapReady() {
        return this.mMapReady;
    }

    /**
     * Whether car model is visible.
     */
    public boolean getModelVisible() {
        return this.mModelVisible;
    }

    /**
     * Whether toolbar is visible.
     */
    public boolean getToolbarVisible() {
        return this.mToolbarVisible;
    }

    /**
     * Whether route is selected.
     */
    public boolean getRouteSelected() {
        return this.mRouteSelected;
    }



}
