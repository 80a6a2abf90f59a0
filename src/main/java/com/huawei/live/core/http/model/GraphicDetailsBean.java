/*
 * Holds one graphic-and-text detail, description text, an fn value, an image URL, and background
 * and description colors, each a string under a JSON key of the same name with plain accessors.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 图文详情
 */
@Keep
public class GraphicDetailsBean {
    @JSONField(name = "desc")
    private String desc;

    /**
     * fn here is a plain string, not the Fn type; this class does not parse it.
     */
    @JSONField(name = "fn")
    private String fn;

    @JSONField(name = "imgUrl")
    private String imgUrl;

    /**
     * Colors stay strings; no format check or parsing happens here.
     */
    @JSONField(name = "bgColor")
    private String bgColor;

    @JSONField(name = "descColor")
    private String descColor;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }
}
