/*
 * Declares the bindable fields of a view-more item in search results: a selected flag, a title and
 * an expanded flag. It also holds seven final view references, which a subclass passes in after
 * mapping the layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultViewMoreItemBinding extends ViewDataBinding {

    @Bindable
    public boolean mSelected;
    @Bindable
    public java.lang.String mTitle;
    @Bindable
    public boolean mExpanded;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView title;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView icon;
    @NonNull
    public final android.widget.LinearLayout layoutViewMore;
    @NonNull
    public final com.huawei.maps.commonui.view.MapVectorGraphView leftArrow;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView secondText;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomCardView viewMoreItem;
    @NonNull
    public final com.huawei.maps.commonui.view.MapVectorGraphView vectorGraph;

    public SearchResultViewMoreItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.huawei.maps.commonui.view.MapCustomTextView title
        , com.huawei.maps.commonui.view.MapImageView icon
        , android.widget.LinearLayout layoutViewMore
        , com.huawei.maps.commonui.view.MapVectorGraphView leftArrow
        , com.huawei.maps.commonui.view.MapCustomTextView secondText
        , com.huawei.maps.commonui.view.MapCustomCardView viewMoreItem
        , com.huawei.maps.commonui.view.MapVectorGraphView vectorGraph
    ) {
            // Each view argument is stored unchanged in its same-named final field, and
            // localFieldCount goes to ViewDataBinding to size its observer slots.
            super(bindingComponent, root, localFieldCount);
            this.title = title;
            this.icon = icon;
            this.layoutViewMore = layoutViewMore;
            this.leftArrow = leftArrow;
            this.secondText = secondText;
            this.viewMoreItem = viewMoreItem;
            this.vectorGraph = vectorGraph;
    }
    /**
     * The concrete binding must implement setSelected and setTitle. No setter for mExpanded is
     * declared in this class.
     */
    public abstract void setSelected(boolean Selected);

    public abstract void setTitle(@Nullable java.lang.String Title);

}
