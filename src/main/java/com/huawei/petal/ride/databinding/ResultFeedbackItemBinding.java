/*
 * Declares the text view, the clickable layout and the dark-mode flag of one result-feedback item,
 * which ResultFeedbackItemBindingImpl applies.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

abstract public class ResultFeedbackItemBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView itemText;
    @NonNull
    public final LinearLayout layout;

    @Bindable
    public boolean mIsDark;

    /**
     * textItem is stored as itemText.
     */
    public ResultFeedbackItemBinding(Object bindingComponent, View root, int localFieldCount, MapCustomTextView textItem,
                                        LinearLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.itemText = textItem;
        this.layout = layout;
    }

}
