package com.huawei.armap.arnavi.provider.navi;

/**
 * 导航SDK监听器
 */
public interface NaviListener {
}
