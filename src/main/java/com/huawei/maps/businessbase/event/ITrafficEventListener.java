package com.huawei.maps.businessbase.event;

/**
 * traffic event listener
 */
public interface ITrafficEventListener {
}
