package com.huawei.quickcard.cardmanager;

/**
 * Go to the network and obtain the interface.
 */
public interface INetworkAccessProvider {
    /**
     * Obtain the network access provider.
     *
     * @return Boolean Whether to allow network access.
     */
    boolean isNetworkAccessAllowed();
}
