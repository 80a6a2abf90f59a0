package com.huawei.maps.commonui.viewextend;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for plain views of the map pages.
 */
public class ViewBindingAdapter {

    /**
     * Moves the view down by the given offset (in px), as its top margin. The petal maps toolbar
     * binds the status-bar offset with it. A view whose layout params carry no margins keeps its
     * place.
     *
     * @param view the bound view
     * @param topOffset the top margin in px
     */
    @BindingAdapter("topOffset")
    public static void setTopOffset(View view, int topOffset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topOffset;
            view.setLayoutParams(params);
        }
    }
}
