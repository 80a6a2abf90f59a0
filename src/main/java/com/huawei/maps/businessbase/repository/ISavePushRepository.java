package com.huawei.maps.businessbase.repository;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ISavePushRepository {

}
