package com.huawei.lifeservice.basefunction.controller.corp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The order list answer: one page of orders and the total count of the user's orders. orders is an
 * empty list, not null, when the answer holds none.
 */
public class OrderResBean {
    private String code;

    private String msg;

    private int totallength;

    private List<OrderResSubBean> orders = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotallength() {
        return totallength;
    }

    public void setTotallength(int totallength) {
        this.totallength = totallength;
    }

    public List<OrderResSubBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderResSubBean> orders) {
        this.orders = orders == null ? new ArrayList<>() : orders;
    }
}
