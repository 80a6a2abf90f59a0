/*
 * Models one page of the order list. fastjson fills items and totalItems from JSON keys of the
 * same names, next to the fields that ServerResponse already carries.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.OrderListTabResSubBean;

import java.util.List;

/**
 * 订单列表查询的响应（分页）
 */
@Keep
public class OrderListTabBeanRsp extends ServerResponse {
    @JSONField(name = "items")
    private List<OrderListTabResSubBean> items;

    public List<OrderListTabResSubBean> getItems() {
        return items;
    }

    public void setItems(List<OrderListTabResSubBean> items) {
        this.items = items;
    }

    /**
     * Read from the JSON key totalItems. It stays 0 when the key is absent, so a 0 cannot tell an
     * empty result apart from a missing count.
     */
    @JSONField(name = "totalItems")
    private int totalItems;

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}
