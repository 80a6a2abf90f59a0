/*
 * Holds an action as read from JSON: a LinkInfo target, an ordered list of integers under
 * linkExecOrder, and a label. The fields are private and reached through getters and setters.
 * Equality and hashing cover all three fields. The list compares element by element in order, so
 * [1, 2] and [2, 1] differ.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class Action {
    /**
     * LinkInfo takes part in equals and hashCode through whatever equals and hashCode LinkInfo
     * itself defines.
     */
    @JSONField(name = "link")
    private LinkInfo link;
    @JSONField(name = "linkExecOrder")
    private List<Integer> linkExecOrder;
    @JSONField(name = "label")
    private String label;

    public LinkInfo getLink() {
        return this.link;
    }

    public List<Integer> getLinkExecOrder() {
        return this.linkExecOrder;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLink(LinkInfo link) {
        this.link = link;
    }

    public void setLinkExecOrder(List<Integer> linkExecOrder) {
        this.linkExecOrder = linkExecOrder;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Action)) {
            return false;
        }
        Action action = (Action) o;
        // Lets the other side reject the match, keeping equals symmetric if a subclass narrows
        // canEqual.
        if (!action.canEqual(this)) {
            return false;
        }
        LinkInfo link = getLink();
        LinkInfo link2 = action.getLink();
        if (link != null ? !link.equals(link2) : link2 != null) {
            return false;
        }
        List<Integer> linkExecOrder = getLinkExecOrder();
        List<Integer> linkExecOrder2 = action.getLinkExecOrder();
        if (linkExecOrder != null ? !linkExecOrder.equals(linkExecOrder2) : linkExecOrder2 != null) {
            return false;
        }
        String label = getLabel();
        String label2 = action.getLabel();
        return label != null ? label.equals(label2) : label2 == null;
    }

    public boolean canEqual(Object other) {
        return other instanceof Action;
    }

    @Override
    public int hashCode() {
        LinkInfo link = getLink();
        int result = 43;
        // Same 59-multiplier fold in the order link, linkExecOrder, label; with all three null the
        // result is ((43+59)*59 + 43)*59 + 43 = 357642.
        int result2 = ((link == null ? 43 : link.hashCode()) + 59) * 59;
        List<Integer> linkExecOrder = getLinkExecOrder();
        int result3 = (result2 + (linkExecOrder == null ? 43 : linkExecOrder.hashCode())) * 59;
        String label = getLabel();
        int i = result3;
        if (label != null) {
            result = label.hashCode();
        }
        return i + result;
    }
}
