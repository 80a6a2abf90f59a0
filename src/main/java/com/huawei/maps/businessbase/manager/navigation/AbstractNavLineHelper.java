package com.huawei.maps.businessbase.manager.navigation;

/**
 * AbstractNavLineHelper
 */
public abstract class AbstractNavLineHelper {

}
