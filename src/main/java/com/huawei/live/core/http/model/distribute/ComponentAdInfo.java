/*
 * Holds one ad-slot entry of a component as read from JSON: an int position, a slot id and a type
 * string. Equality and hashing cover all three fields, and ComponentAds relies on them when
 * comparing its lists.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ComponentAdInfo {
    @JSONField(name = "position")
    private int position;
    @JSONField(name = "slotId")
    private String slotId;
    @JSONField(name = "type")
    private String type;

    public int getPosition() {
        return position;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ComponentAdInfo)) {
            return false;
        }
        ComponentAdInfo componentAdInfo = (ComponentAdInfo) o;
        if (!componentAdInfo.canEqual(this)) {
            return false;
        }
        String slotId = getSlotId();
        String slotId2 = componentAdInfo.getSlotId();
        if (slotId != null ? !slotId.equals(slotId2) : slotId2 != null) {
            return false;
        }
        String type = getType();
        String type2 = componentAdInfo.getType();
        if (type != null ? !type.equals(type2) : type2 != null) {
            return false;
        }
        // position is checked last, after both strings, and hashCode likewise folds it in last.
        return getPosition() == componentAdInfo.getPosition();
    }

    public boolean canEqual(Object other) {
        return other instanceof ComponentAdInfo;
    }

    @Override
    public int hashCode() {
        String slotId = getSlotId();
        int result = 43;
        // Folds in the order slotId, type, position, with 43 standing for a null string. With both
        // strings null and position 3: ((43+59)*59 + 43)*59 + 3 = 357602.
        int result2 = (slotId == null ? 43 : slotId.hashCode()) + 59;
        String type = getType();
        int i = result2 * 59;
        if (type != null) {
            result = type.hashCode();
        }
        return ((i + result) * 59) + getPosition();
    }
}
