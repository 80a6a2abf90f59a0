/*
 * Holds the views of the home slide layout and three bindable flags for dark theme, content
 * visibility and expansion. The views are a clickable frame, a scroll layout, the fragment
 * container and two theme views. A subclass passes in the views from its bindings array and
 * implements the setters, which store a flag and schedule a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.ClickableFrameLayout;
import com.huawei.maps.commonui.view.MapScrollLayout;

public abstract class HomeSlideLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ClickableFrameLayout clickableLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final MapScrollLayout scrollLayout;

    @NonNull
    public final View themeItem;

    @NonNull
    public final FrameLayout themeView;

    /**
     * Bindable state that the implementing binding reads in executeBindings; the views above are
     * final and are set once in the constructor.
     */
    @Bindable
    public boolean mDarkTheme;

    @Bindable
    public boolean mShowContent;

    @Bindable
    public boolean mExpanded;

    /**
     * _localFieldCount is the number of observable objects the subclass watches. The views are
     * stored as given, without null checks.
     */
    public HomeSlideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ClickableFrameLayout clickableLayout, FrameLayout fragmentContainer, MapScrollLayout scrollLayout, View themeItem, FrameLayout themeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableLayout = clickableLayout;
        this.fragmentContainer = fragmentContainer;
        this.scrollLayout = scrollLayout;
        this.themeItem = themeItem;
        this.themeView = themeView;
    }

    public abstract void setDarkTheme(boolean DarkTheme);

    public abstract void setShowContent(boolean ShowContent);
}
