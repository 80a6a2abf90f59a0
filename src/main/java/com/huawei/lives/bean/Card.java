/*
 * Plain data holder for a card read from JSON with fastjson. Each field is bound by its @JSONField
 * name and exposed through a getter and setter pair, with no logic of its own. @Keep stops code
 * shrinking from removing or renaming the members that the JSON mapping relies on.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Card
 */
@Keep
public class Card {

    @JSONField(name = "cardId")
    private String cardId;

    /**
     * The JSON key is "subtitle" while the Java property is cardSubtitle. Renaming the field
     * leaves the wire name unchanged, but changing this annotation changes it.
     */
    @JSONField(name = "subtitle")
    private String cardSubtitle;

    /**
     * The type is Integer rather than int, so a card whose JSON lacks cardType leaves null here,
     * and callers must unbox it with care.
     */
    @JSONField(name = "cardType")
    private Integer cardType;

    @JSONField(name = "channelId")
    private String channelId;

    @JSONField(name = "creativeStyle")
    private String creativeStyle;

    @JSONField(name = "requestId")
    private String requestId;

    @JSONField(name = "slotId")
    private String slotId;

    @JSONField(name = "title")
    private String title;

    public Card() {
        super();
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public Integer getCardType() {
        return cardType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCreativeStyle() {
        return creativeStyle;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getTitle() {
        return title;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardSubtitle(String cardSubtitle) {
        this.cardSubtitle = cardSubtitle;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreativeStyle(String creativeStyle) {
        this.creativeStyle = creativeStyle;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
