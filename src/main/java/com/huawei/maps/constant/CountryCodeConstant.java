/*
 * Declares no members; only the implicit public no-argument constructor exists.
 */
package com.huawei.maps.constant;

public class CountryCodeConstant {
}
