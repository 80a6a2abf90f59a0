package com.huawei.hms.navi.navibase.model.locationstruct;

/**
 * One recent location sent as an origin point of a routing request (NaviRoutingRequestVO).
 */
public class LocationBase {
}
