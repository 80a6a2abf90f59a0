package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class OrderGroupBean {

    @JSONField(name = "groupname")
    private String groupName;

    /**
     * The show flag is a string, not a boolean, and whatever the server sends is stored unchanged.
     */
    @JSONField(name = "isshow")
    private String isShow;

    @JSONField(name = "img")
    private String img;

    @JSONField(name = "data")
    private List<OrderGroupDataBean> data;

    /**
     * getter
     *
     * @return String
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * setter
     *
     * @param groupName 待定数据
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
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
     * @return List
     */
    public List<OrderGroupDataBean> getData() {
        // Returns the stored list itself, not a copy. It is null when "data" was absent.
        return data;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getIsShow() {
        return isShow;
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
     * setter
     *
     * @param data 待定数据
     */
    public void setData(List<OrderGroupDataBean> data) {
        this.data = data;
    }
}
