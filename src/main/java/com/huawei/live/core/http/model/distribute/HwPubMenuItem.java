/*
 * Models one menu entry parsed by fastjson: a name map, a value, an HwPubLinkInfo target, an int
 * type, nested HwPubSubMenuItem entries and an extension map. Plain getters and setters expose
 * each field without extra logic.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.HwPubSubMenuItem;

import java.util.List;
import java.util.Map;

/**
 * 联播菜单
 */
@Keep
public class HwPubMenuItem {
    /**
     * 菜单名称
     */
    @JSONField(name = "name")
    private Map<String, String> name;

    /**
     * 菜单值
     */
    @JSONField(name = "val")
    private String value;

    /**
     * 菜单跳转链接
     */
    @JSONField(name = "linkInfo")
    private HwPubLinkInfo linkInfo;

    /**
     * 菜单类型
     */
    @JSONField(name = "type")
    private int type;

    /**
     * 二级菜单
     */
    @JSONField(name = "subMenuItems")
    private List<HwPubSubMenuItem> subMenuItems;

    /**
     * 扩展字段
     */
    @JSONField(name = "ext")
    private Map<String, String> ext;

    public Map<String, String> getExt() {
        return ext;
    }

    public HwPubLinkInfo getLinkInfo() {
        return linkInfo;
    }

    public Map<String, String> getName() {
        return name;
    }

    /**
     * Null when the "subMenuItems" key is absent and no setter has run, so callers must check
     * before iterating.
     */
    public List<HwPubSubMenuItem> getSubMenuItems() {
        return subMenuItems;
    }

    /**
     * Defaults to 0 when the "type" key is missing, because the field is a primitive int.
     */
    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the given map reference without copying, so later changes the caller makes to that
     * map show through getExt.
     */
    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setLinkInfo(HwPubLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setSubMenuItems(List<HwPubSubMenuItem> subMenuItems) {
        this.subMenuItems = subMenuItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
