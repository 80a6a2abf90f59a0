package com.huawei.hvi.ability.util.network;

/**
 * 网络检测接口
 *
 */
public interface INetwork {

    /**
     * 判断有线网络是否连接
     *
     * @return 连接状态
     */
    boolean isEthernet();

    /**
     * 判断WIFI网络是否连接
     *
     * @return 连接状态
     */
    boolean isWifi();

    /**
     * 判断蓝牙网络是否连接
     *
     * @return 连接状态
     */
    boolean isBluetooth();

    /**
     * 判断运营商网络是否连接
     *
     * @return 连接状态
     */
    boolean isMobile();
}
