package com.huawei.live.core.http.model;

/**
 * 服务导航实体类
 */
public class ServiceNavigationInfo {
}
