/*
 * Declares the header views of a settings page (close and share buttons, container, title) and the
 * bindable values a subclass turns into their look. Only dark and text get setters declared here;
 * the subclass adds the others.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class SettingPublicHeadBinding extends ViewDataBinding {

    @NonNull
    public final View closeButton;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View shareButton;

    @NonNull
    public final MapCustomTextView titleText;

    /**
     * These fields are read at bind time; assigning them directly skips the dirty bits the
     * subclass setters mark.
     */
    @Bindable
    public boolean selected;

    @Bindable
    public boolean dark;

    @Bindable
    public String text;

    @Bindable
    public boolean visible;

    public SettingPublicHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View closeButton, RelativeLayout container, View shareButton,
        MapCustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.shareButton = shareButton;
        this.titleText = titleText;
    }

    public abstract void setDark(boolean dark);

    public abstract void setText(@Nullable String text);

}
