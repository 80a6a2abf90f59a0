/*
 * Holds one page of an order list with its page number and total count; the setters store values
 * unchanged.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.List;

/**
 * PetalOrder list
 */
public class PetalOrderListDTO {
    /**
     * Null until set. pageNo and totalCount are ints that read 0 when unset and are not checked
     * against the list size.
     */
    private List<PetalOrderListDetailInfoDTO> orderList;
    private int pageNo;
    private int totalCount;

    public List<PetalOrderListDetailInfoDTO> getOrderList() {
        return orderList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setOrderList(List<PetalOrderListDetailInfoDTO> orderList) {
        this.orderList = orderList;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
