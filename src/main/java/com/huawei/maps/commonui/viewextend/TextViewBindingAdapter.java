package com.huawei.maps.commonui.viewextend;

/**
 * Binding Adapter for the TextView.
 *
 */
public class TextViewBindingAdapter {
}
