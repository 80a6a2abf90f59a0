package com.huawei.hicarsdk.status;

/**
 * 空回调
 */
public class EmptyCallback implements StatusFetcher {

}
