package com.huawei.maps.businessbase.utils;

import com.huawei.maps.businessbase.request.SearchConfigRequester;

/**
 * Eagerly created singleton that holds one shared SearchConfigRequester for all callers.
 */
public class SearchConfigUtil {
    public static SearchConfigUtil instance = new SearchConfigUtil();
    public SearchConfigRequester requester = new SearchConfigRequester();

    /**
     * Get search config util instance
     *
     * @return search config util
     */
    public static SearchConfigUtil getInstance() {
        return instance;
    }
    /**
     * Get search config requester
     *
     * @return search requester
     */
    public SearchConfigRequester getRequester() {
        return requester;
    }

}
