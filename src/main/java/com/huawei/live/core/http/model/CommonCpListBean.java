/*
 * JSON holder for a single entry of that block. Its string fields cover titles, images, intro
 * text, a special description, fn and "more" values and a detail string, and a boolean flag says
 * whether it is shown. Each accessor only reads or assigns its field.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 公共配置coop列表数据对象
 *
 */
@Keep
public class CommonCpListBean {

    @JSONField(name = "titleImg")
    private String titleImg;

    @JSONField(name = "titleName")
    private String titleName;

    @JSONField(name = "img")
    private String img;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "intro")
    private String intro;

    @JSONField(name = "specialDesc")
    private String specialDesc;

    @JSONField(name = "fn")
    private String fn;

    @JSONField(name = "moreFn")
    private String moreFn;

    @JSONField(name = "moreText")
    private String moreText;

    /**
     * Typed as a plain String, so whatever the JSON puts under detailObj stays as text in this
     * field.
     */
    @JSONField(name = "detailObj")
    private String detailObj;

    /**
     * Stays false when the key is missing. The annotation sets the JSON key to "isShow", even
     * though the accessors are named isShow() and setShow().
     */
    @JSONField(name = "isShow")
    private boolean isShow;

    public String getTitle() {
        return title;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getFn() {
        return fn;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getDetailObj() {
        return detailObj;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getMoreFn() {
        return moreFn;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    /**
     * Boolean getter that uses the "is" prefix, so there is no getShow method.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDetailObj(String detailObj) {
        this.detailObj = detailObj;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setMoreFn(String moreFn) {
        this.moreFn = moreFn;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = specialDesc;
    }

    /**
     * The setter drops the "is" prefix: setShow pairs with isShow().
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
