package com.huawei.maps.businessbase.utils.colorutil;

/**
 * Base strategy for transport colors.
 */
public abstract class TransportColorStrategy {
}
