/*
 * Declares the abstract binding for the network-warning result layout. It holds final references
 * to the warning text, icon, root layout and action text, plus two @Bindable fields. Subclasses
 * implement how the view model and the displayed flag are set.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

/**
 * Result network unnormal layout binding.
 */
public abstract class ResultNetworkUnnormalLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView warnText;
    @NonNull
    public final MapImageView warnIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MapCustomTextView actionText;

    @Bindable
    public WarnLayoutViewModel viewModel;

    @Bindable
    public boolean displayed;

    public ResultNetworkUnnormalLayoutBinding(
            Object component,
            View root,
            int warnIconViewModel,
            MapTextView warnText,
            MapImageView warnIcon,
            RelativeLayout rootLayout,
            MapCustomTextView actionText) {
        // The third parameter is passed unchanged to ViewDataBinding as its local field count, the
        // number of observable slots a subclass can register.
        super(component, root, warnIconViewModel);
        this.warnText = warnText;
        this.warnIcon = warnIcon;
        this.rootLayout = rootLayout;
        this.actionText = actionText;
    }

    /**
     * Subclasses decide how a new view model reaches the bound views.
     */
    public abstract void setWarnViewModel(@Nullable WarnLayoutViewModel viewModel);

    public abstract void setDisplayed(boolean costFee);
}
