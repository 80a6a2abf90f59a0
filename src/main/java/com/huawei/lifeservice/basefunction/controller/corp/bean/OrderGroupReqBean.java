/*
 * Adds account, sessionKey and appOrigin strings to BaseCommReqBean for an order group request;
 * the accessors pass values through unchanged, and unset fields stay null.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class OrderGroupReqBean extends BaseCommReqBean {
    
    private String account;
    
    private String sessionKey;
    
    /**
     * A free string; nothing here limits its values.
     */
    private String appOrigin;
    
    public String getAccount() {
        return account;
    }
    
    public void setAccount(String account) {
        this.account = account;
    }
    
    public String getAppOrigin() {
        return appOrigin;
    }
    
    public void setAppOrigin(String appOrigin) {
        this.appOrigin = appOrigin;
    }
    
    public String getSessionKey() {
        return sessionKey;
    }
    
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
