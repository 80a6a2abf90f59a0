package com.huawei.hicarsdk.notification;

/**
 * Car machine notification constants
 *
 */
public class CarNotificationConstant {
}
