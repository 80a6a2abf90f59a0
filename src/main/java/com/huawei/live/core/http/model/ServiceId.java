package com.huawei.live.core.http.model;

/**
 * 服务ID
 */
public class ServiceId {
}
