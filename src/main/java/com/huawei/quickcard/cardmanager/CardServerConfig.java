package com.huawei.quickcard.cardmanager;

/**
 * CardServerConfig
 */
public class CardServerConfig {
    /**
     * Volatile so that a provider set on one thread is seen by readers on other threads.
     */
    public static volatile ICardServerUrl cardServerUrl;
    public static volatile IServiceCountryProvider serviceCountryProvider;
    public static volatile INetworkAccessProvider networkAccessProvider;

    /**
     * Timeouts grow by 3000 per step. timeoutIndex selects one entry, so it must stay within 0 to
     * 2.
     */
    public static final int[] retryTimeouts = {3000, 6000, 9000};
    public static int timeoutIndex = 0;

    /**
     * Get network timeout index
     *
     * @return int
     */
    public static int getTimeoutIndex() {
        return timeoutIndex;
    }

    /**
     * Get network access provider
     *
     * @return INetworkAccessProvider
     */
    public static INetworkAccessProvider getNetworkAccessProvider(){
        // Null until a provider is assigned; callers must handle that.
        return networkAccessProvider;
    }

    /**
     * Get the country code for the service
     *
     * @return String
     */
    public static String getServiceCountry() {
        // Returns an empty string rather than null when no provider is set.
        if (serviceCountryProvider != null) {
            return serviceCountryProvider.getCountryCode();
        }
        return "";
    }

    /**
     * Get the server side address
     *
     * @return String
     */
    public static String getServerUrl() {
        if (cardServerUrl != null) {
            return cardServerUrl.getUrl();
        }
        return "";
    }

    /**
     * Set server-side address
     *
     * @param cardServerUrl cardServerUrl
     */
    public static void setCardServerUrl(ICardServerUrl cardServerUrl) {
        CardServerConfig.cardServerUrl = cardServerUrl;
    }

    /**
     * setServerUrl
     *
     * @param url url
     */
    public static void setServerUrl(String url) {
        // Replaces any provider set earlier through setCardServerUrl with one that always returns
        // this fixed url.
        setCardServerUrl(new ICardServerUrl() {
            @Override
            public String getUrl() {
                return url;
            }
        });
    }
}
