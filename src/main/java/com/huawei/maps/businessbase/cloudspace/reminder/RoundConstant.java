package com.huawei.maps.businessbase.cloudspace.reminder;

/**
 * RoundConstant
 *
 */
public class RoundConstant {
}
