package com.huawei.maps.businessbase.utils.colorutil;

/**
 * Default colors.
 */
public class OtherAreaColor extends TransportColorStrategy {
}
