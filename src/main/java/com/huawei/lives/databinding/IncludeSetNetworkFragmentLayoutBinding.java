/*
 * Declares what a network-error fragment layout exposes to callers: six view references fixed at
 * construction and three bindable fields, two of them events with abstract setters. Callers hand
 * in the refresh and retry events, and the implementing subclass turns them into click handlers on
 * its views during its binding pass.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;

public abstract class IncludeSetNetworkFragmentLayoutBinding extends ViewDataBinding {

    /**
     * Bindable holder; the subclass writes it in setRefreshEvent and reads it when binding clicks.
     */
    @Bindable
    public LiveEvent mRefreshEvent;

    @Bindable
    public LiveEvent mRetryEvent;

    /**
     * Marked bindable, but unlike the two events it has no abstract setter here.
     */
    @Bindable
    public Integer mStatusCode;

    @NonNull
    public final EmuiButton setNetworkButton;

    @NonNull
    public final ImageView refreshNetworkImage;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final GridLinearLayout gridLayout;

    @NonNull
    public final TextView noNetworkText;

    /**
     * Stores each view exactly as passed; several parameters share the LinearLayout type, so
     * swapping two of them would still compile.
     */
    public IncludeSetNetworkFragmentLayoutBinding(Object bindingComponent, View root, int localFieldCount, EmuiButton setNetworkButton, ImageView refreshNetworkImage, LinearLayout errorLayout, LinearLayout contentLayout, GridLinearLayout gridLayout, TextView noNetworkText) {
        super(bindingComponent, root, localFieldCount);
        this.setNetworkButton = setNetworkButton;
        this.refreshNetworkImage = refreshNetworkImage;
        this.errorLayout = errorLayout;
        this.contentLayout = contentLayout;
        this.gridLayout = gridLayout;
        this.noNetworkText = noNetworkText;
    }

    public abstract void setRefreshEvent(@Nullable LiveEvent refreshEvent);

    public abstract void setRetryEvent(@Nullable LiveEvent retryEvent);
}
