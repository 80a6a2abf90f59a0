/*
 * Base binding for an expandable text block, holding a content text, a sub text, a line container
 * and a down arrow view. It also holds a primitive dark flag that subclasses apply through
 * setDark. Because the flag is a primitive boolean, it defaults to false and cannot hold null.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class UgcRecommendationExpandableTextBinding extends ViewDataBinding {
    @Bindable
    public boolean mDark;
    @NonNull
    public final MapVectorGraphView downArrow;
    @NonNull
    public final MapCustomTextView contentText;
    @NonNull
    public final MapCustomTextView subText;
    @NonNull
    public final LinearLayout textLine4;

    public UgcRecommendationExpandableTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapVectorGraphView downArrow
        , MapCustomTextView contentText
        , MapCustomTextView subText
        , LinearLayout textLine4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downArrow = downArrow;
        this.contentText = contentText;
        this.subText = subText;
        this.textLine4 = textLine4;
    }
    public abstract void setDark(boolean Dark);
}
