package com.huawei.quickcard.cardmanager;

/**
 * card http url getter interface
 */
public interface ICardServerUrl {
    /**
     * Get the server side address.
     *
     * @return String Returns the server side address.
     */
    String getUrl();
}
