/*
 * Holds the views of a layout made of an image, a description text and a clickable text view, plus
 * the bindable CommonExceptionBean that a subclass reads when it binds.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;

public abstract class LayoutNoLoginBinding extends ViewDataBinding {

    @NonNull
    public final MapImageView image;
    @NonNull
    public final MapCustomTextView descText;
    @NonNull
    public final MapCustomTextView button;
    /**
     * Read by the subclass's binding pass; assigning it directly does not mark the binding dirty,
     * but the subclass's setData does.
     */
    @Bindable
    public CommonExceptionBean mData;

    /**
     * The three views arrive already cast, and their order here must match the caller's argument
     * order.
     */
    public LayoutNoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapImageView image, MapCustomTextView descText, MapCustomTextView button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.descText = descText;
        this.button = button;
    }
}
