/*
 * Declares an empty utility class with no fields or methods.
 */
package com.huawei.maps.app.routeplan.util;

public class RecyclerUtil {

}
