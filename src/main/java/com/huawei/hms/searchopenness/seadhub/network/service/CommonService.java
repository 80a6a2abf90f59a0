package com.huawei.hms.searchopenness.seadhub.network.service;

/**
 * Common type of the Retrofit services that NetworkManager caches by key.
 */
public interface CommonService {
}
