package com.huawei.maps.businessbase.navigation;

/**
 * MlTtsConstantsMap
 */

public class MlTtsConstantsMap {
}
