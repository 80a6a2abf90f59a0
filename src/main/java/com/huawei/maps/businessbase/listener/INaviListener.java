/*
 * Declares no methods; implementing it adds no required behavior.
 */
package com.huawei.maps.businessbase.listener;

public interface INaviListener {
}
