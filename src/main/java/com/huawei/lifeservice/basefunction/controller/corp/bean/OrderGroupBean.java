package com.huawei.lifeservice.basefunction.controller.corp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the order groups answer: its entries, shown only when isshow is "1". data is an
 * empty list, not null, when the answer holds none.
 */
public class OrderGroupBean {
    private String title;

    private String isshow;

    private List<OrderGroupDataBean> data = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public List<OrderGroupDataBean> getData() {
        return data;
    }

    public void setData(List<OrderGroupDataBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }
}
