package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.OrderResSubBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order Bean Response
 *
 */
@Keep
public class OrderBeanRsp extends ServerResponse {

    /**
     * length
     */
    @JSONField(name = "length")
    private int length;

    /**
     * OrderResSub Bean List
     */
    @JSONField(name = "orders")
    private List<OrderResSubBean> orders = new ArrayList<>();

    /**
     * other orders
     */
    @JSONField(name = "otherorders")
    private String otherOrders;

    /**
     * total length
     */
    @JSONField(name = "totallength")
    private int totalLength;

    /**
     * get length
     *
     * @return length
     */
    public int getLength() {
        return length;
    }

    /**
     * get OrderResSub Bean
     *
     * @return List of {@link OrderResSubBean}
     */
    public List<OrderResSubBean> getOrders() {
        // orders starts as an empty list, so it is non-null unless the response or setOrders puts
        // null in place.
        return orders;
    }

    /**
     * get others orders
     *
     * @return others orders
     */
    public String getOtherOrders() {
        // Bound to the lowercase key otherorders and kept as a raw string. It is not parsed into
        // order objects here.
        return otherOrders;
    }

    /**
     * get total length
     *
     * @return total length
     */
    public int getTotalLength() {
        // Bound to totallength. It is a separate server value from length, and nothing here
        // relates the two.
        return totalLength;
    }

    /**
     * set length
     *
     * @param length length
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * set OrderResSub Bean
     *
     * @param orders List of {@link OrderResSubBean}
     */
    public void setOrders(List<OrderResSubBean> orders) {
        this.orders = orders;
    }

    /**
     * set others orders
     *
     * @param otherorders others orders
     */
    public void setOtherOrders(String otherorders) {
        otherOrders = otherorders;
    }

    /**
     * set total length
     *
     * @param totallength total length
     */
    public void setTotalLength(int totallength) {
        totalLength = totallength;
    }
}
