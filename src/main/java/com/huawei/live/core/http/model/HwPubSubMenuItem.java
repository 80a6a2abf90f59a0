/*
 * Describes one submenu entry as fastjson reads it: an int type, an ext map, a name map, the JSON
 * key val stored in value, and a nested HwPubLinkInfo. The methods do only plain field access.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.HwPubLinkInfo;

import java.util.Map;

@Keep
public class HwPubSubMenuItem {
    @JSONField(name = "type")
    private int type;

    @JSONField(name = "ext")
    private Map<String, String> ext;

    @JSONField(name = "name")
    private Map<String, String> name;

    /**
     * The JSON key is val while the Java property is value, so anything that reads or writes this
     * entry by key name must use val.
     */
    @JSONField(name = "val")
    private String value;

    @JSONField(name = "linkInfo")
    private HwPubLinkInfo linkInfo;

    public Map<String, String> getExt() {
        return this.ext;
    }

    public HwPubLinkInfo getLinkInfo() {
        return this.linkInfo;
    }

    public Map<String, String> getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setLinkInfo(HwPubLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
