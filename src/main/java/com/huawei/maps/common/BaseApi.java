/*
 * Abstract base class holding one public static map from Class keys to objects.
 */
package com.huawei.maps.common;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseApi {

    public static Map<Class, Object> instances = new HashMap<>();
}
