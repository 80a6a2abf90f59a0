/*
 * Holds the views of a tab item, an image and a text, plus a nullable checked flag that the
 * generated subclass reads when it recolours the item.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;

public abstract class LayoutAddresssettingTabItemBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView itemImage;

    @NonNull
    public final MapCustomTextView itemText;

    /**
     * Boxed so it can be null; the subclass unboxes null as false when binding.
     */
    @Bindable
    public Boolean checked;

    public LayoutAddresssettingTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapImageView itemImage
        , MapCustomTextView itemText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemText = itemText;
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }
}
