package com.huawei.live.core.http;

/**
 * Server的网络配置
 */
public class ServerConfig {
}
