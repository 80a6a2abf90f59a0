package com.huawei.maps.commonui.viewextend;

/**
 * Binding Adapter for the imageView.
 *
 */
public class ImageViewBindingAdapter {
}
