/*
 * Holds the data behind a recommendation dialog: a list of Material items and a Card. Both are
 * stored and returned exactly as given, and @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.huawei.lives.recommend;

import androidx.annotation.Keep;

import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.Material;

import java.util.List;

/**
 * 通用推荐弹窗bean
 *
 */
@Keep
public class RecommendDialogBean {
    /**
     * 推荐内容
     */
    private List<Material> materials;
    /**
     * 卡片信息
     */
    private Card cardInfo;

    public Card getCardInfo() {
        return cardInfo;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setCardInfo(Card cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }
}
