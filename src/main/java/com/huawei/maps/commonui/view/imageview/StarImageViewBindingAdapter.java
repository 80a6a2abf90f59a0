/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.maps.commonui.view.imageview;

public class StarImageViewBindingAdapter {
}
