/*
 * Fastjson model of an action: a label, a LinkInfo target and an integer list linkExecOrder.
 * equals and hashCode use the same three fields, null-safely, so equal actions hash alike and can
 * serve as set members or map keys.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class Action {
    @JSONField(name = "label")
    private String label;
    @JSONField(name = "link")
    private LinkInfo link;
    @JSONField(name = "linkExecOrder")
    private List<Integer> linkExecOrder;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(LinkInfo link) {
        this.link = link;
    }

    public void setLinkExecOrder(List<Integer> linkExecOrder) {
        this.linkExecOrder = linkExecOrder;
    }

    /**
     * equals asks the other object's canEqual about this, so a subclass that overrides canEqual
     * can refuse equality with a plain Action and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Action;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Action)) {
            return false;
        } else {
            Action other = (Action)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Leaving the labelled block means the links match (both null or equal); falling
                // through to the return means they differ.
                checkLink: {
                    Object this$link = this.getLink();
                    Object other$link = other.getLink();
                    if (this$link == null) {
                        if (other$link == null) {
                            break checkLink;
                        }
                    } else if (this$link.equals(other$link)) {
                        break checkLink;
                    }

                    return false;
                }

                // List equality is order-sensitive, so [1, 2] and [2, 1] make two actions unequal.
                Object this$linkExecOrder = this.getLinkExecOrder();
                Object other$linkExecOrder = other.getLinkExecOrder();
                if (this$linkExecOrder == null) {
                    if (other$linkExecOrder != null) {
                        return false;
                    }
                } else if (!this$linkExecOrder.equals(other$linkExecOrder)) {
                    return false;
                }

                Object this$label = this.getLabel();
                Object other$label = other.getLabel();
                if (this$label == null) {
                    return other$label == null;
                } else return this$label.equals(other$label);
            }
        }
    }

    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds its hash, or 43 for null;
        // with all three null: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642. Overflow wraps
        // silently.
        int result = 1;
        Object $link = this.getLink();
        result = result * 59 + ($link == null ? 43 : $link.hashCode());
        Object $linkExecOrder = this.getLinkExecOrder();
        result = result * 59 + ($linkExecOrder == null ? 43 : $linkExecOrder.hashCode());
        Object $label = this.getLabel();
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        return result;
    }

    public LinkInfo getLink() {
        return this.link;
    }

    public List<Integer> getLinkExecOrder() {
        return this.linkExecOrder;
    }

    public String getLabel() {
        return this.label;
    }
}
