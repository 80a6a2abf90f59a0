/*
 * Models one row of the service ranking list on the search guide page. A row holds either a
 * Material or a Card with its position flags. SRV_TITLE_TYPE and SRV_TYPE are the values itemType
 * is meant to take, and -1 means unset. All six fields take part in equals and hashCode. Changing
 * any field after an instance is placed in a hash-based collection changes its hash.
 */
package com.huawei.lives.ui.model.search;

import androidx.annotation.Keep;

import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.Material;

@Keep
public class SearchGuideSrvRankingItemModel {
    public static final int SRV_TITLE_TYPE = 0;

    public static final int SRV_TYPE = 1;

    private Card cardInfo;

    private String index;

    /**
     * Boolean wrappers let a setter store null. equals and hashCode treat null as distinct from
     * false.
     */
    private Boolean isEnd = false;

    private Boolean isFirst = false;

    private int itemType = -1;

    private Material material;

    public SearchGuideSrvRankingItemModel() {
        super();
    }

    /**
     * With a null material the early return leaves material at its default null, so the result is
     * the same as assigning it. itemType stays -1.
     */
    public SearchGuideSrvRankingItemModel(final Material material) {
        if (material == null) {
            return;
        }
        this.material = material;
    }

    /**
     * Leaves material and index null and isEnd false. isFirst may be passed as null.
     */
    public SearchGuideSrvRankingItemModel(final int itemType, final Boolean isFirst, final Card cardInfo) {
        this.itemType = itemType;
        this.isFirst = isFirst;
        this.cardInfo = cardInfo;
    }

    public boolean canEqual(final Object other) {
        return other instanceof SearchGuideSrvRankingItemModel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchGuideSrvRankingItemModel)) {
            return false;
        }
        final SearchGuideSrvRankingItemModel other = (SearchGuideSrvRankingItemModel) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // itemType is an int, so it is compared by value before the object fields.
        if (getItemType() != other.getItemType()) {
            return false;
        }
        final Object this$material = getMaterial();
        final Object other$material = other.getMaterial();
        if (this$material == null ? other$material != null : !this$material.equals(other$material)) {
            return false;
        }
        final Object this$isFirst = getIsFirst();
        final Object other$isFirst = other.getIsFirst();
        if (this$isFirst == null ? other$isFirst != null : !this$isFirst.equals(other$isFirst)) {
            return false;
        }
        final Object this$isEnd = getIsEnd();
        final Object other$isEnd = other.getIsEnd();
        if (this$isEnd == null ? other$isEnd != null : !this$isEnd.equals(other$isEnd)) {
            return false;
        }
        final Object this$index = getIndex();
        final Object other$index = other.getIndex();
        if (this$index == null ? other$index != null : !this$index.equals(other$index)) {
            return false;
        }
        final Object this$cardInfo = getCardInfo();
        final Object other$cardInfo = other.getCardInfo();
        if (this$cardInfo == null ? other$cardInfo != null : !this$cardInfo.equals(other$cardInfo)) {
            return false;
        }
        return true;
    }

    public Card getCardInfo() {
        return cardInfo;
    }

    public String getIndex() {
        return index;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Boolean getIsFirst() {
        return isFirst;
    }

    public int getItemType() {
        return itemType;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The int itemType is added as is. For example, the default -1 gives 1*59-1=58 after this
        // step.
        result = result * PRIME + getItemType();
        final Object $material = getMaterial();
        result = result * PRIME + ($material == null ? 43 : $material.hashCode());
        final Object $isFirst = getIsFirst();
        // Boolean.hashCode gives 1231 for true and 1237 for false, and 43 stands for null. This is
        // why these three cases hash differently.
        result = result * PRIME + ($isFirst == null ? 43 : $isFirst.hashCode());
        final Object $isEnd = getIsEnd();
        result = result * PRIME + ($isEnd == null ? 43 : $isEnd.hashCode());
        final Object $index = getIndex();
        result = result * PRIME + ($index == null ? 43 : $index.hashCode());
        final Object $cardInfo = getCardInfo();
        result = result * PRIME + ($cardInfo == null ? 43 : $cardInfo.hashCode());
        return result;
    }

    public void setCardInfo(final Card cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setIndex(final String index) {
        this.index = index;
    }

    public void setIsEnd(final Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsFirst(final Boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setItemType(final int itemType) {
        this.itemType = itemType;
    }

    public void setMaterial(final Material material) {
        this.material = material;
    }
}
