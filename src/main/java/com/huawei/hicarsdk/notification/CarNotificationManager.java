package com.huawei.hicarsdk.notification;

/**
 * Car stereo notification management
 *
 */
public class CarNotificationManager {
}
