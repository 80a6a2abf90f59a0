package com.huawei.hicarsdk.status;

/**
 * Source of the HiCar running status.
 */
public interface StatusFetcher {
}
