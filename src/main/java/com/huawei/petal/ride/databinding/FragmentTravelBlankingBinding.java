/*
 * Abstract binding for a blanking screen layout. It holds three views from the inflated layout: a
 * slide view, a loading progress bar and a drawables view. It also declares two bindable
 * variables, a loading flag and a UI listener, which a concrete subclass stores and applies to
 * those views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomDrawablesView;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.petal.ride.travel.fragment.TravelBlankingFragment;

public abstract class FragmentTravelBlankingBinding extends ViewDataBinding {
    @NonNull
    public final SlideView slideView;

    @NonNull
    public final MapCustomProgressBar loadingBar;

    @NonNull
    public final MapCustomDrawablesView drawablesView;

    @Bindable
    public boolean mLoading;

    /**
     * Listener whose onBack the concrete binding calls when the drawables view is clicked,
     * provided one has been set.
     */
    @Bindable
    public TravelBlankingFragment.UIListener mUiListener;

    public FragmentTravelBlankingBinding(Object _bindingComponent, View _root, int _localFieldCount, SlideView slideView, MapCustomProgressBar loadingBar, MapCustomDrawablesView drawablesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slideView = slideView;
        this.loadingBar = loadingBar;
        this.drawablesView = drawablesView;
    }
}
