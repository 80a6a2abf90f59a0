/*
 * Holds one action parsed from JSON with fastjson: a label, a link of type LinkInfoForDistribute,
 * and a list of integers under linkExecOrder. @Keep keeps the class and its members through code
 * shrinking, so the JSON field mapping can still find them.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 动作数据结构
 * <br>&nbsp;</br>
 */
@Keep
public class Action {

    @JSONField (name = "label")
    private String label;

    @JSONField (name = "link")
    private LinkInfoForDistribute link;

    @JSONField (name = "linkExecOrder")
    private List<Integer> linkExecOrder;

    public Action() {
        super();
    }

    public String getLabel() {
        return label;
    }

    public LinkInfoForDistribute getLink() {
        return link;
    }

    public List<Integer> getLinkExecOrder() {
        return linkExecOrder;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(LinkInfoForDistribute link) {
        this.link = link;
    }

    public void setLinkExecOrder(List<Integer> linkExecOrder) {
        this.linkExecOrder = linkExecOrder;
    }

}
