/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.huawei.maps.businessbase.mediaapp;

public final class BitmapUtils {}
