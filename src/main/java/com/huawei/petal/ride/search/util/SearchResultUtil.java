package com.huawei.petal.ride.search.util;

/**
 * Search result helpers of the ride search pages.
 */
public class SearchResultUtil {

    /**
     * Results asked for per page of a text or bounding search; the result list also inserts its
     * new-place item at this index. 20 is the largest page the site search serves.
     */
    public static int maxDisplayCount = 20;

    private SearchResultUtil() {
    }
}
