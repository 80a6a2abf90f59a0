/*
 * Binds a response holding a service id and a list of FillContent items through fastjson; the list
 * has no default, so getFillContents returns null when the key is absent.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.FillContent;

import java.util.List;

@Keep
public class PinSearchData {

    @JSONField(name = "fillContents")
    private List<FillContent> fillContents;

    @JSONField(name = "srvId")
    private String srvId;

    public List<FillContent> getFillContents() {
        return fillContents;
    }

    public String getSrvId() {
        return srvId;
    }

    public void setFillContents(List<FillContent> fillContents) {
        this.fillContents = fillContents;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

}
