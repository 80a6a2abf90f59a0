package com.huawei.maps.businessbase.offline.callback;

/**
 * get offline all map info callback
 */
public interface OfflineAllMapInfoCallBack {
}
