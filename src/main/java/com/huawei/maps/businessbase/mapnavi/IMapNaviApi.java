package com.huawei.maps.businessbase.mapnavi;

/**
 * interface for navi api
 */
public interface IMapNaviApi {
}
