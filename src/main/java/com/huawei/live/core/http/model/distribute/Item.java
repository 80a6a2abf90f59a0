/*
 * Identifies one entry by three string ids that fastjson maps from itemId, srvId and nitemId, and
 * treats two entries as equal only when all three ids match. Imp holds lists of these as items and
 * topItems, so this equality also decides how Imp.equals compares those lists element by element.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Declares no constructor, so the implicit no-argument one is what fastjson uses to create
 * instances.
 */
@Keep
public class Item {

    @JSONField(name = "itemId")
    private String itemId;

    @JSONField(name = "srvId")
    private String srvId;

    @JSONField(name = "nitemId")
    private String nitemId;

    public String getItemId() {
        return this.itemId;
    }

    public String getSrvId() {
        return this.srvId;
    }

    public String getNitemId() {
        return this.nitemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public void setNitemId(String nitemId) {
        this.nitemId = nitemId;
    }

    /**
     * Called on the other object inside equals, so a subclass can refuse equality with a plain
     * Item.
     */
    public boolean canEqual(Object other) {
        return other instanceof Item;
    }

    /**
     * Item objects with the same itemId but a different srvId or nitemId are unequal; all three
     * ids are compared null-safely, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Item)) {
            return false;
        }
        Item other = (Item) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String this$itemId = this.getItemId();
        String other$itemId = other.getItemId();
        if (this$itemId == null ? other$itemId != null : !this$itemId.equals(other$itemId)) {
            return false;
        }
        String this$srvId = this.getSrvId();
        String other$srvId = other.getSrvId();
        if (this$srvId == null ? other$srvId != null : !this$srvId.equals(other$srvId)) {
            return false;
        }
        String this$nitemId = this.getNitemId();
        String other$nitemId = other.getNitemId();
        if (this$nitemId == null ? other$nitemId != null : !this$nitemId.equals(other$nitemId)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same 59/43 scheme over itemId, srvId and nitemId; with all three null the result is
     * ((1*59+43)*59+43)*59+43 = 357642.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String $itemId = this.getItemId();
        result = result * PRIME + ($itemId == null ? 43 : $itemId.hashCode());
        String $srvId = this.getSrvId();
        result = result * PRIME + ($srvId == null ? 43 : $srvId.hashCode());
        String $nitemId = this.getNitemId();
        result = result * PRIME + ($nitemId == null ? 43 : $nitemId.hashCode());
        return result;
    }
}
