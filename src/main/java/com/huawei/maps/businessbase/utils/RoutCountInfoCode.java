/*
 * Declares no fields or methods beyond the implicit default constructor.
 */
package com.huawei.maps.businessbase.utils;

public class RoutCountInfoCode {
}
