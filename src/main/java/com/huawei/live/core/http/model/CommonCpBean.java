/*
 * JSON holder for a titled block of entries: a title, a "more" link text with its fn value, and a
 * list of entry objects. Accessors are written by hand and only read or assign the fields.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 公共配置cp数据对象
 *
 */
@Keep
public class CommonCpBean {

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "moreFn")
    private String moreFn;

    @JSONField(name = "moreText")
    private String moreText;

    /**
     * Has no default value, so it is null when the JSON has no cpObjList key.
     */
    @JSONField(name = "cpObjList")
    private List<CommonCpListBean> cpObjList;

    public String getTitle() {
        return title;
    }

    public String getMoreFn() {
        return moreFn;
    }

    public String getMoreText() {
        return moreText;
    }

    /**
     * Hands out the stored list itself, so callers that change it also change this object.
     */
    public List<CommonCpListBean> getCpObjList() {
        return cpObjList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreFn(String moreFn) {
        this.moreFn = moreFn;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setCpObjList(List<CommonCpListBean> cpObjList) {
        this.cpObjList = cpObjList;
    }
}
