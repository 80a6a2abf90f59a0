/*
 * Carries a fill-ad response parsed from JSON with fastjson: a response code and message, one
 * Card, a list of Material entries and a position id. The content string is separate from these
 * and is what toString returns. Logging the object therefore prints only content, not the parsed
 * data.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 填充广告数据结构
 */

@Keep
public class FillAdContent {
    /**
     * 响应码
     */
    @JSONField(name = "code")
    private String code;

    /**
     * 消息
     */
    @JSONField(name = "message")
    private String message;

    /**
     * 卡片信息
     */
    @JSONField(name = "cardInfo")
    private Card cardInfo;

    /**
     * 物料信息
     */
    @JSONField(name = "materials")
    private List<Material> materials;

    /**
     * 广告位id
     */
    @JSONField(name = "positionId")
    private String positionId;

    /**
     * 内容，toString时返回
     */
    public String content = "";

    public FillAdContent() {
        super();
    }

    public Card getCardInfo() {
        return cardInfo;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public String getMessage() {
        return message;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setCardInfo(Card cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {
        // Because content starts as the empty string, this returns "" rather than null until
        // setContent stores something else; setContent(null) makes it return null.
        return content;
    }

}
