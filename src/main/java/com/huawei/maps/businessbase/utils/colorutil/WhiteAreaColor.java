package com.huawei.maps.businessbase.utils.colorutil;

/**
 * White area colors.
 */
public class WhiteAreaColor extends TransportColorStrategy {
}
