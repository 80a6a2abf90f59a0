package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.request.TravelRequest;

/**
 * Body of the order list query: which page (from 1) and how many orders a page holds.
 */
public class PageRequest extends TravelRequest {
    private int pageNo;

    private int pageSize;

    public PageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
