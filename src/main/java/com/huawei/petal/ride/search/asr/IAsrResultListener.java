package com.huawei.petal.ride.search.asr;

/**
 * Speech recognition callback interface class
 */
public interface IAsrResultListener {
}
