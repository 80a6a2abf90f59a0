package com.huawei.lifeservice.basefunction.controller.corp.bean;

/**
 * Fields every lifeservice request body carries (serialised with fastjson). source names the entry
 * that started the request (the "source" parameter of the opening link).
 */
public class BaseCommReqBean {

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
