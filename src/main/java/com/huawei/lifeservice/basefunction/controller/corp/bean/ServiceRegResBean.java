/*
 * Wraps one int resultcode, public and with accessors, that reads as 0 until set.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class ServiceRegResBean {
    public int resultcode;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }
}
