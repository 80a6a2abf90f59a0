/*
 * Groups a component's ad slots as read from JSON: a position id, a component info id and a list
 * of ComponentAdInfo entries. Equality and hashing compare the two ids and then the list. The
 * list's equals and hashCode walk the entries in order using ComponentAdInfo's own methods, so a
 * reordered list is a different value. A null list equals only a null list, and an empty list is
 * not equal to null.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class ComponentAds {
    /**
     * Entries keep the order of the JSON array, and that order is part of equality.
     */
    @JSONField(name = "componentAdInfos")
    private List<ComponentAdInfo> componentAdInfos;
    @JSONField(name = "componentInfoId")
    private String componentInfoId;
    @JSONField(name = "positionId")
    private String positionId;

    public String getPositionId() {
        return positionId;
    }

    public String getComponentInfoId() {
        return componentInfoId;
    }

    public List<ComponentAdInfo> getComponentAdInfos() {
        return componentAdInfos;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setComponentInfoId(String componentInfoId) {
        this.componentInfoId = componentInfoId;
    }

    public void setComponentAdInfos(List<ComponentAdInfo> componentAdInfos) {
        this.componentAdInfos = componentAdInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ComponentAds)) {
            return false;
        }
        ComponentAds componentAds = (ComponentAds) o;
        if (!componentAds.canEqual(this)) {
            return false;
        }
        // Fields are compared in an order different from their declaration: positionId,
        // componentInfoId, then the list; hashCode uses the same order.
        String positionId = getPositionId();
        String positionId2 = componentAds.getPositionId();
        if (positionId != null ? !positionId.equals(positionId2) : positionId2 != null) {
            return false;
        }
        String componentInfoId = getComponentInfoId();
        String componentInfoId2 = componentAds.getComponentInfoId();
        if (componentInfoId != null ? !componentInfoId.equals(componentInfoId2) : componentInfoId2 != null) {
            return false;
        }
        List<ComponentAdInfo> componentAdInfos = getComponentAdInfos();
        List<ComponentAdInfo> componentAdInfos2 = componentAds.getComponentAdInfos();
        return componentAdInfos != null ? componentAdInfos.equals(componentAdInfos2) : componentAdInfos2 == null;
    }

    public boolean canEqual(Object other) {
        return other instanceof ComponentAds;
    }

    @Override
    public int hashCode() {
        String positionId = getPositionId();
        int result = 43;
        // The first term is the positionId hash plus 59, or 102 when it is null. With all three
        // fields null the result is ((102*59) + 43)*59 + 43 = 357642.
        int result2 = (positionId == null ? 43 : positionId.hashCode()) + 59;
        String componentInfoId = getComponentInfoId();
        int result3 = result2 * 59;
        if (componentInfoId != null) {
            result = componentInfoId.hashCode();
        }
        int result4 = result3 + result;
        List<ComponentAdInfo> componentAdInfos = getComponentAdInfos();
        return result4 * 59 + (componentAdInfos == null ? 43 : componentAdInfos.hashCode());
    }
}
