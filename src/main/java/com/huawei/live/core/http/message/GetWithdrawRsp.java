/*
 * Carries the single "promotionOrderNo" string from the withdraw code response; fastjson binds it,
 * and it stays null when the key is absent.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取折现码接口响应
 *
 */
@Keep
public class GetWithdrawRsp extends ServerResponse {
    @JSONField(name = "promotionOrderNo")
    private String promotionOrderNo;

    public String getPromotionOrderNo() {
        return promotionOrderNo;
    }

    public void setPromotionOrderNo(String promotionOrderNo) {
        this.promotionOrderNo = promotionOrderNo;
    }
}
