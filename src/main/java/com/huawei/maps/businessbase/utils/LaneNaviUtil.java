/*
 * Holds one shared, mutable static map of strings to strings, initially empty.
 */
package com.huawei.maps.businessbase.utils;

import java.util.HashMap;

public class LaneNaviUtil {
    public static HashMap<String, String> laneNaviMap = new HashMap<>(2);
}
