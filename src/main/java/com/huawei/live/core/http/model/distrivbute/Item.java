/*
 * Fastjson model identifying an item by three strings: itemId, srvId and nitemId. equals and
 * hashCode use all three, null-safely and in the same order, so equal items hash alike and work as
 * set members or map keys.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Item {
    /**
     * Stored as a string, so ids such as "01" and "1" stay distinct in equals.
     */
    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "srvId")
    private String srvId;
    @JSONField(name = "nitemId")
    private String nitemId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNitemId(String nitemId) {
        this.nitemId = nitemId;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    /**
     * equals asks the other object's canEqual about this, so a subclass that overrides it can
     * refuse equality with a plain Item and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Item;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Item)) {
            return false;
        } else {
            Item other = (Item)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Leaving the labelled block means the itemIds match (both null or equal); falling
                // through returns false.
                checkItemId: {
                    Object this$itemId = this.getItemId();
                    Object other$itemId = other.getItemId();
                    if (this$itemId == null) {
                        if (other$itemId == null) {
                            break checkItemId;
                        }
                    } else if (this$itemId.equals(other$itemId)) {
                        break checkItemId;
                    }

                    return false;
                }

                // Same null-safe rule as the block above, written as early returns: a null srvId
                // matches only a null srvId.
                Object this$srvId = this.getSrvId();
                Object other$srvId = other.getSrvId();
                if (this$srvId == null) {
                    if (other$srvId != null) {
                        return false;
                    }
                } else if (!this$srvId.equals(other$srvId)) {
                    return false;
                }

                // The last field's comparison is returned directly, so an item equals another only
                // if all three strings match.
                Object this$nitemId = this.getNitemId();
                Object other$nitemId = other.getNitemId();
                if (this$nitemId == null) {
                    return other$nitemId == null;
                } else return this$nitemId.equals(other$nitemId);
            }
        }
    }

    /**
     * Example: itemId "a" (hash 97), others null: 1*59+97=156, 156*59+43=9247, 9247*59+43=545616;
     * all three null gives 357642.
     */
    public int hashCode() {
        int result = 1;
        Object $itemId = this.getItemId();
        result = result * 59 + ($itemId == null ? 43 : $itemId.hashCode());
        Object $srvId = this.getSrvId();
        result = result * 59 + ($srvId == null ? 43 : $srvId.hashCode());
        Object $nitemId = this.getNitemId();
        result = result * 59 + ($nitemId == null ? 43 : $nitemId.hashCode());
        return result;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getSrvId() {
        return this.srvId;
    }

    public String getNitemId() {
        return this.nitemId;
    }
}
