package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class OrderGroupDataBean {

    @JSONField(name = "title")
    private String title;
    @JSONField(name = "img")
    private String img;
    @JSONField(name = "client_id")
    private String clientId;
    /**
     * Uses the same "isshow" key and string type as the flag in OrderGroupBean.
     */
    @JSONField(name = "isshow")
    private String isShow;

    /**
     * List of strings bound from "fnlist". It stays null if the key is missing.
     */
    @JSONField(name = "fnlist")
    private List<String> fnList;
    @JSONField(name = "readpoint")
    private String readPoint;
    @JSONField(name = "dealtype")
    private String dealType;
    @JSONField(name = "backorderurl")
    private String backOrderUrl;
    /**
     * The colour is kept as sent, with no format check.
     */
    @JSONField(name = "title_color")
    private String titleColor;

    /**
     * getter
     *
     * @return String
     */
    public String getDealType() {
        return dealType;
    }

    /**
     * setter
     *
     * @param dealType 待定数据
     */
    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getReadPoint() {
        return readPoint;
    }

    /**
     * setter
     *
     * @param readPoint 待定数据
     */
    public void setReadPoint(String readPoint) {
        this.readPoint = readPoint;
    }

    /**
     * setter
     *
     * @param title 待定数据
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setter
     *
     * @param img 待定数据
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * getter
     *
     * @return List
     */
    public List<String> getFnList() {
        // Returns the stored list, so changes made through it alter this bean.
        return fnList;
    }

    /**
     * setter
     *
     * @param fnList 待定数据
     */
    public void setFnList(List<String> fnList) {
        // Keeps the caller's list without copying it, so later changes by the caller show up here.
        this.fnList = fnList;
    }

    /**
     * setter
     *
     * @param clientId 待定数据
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * setter
     *
     * @param isShow 待定数据
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * setter
     *
     * @param titleColor 待定数据
     */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getTitleColor() {
        return titleColor;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getImg() {
        return img;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getBackOrderUrl() {
        return backOrderUrl;
    }

    /**
     * setter
     *
     * @param backOrderUrl 待定数据
     */
    public void setBackOrderUrl(String backOrderUrl) {
        this.backOrderUrl = backOrderUrl;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getIsShow() {
        return isShow;
    }
}
