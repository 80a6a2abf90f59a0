/*
 * Extends BaseCommReqBean with account, dealid and access_token strings for an order success
 * request; each pair of accessors only stores or returns its field, so unset values read as null.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class OrderSuccessReqBean extends BaseCommReqBean {

    private String account;

    private String dealid;

    private String access_token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDealid() {
        return dealid;
    }

    public void setDealid(String dealid) {
        this.dealid = dealid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
