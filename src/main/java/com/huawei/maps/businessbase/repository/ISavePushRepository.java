package com.huawei.maps.businessbase.repository;

/**
 * Saves the device's push token on the map cloud.
 */
public interface ISavePushRepository {
    /**
     * Sends the push token to the map cloud.
     *
     * @param token push token
     */
    void savePushToken(String token);
}
