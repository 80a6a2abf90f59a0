package com.huawei.armap.mapapi;

/****
 * ArNaviInfoListener listen all navi info data
 */
public interface ArNaviInfoListener {
}
