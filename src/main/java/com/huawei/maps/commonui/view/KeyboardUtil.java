/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.huawei.maps.commonui.view;

public class KeyboardUtil {
}
