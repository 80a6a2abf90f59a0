package com.huawei.navi.navibase.service.network.model;

/**
 * Parallel-road switch part of a routing request body (NaviRoutingRequestVO), unset unless a
 * parallel switch asks for the route.
 */
public class ParallelSwitchInfoDTO {
}
