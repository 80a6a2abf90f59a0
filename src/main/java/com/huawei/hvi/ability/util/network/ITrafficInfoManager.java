package com.huawei.hvi.ability.util.network;

/**
 * 流量接口
 *
 */
public interface ITrafficInfoManager {
}
