package com.huawei.maps.businessbase.utils.colorutil;

/**
 * Black area colors.
 */
public class BlackAreaColor extends TransportColorStrategy {

}
