/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.huawei.maps.businessbase.manager.location;

public class LocationConfig {
}
