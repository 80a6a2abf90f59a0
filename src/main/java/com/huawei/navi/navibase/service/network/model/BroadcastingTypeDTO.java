package com.huawei.navi.navibase.service.network.model;

/**
 * Broadcast settings part of a routing request body (NaviRoutingRequestVO), unset unless given.
 */
public class BroadcastingTypeDTO {
}
