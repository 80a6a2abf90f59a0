/*
 * Declares the view references and bindable variables of the pickup dispatching screen and leaves
 * the variable setters to a subclass. The constructor receives every view already looked up and
 * stores each in a final field, so the references are fixed for the binding's life. The bindable
 * fields hold variable values, which stay null or false until something assigns them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapButton;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.petal.ride.travel.pickup.ui.fragment.DispatchingFragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.DispatchingViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelAppendCarsViewModel;
import com.huawei.petal.ride.widget.TravelCartsView;

public abstract class FragmentPickupDispatchingBinding extends ViewDataBinding {

    @NonNull
    public final MapButton cancelButton;

    @NonNull
    public final MapImageView closeIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MapCustomProgressBar progressBar;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final MapRecyclerView recyclerView;

    @NonNull
    public final SlideView slideView;

    @NonNull
    public final TravelCartsView cartsView;

    @NonNull
    public final MapTextView titleText;

    @NonNull
    public final MapTextView subtitleText;

    @NonNull
    public final MapTextView timeText;

    @NonNull
    public final MapTextView statusText;

    @Bindable
    public TravelAppendCarsViewModel mAppendCarsViewModel;

    @Bindable
    public DispatchingFragment.ClickListener mClickListener;

    @Bindable
    public DispatchingViewModel mViewModel;

    @Bindable
    public boolean mDarkMode;

    @Bindable
    public boolean mShowLoading;
    @Bindable
    public boolean mDarkMode2;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields.
     * Each view argument must already be cast to its field's type, because the assignments below
     * do no checks.
     */
    public FragmentPickupDispatchingBinding(Object object, View view, int localFieldCount,
                                               MapButton cancelButton,
                                               MapImageView closeIcon,
                                               LinearLayout contentLayout,
                                               MapCustomProgressBar progressBar,
                                               RelativeLayout topLayout,
                                               RelativeLayout bottomLayout,
                                               MapRecyclerView recyclerView,
                                               SlideView slideView,
                                               TravelCartsView cartsView,
                                               MapTextView titleText,
                                               MapTextView subtitleText,
                                               MapTextView timeText,
                                               MapTextView statusText) {
        super(object, view, localFieldCount);
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.slideView = slideView;
        this.cartsView = cartsView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    /**
     * Only two variables get abstract setters at this level; the other bindable fields are
     * declared here without one.
     */
    public abstract void setDarkMode(boolean darkMode);

    public abstract void setAppendCarsViewModel(@Nullable TravelAppendCarsViewModel appendCarsViewModel);

}
