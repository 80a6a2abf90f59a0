/*
 * Describes one order group entry as nine strings, each with a getter and setter that store and
 * return the value unchanged, so an unset field reads as null.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class OrderGroupDataBean {

    private String backorderurl;

    private String title;

    /**
     * The colour is kept as text, and no format is checked here.
     */
    private String title_color;

    /**
     * Kept as a String rather than a boolean, so whatever text the source supplies is stored
     * unparsed and callers must interpret it.
     */
    private String isshow;

    private String dealtype;

    private String client_id;

    private String img;

    /**
     * Stored and returned exactly as received, with no meaning given to it here.
     */
    private String fn;

    /**
     * Also free text, read by callers rather than parsed here.
     */
    private String readpoint;

    public String getBackorderurl() {
        return backorderurl;
    }

    public void setBackorderurl(String backorderurl) {
        this.backorderurl = backorderurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getDealtype() {
        return dealtype;
    }

    public void setDealtype(String dealtype) {
        this.dealtype = dealtype;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getReadpoint() {
        return readpoint;
    }

    public void setReadpoint(String readpoint) {
        this.readpoint = readpoint;
    }

}
