/*
 * Describes a jump target: a numeric type, a value string and an extension map. The fields are
 * public and there are getters but no setters.
 */
package com.huawei.live.core.http.model.distribute;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 跳转的链接信息
 */
public class HwPubLinkInfo {
    /**
     * 跳转类型
     */
    @JSONField(name = "linkType")
    public int linkType;

    /**
     * 跳转值
     */
    @JSONField(name = "value")
    public String value;

    /**
     * 扩展信息
     */
    @JSONField(name = "extMsg")
    public Map<String, String> extMsg;

    public Map<String, String> getExtMsg() {
        return extMsg;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getValue() {
        return value;
    }
}
