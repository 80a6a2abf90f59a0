/*
 * Adds a public did string to BaseCommReqBean, readable directly or through its accessors.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class ServiceRegReqBean extends BaseCommReqBean {

    public String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

}
