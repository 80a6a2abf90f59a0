package com.huawei.lifeservice.basefunction.controller.corp.bean;

import java.util.List;

/**
 * The order groups answer: code "200" with the groups in contents, or another code with a message
 * for the user.
 */
public class OrderGroupResBean {
    private String code;

    private String msg;

    private List<OrderGroupBean> contents;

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

    public List<OrderGroupBean> getContents() {
        return contents;
    }

    public void setContents(List<OrderGroupBean> contents) {
        this.contents = contents;
    }
}
