/*
 * Holds the views of a layout with a RelativeLayout root, a title text, an image and a subtitle,
 * plus a bindable dark flag that a subclass turns into the title's text color. setDark is
 * abstract, so callers can switch the theme through this type without knowing the subclass.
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

public abstract class NetworkUnnormalLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView text;
    @NonNull
    public final MapImageView image;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MapCustomTextView subtitle;
    /**
     * Assigning this field directly does not mark the binding dirty; setDark in the subclass does,
     * and it also queues a rebind.
     */
    @Bindable
    public boolean mDark;

    /**
     * Arguments are positional, and the subclass supplies them from fixed slots of its bindings
     * array.
     */
    public NetworkUnnormalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapTextView text, MapImageView image, RelativeLayout rootLayout
        , MapCustomTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.image = image;
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
    }
    public abstract void setDark(boolean Dark);
}
