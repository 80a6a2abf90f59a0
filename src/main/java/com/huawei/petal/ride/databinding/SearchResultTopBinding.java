/*
 * Declares the bindable state of the search-result top row, an item and an expanded flag, and
 * holds the correctTv and tipsText views, which a concrete subclass passes in from its mapped view
 * array.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultTopBinding extends ViewDataBinding {

    @Bindable
    public com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem mItem;
    @Bindable
    public boolean mExpanded;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView correctTv;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tipsText;

    public SearchResultTopBinding(Object bindingComponent, View root, int localFieldCount
        , com.huawei.maps.commonui.view.MapCustomTextView correctTv
        , com.huawei.maps.commonui.view.MapCustomTextView tipsText
    ) {
            // Only the observer count goes to ViewDataBinding. The two views are kept as final
            // fields for direct access.
            super(bindingComponent, root, localFieldCount);
            this.correctTv = correctTv;
            this.tipsText = tipsText;
    }
    public abstract void setItem(@Nullable com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem Item);

    public abstract void setExpanded(boolean Expanded);

}
