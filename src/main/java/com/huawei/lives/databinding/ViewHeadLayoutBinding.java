/*
 * Declares the view references and bindable variables for a header layout rooted at a RingLayout
 * that includes a city-section binding. Every setter is abstract. The constructor only stores the
 * views it is given, and the setters fill in the variable fields.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.RingLayout;

public abstract class ViewHeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final RelativeLayout cityLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RingLayout ringLayout;

    /**
     * Child binding for the included layout. The subclass forwards invalidation, pending checks,
     * lifecycle and execution to it.
     */
    @NonNull
    public final FragmentTabMainCitySyBinding includedSyBinding;

    /**
     * The bindable variables are public, so a subclass reads them directly when binding. Each
     * setter takes a nullable value.
     */
    @Bindable
    public String title;

    @Bindable
    public Boolean refreshing;

    @Bindable
    public Boolean footerVisible;

    @Bindable
    public Boolean cityVisible;

    @Bindable
    public Boolean expandable;

    @Bindable
    public Boolean headerEnabled;

    @Bindable
    public LiveEvent refreshEvent;

    @Bindable
    public LiveEvent clickEvent;

    @Bindable
    public Boolean showNetworkError;

    @Bindable
    public Boolean backVisible;

    /**
     * localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. The
     * views come from the subclass's bindings array.
     */
    public ViewHeadLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearContainer, RelativeLayout cityLayout, ImageView iconView,
        ImageView backIcon, RelativeLayout headerLayout, RingLayout ringLayout,
        FragmentTabMainCitySyBinding includedSyBinding) {
        super(bindingComponent, root, localFieldCount);
        this.linearContainer = linearContainer;
        this.cityLayout = cityLayout;
        this.iconView = iconView;
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.ringLayout = ringLayout;
        this.includedSyBinding = includedSyBinding;
    }

    /**
     * The subclass decides in each setter whether the value triggers a rebind.
     */
    public abstract void setClickEvent(@Nullable LiveEvent clickEvent);

    public abstract void setCityVisible(@Nullable Boolean cityVisible);

    public abstract void setExpandable(@Nullable Boolean expandable);

    public abstract void setFooterVisible(@Nullable Boolean footerVisible);

    public abstract void setHeaderEnabled(@Nullable Boolean headerEnabled);

    public abstract void setRefreshEvent(@Nullable LiveEvent refreshEvent);

    public abstract void setRefreshing(@Nullable Boolean refreshing);

    public abstract void setTitle(@Nullable String title);

    public abstract void setShowNetworkError(@Nullable Boolean showNetworkError);

    public abstract void setBackVisible(@Nullable Boolean backVisible);
}
