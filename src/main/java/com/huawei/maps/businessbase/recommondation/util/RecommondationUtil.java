/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.maps.businessbase.recommondation.util;

public class RecommondationUtil {
}
