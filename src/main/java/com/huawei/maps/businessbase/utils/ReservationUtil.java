package com.huawei.maps.businessbase.utils;

/**
 * reservation util
 */
public class ReservationUtil {
}
