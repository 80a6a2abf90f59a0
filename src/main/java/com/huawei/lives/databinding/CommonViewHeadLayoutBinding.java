/*
 * Declares the views and bindable values of a common header layout for a concrete binding subclass
 * to fill in. The constructor keeps the views found during inflation, including a nested city
 * binding, and the abstract setters are the entry points the subclass implements for changing
 * bindable values.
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
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;

public abstract class CommonViewHeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Bindable values are written through the subclass setters; loginClickEvent, showAvatar,
     * showBadge, subtitleText and titleText have no setter declared in this class.
     */
    @Bindable
    public LiveEvent clickEvent;
    @Bindable
    public LiveEvent loginClickEvent;
    @Bindable
    public LiveEvent retryClickEvent;
    @Bindable
    public Boolean showAvatar;
    @Bindable
    public Boolean showBadge;
    @Bindable
    public Boolean showClose;
    @Bindable
    public Boolean showHeader;
    @Bindable
    public Boolean showLogin;
    @Bindable
    public Boolean showNotice;
    @Bindable
    public Boolean showSearch;
    @Bindable
    public Boolean showSubTitle;
    @Bindable
    public String subtitleText;
    @Bindable
    public String titleText;
    @Bindable
    public Boolean titleVisible;
    @Bindable
    public Boolean dividerVisible;
    @Bindable
    public Boolean immersive;
    @Bindable
    public Boolean setNetworkVisible;
    @NonNull
    public final RingLayout ringView;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final FragmentTabCommonCitySyBinding cityBinding;
    @NonNull
    public final HwGridLayout gridLayout;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Passes the binding component, root and local observed-field count to ViewDataBinding and
     * keeps each view argument in its matching final field; the parameter order differs from the
     * field declaration order, so callers must follow the parameter list.
     */
    public CommonViewHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dividerView, LinearLayout topBar, RelativeLayout searchLayout,
        HwGridLayout gridLayout, ImageView backIcon, RelativeLayout titleLayout,
        ImageView closeIcon, RingLayout ringView, FragmentTabCommonCitySyBinding cityBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.topBar = topBar;
        this.searchLayout = searchLayout;
        this.gridLayout = gridLayout;
        this.backIcon = backIcon;
        this.titleLayout = titleLayout;
        this.closeIcon = closeIcon;
        this.ringView = ringView;
        this.cityBinding = cityBinding;
    }

    /**
     * Each setter takes a nullable value; how null is rendered is left to the implementing class.
     */
    public abstract void setClickEvent(@Nullable LiveEvent event);

    public abstract void setShowHeader(@Nullable Boolean header);

    public abstract void setShowSearch(@Nullable Boolean search);

    public abstract void setShowSubTitle(@Nullable Boolean subTitle);

    public abstract void setShowClose(@Nullable Boolean close);

    public abstract void setShowNotice(@Nullable Boolean notice);

    public abstract void setShowLogin(@Nullable Boolean login);

    public abstract void setRetryClickEvent(@Nullable LiveEvent retryClickEvent);

    public abstract void setTitleVisible(@Nullable Boolean titleVisible);

    public abstract void setDividerVisible(@Nullable Boolean dividerVisible);

    public abstract void setImmersive(@Nullable Boolean immersive);

    public abstract void setSetNetworkVisible(@Nullable Boolean setNetworkVisible);
}
