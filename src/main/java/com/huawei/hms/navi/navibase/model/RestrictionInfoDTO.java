package com.huawei.hms.navi.navibase.model;

/**
 * Vehicle restriction part of a routing request body (NaviRoutingRequestVO); a request starts with an
 * empty one. No caller in this program sets any restriction.
 */
public class RestrictionInfoDTO {
}
