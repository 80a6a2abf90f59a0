/*
 * Data-binding adapters that pass XML attribute values straight to custom view setters. They cover
 * the arrow and left icons of an image-button row, a web color on a progress web view, and dark
 * mode and cursor color on a search view.
 */
package com.huawei.petal.ride.search.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.IdRes;
import androidx.databinding.BindingAdapter;

import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout;

/**
 * To bind data from xml.
 */
public class MapBindindAdapter {

    /**
     * requireAll = false lets a layout use this attribute without the others; the drawable is
     * forwarded unchanged.
     */
    @BindingAdapter(value = {"itemRightArrow"}, requireAll = false)
    public static void bindItemRightArrow(ImageButtonLayout view, Drawable drawable) {
        view.setItemRightArrow(drawable);
    }

    @BindingAdapter(value = {"itemLeftIcon"}, requireAll = false)
    public static void bindItemLeftIcon(ImageButtonLayout view, Drawable drawable) {
        view.setItemLeftIcon(drawable);
    }

    /**
     * The annotation types the value as an id resource, and it is handed to the web view as is.
     */
    @BindingAdapter("webColor")
    public static void bindWebColor(MapProgressWebView webView, @IdRes int webColor) {
        webView.setWebColor(webColor);
    }

    @BindingAdapter("isDark")
    public static void bindIsDark(MapSearchView mapSearchView, boolean isDark) {
        mapSearchView.setIsDark(isDark);
    }

    @BindingAdapter("hwTextCursorColor")
    public static void bindTextCursorColor(MapSearchView mapSearchView, int color) {
        mapSearchView.setTextCursorColor(color);
    }
}
