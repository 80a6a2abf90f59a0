/*
 * Holds the views of a layout with a RelativeLayout root, a title text, an image and a subtitle,
 * plus a bindable dark flag that a subclass maps to the title's text color. setDark is abstract,
 * so the theme can be switched through this type without knowing the subclass.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class NoNetworkLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView text;
    @NonNull
    public final MapImageView image;
    @NonNull
    public final MapCustomTextView subtitle;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Assigning this field directly leaves the binding clean; the subclass's setDark also marks it
     * dirty and queues a rebind.
     */
    @Bindable
    public boolean mDark;

    /**
     * Arguments are positional, and the subclass supplies them from fixed slots of its bindings
     * array.
     */
    public NoNetworkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapTextView text, MapImageView image, MapCustomTextView subtitle
        , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.image = image;
        this.subtitle = subtitle;
        this.rootLayout = rootLayout;
    }
    public abstract void setDark(boolean Dark);
}
