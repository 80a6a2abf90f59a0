package com.huawei.quickcard.cardmanager;

/**
 * Go to the service country to obtain the interface.
 */
public interface IServiceCountryProvider {
    /**
     * Obtain the service country code.
     *
     * @return String Country Code
     */
    String getCountryCode();
}
