package com.huawei.maps.businessbase.event;

/**
 * Traffic event
 */
public class TrafficEvent {
}
