package com.huawei.maps.commonui.viewextend;

/**
 * Binding Adapter for the CustomTextView.
 *
 */
public class MapCustomTextViewBindingAdapter {
}
