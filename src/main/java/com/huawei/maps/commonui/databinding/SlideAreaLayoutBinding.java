/*
 * Base binding for the slide area layout, holding the slide area linear layout and its slide view
 * as final fields that a subclass fills from the mapped views. It declares no bindable variables.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.slideview.SlideView;

public abstract class SlideAreaLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout slideArea;
    @NonNull
    public final SlideView slideView;

    public SlideAreaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout slideArea
        , SlideView slideView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slideArea = slideArea;
        this.slideView = slideView;
    }

}
