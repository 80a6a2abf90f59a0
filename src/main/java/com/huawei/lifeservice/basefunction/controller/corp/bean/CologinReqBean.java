/*
 * Request bean that adds six cologin strings to what BaseCommReqBean carries. Every set_/get_ pair
 * only stores or returns its field, with no trimming or validation, so an unset field reads as
 * null.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class CologinReqBean extends BaseCommReqBean {

    private String cologin_uid;
    private String cologin_token;
    private String cologin_source;
    private String cologin_nick;
    private String cologin_figure;
    // 授权码
    private String cologin_code;

    /**
     * Accessors keep the underscored field names (set_cologin_uid rather than setCologinUid), so
     * code that finds properties by name must use them as they stand.
     */
    public void set_cologin_uid(String uid) {
        this.cologin_uid = uid;
    }

    public String get_cologin_uid() {
        return this.cologin_uid;
    }

    public void set_cologin_token(String token) {
        this.cologin_token = token;
    }

    public String get_cologin_token() {
        return this.cologin_token;
    }

    public void set_cologin_source(String source) {
        this.cologin_source = source;
    }

    public String get_cologin_source() {
        return this.cologin_source;
    }

    public void set_cologin_nick(String cologin_nick) {
        this.cologin_nick = cologin_nick;
    }

    public String get_cologin_nick() {
        return this.cologin_nick;
    }

    public void set_cologin_figure(String cologin_figure) {
        this.cologin_figure = cologin_figure;
    }

    public String get_cologin_figure() {
        return this.cologin_figure;
    }

    /**
     * Stored as given; nothing here checks the code against the uid, token or source.
     */
    public void set_cologin_code(String cologin_code) {
        this.cologin_code = cologin_code;
    }

    public String get_cologin_code() {
        return this.cologin_code;
    }

}
