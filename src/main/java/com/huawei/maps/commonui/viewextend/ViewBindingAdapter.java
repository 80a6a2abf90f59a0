package com.huawei.maps.commonui.viewextend;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * Binding Adapter for plain views: click listeners, alpha and the top offset of a bar.
 *
 */
public class ViewBindingAdapter {
    @BindingAdapter("onClickListener")
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    @BindingAdapter("onClick")
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    @BindingAdapter("alpha")
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    // The offset is the view's top margin (e.g. a toolbar below the status bar).
    @BindingAdapter("topOffset")
    public static void setTopOffset(View view, int topOffset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topOffset;
            view.setLayoutParams(params);
        }
    }
}
