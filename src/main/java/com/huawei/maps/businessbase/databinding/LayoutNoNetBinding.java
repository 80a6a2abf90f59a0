/*
 * Holds the views of a layout with a RelativeLayout root, an image, a description text and a
 * button text view, plus two bindable values: a CommonExceptionBean and a dark flag. setData is
 * abstract, so callers can set the bean through this type without knowing the subclass.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;

public abstract class LayoutNoNetBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView button;
    @NonNull
    public final MapImageView image;
    @NonNull
    public final MapCustomTextView descText;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The subclass reads this in its binding pass; when it is null, that pass falls back to string
     * resources for both texts.
     */
    @Bindable
    public CommonExceptionBean mData;
    @Bindable
    public boolean mDark;

    /**
     * Constructor arguments are positional, and the subclass passes them from fixed slots of its
     * bindings array.
     */
    public LayoutNoNetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapCustomTextView button, MapImageView image, MapCustomTextView descText
        , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.descText = descText;
        this.rootLayout = rootLayout;
    }
    public abstract void setData(@Nullable CommonExceptionBean Data);
}
