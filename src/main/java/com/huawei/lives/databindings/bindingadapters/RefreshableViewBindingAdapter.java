/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.lives.databindings.bindingadapters;

public class RefreshableViewBindingAdapter {}
