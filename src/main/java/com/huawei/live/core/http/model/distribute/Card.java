/*
 * Holds one distribution card as read from JSON. It carries identifiers (cardId, apsTraceId,
 * channelId), display text and images (title, subtitle, logo, logoPath), a "more" link with its
 * name, partner parameter values and a style object. Unlike its neighbours it overrides neither
 * equals nor hashCode, so two Card instances are equal only when they are the same object, and any
 * map or set keyed on cards works by identity. Its fields are private, and fastjson binds them by
 * the names given in their annotations.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class Card {
    @JSONField(name = "cardId")
    private String cardId;
    @JSONField(name = "apsTraceId")
    private String apsTraceId;
    @JSONField(name = "channelId")
    private String channelId;
    /**
     * List of partner parameters; it stays null when the key is absent from the JSON.
     */
    @JSONField(name = "partnerParamValue")
    private List<PartnerParamValue> partnerParamValue;
    @JSONField(name = "moreLink")
    private LinkInfo moreLink;
    @JSONField(name = "logo")
    private String logo;
    @JSONField(name = "moreLinkName")
    private String moreLinkName;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "logoPath")
    private String logoPath;
    /**
     * The JSON key is all lower case, "subtitle", while the field and its accessors use subTitle.
     * Changing the annotation value would stop this key from binding.
     */
    @JSONField(name = "subtitle")
    private String subTitle;
    /**
     * CardStyle is package-private and declares no fields, so this object carries no style values.
     */
    @JSONField(name = "cardStyle")
    private CardStyle cardStyle;

    public String getCardId() {
        return cardId;
    }

    public String getApsTraceId() {
        return apsTraceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<PartnerParamValue> getPartnerParamValue() {
        return partnerParamValue;
    }

    public LinkInfo getMoreLink() {
        return moreLink;
    }

    public String getLogo() {
        return logo;
    }

    public String getMoreLinkName() {
        return moreLinkName;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public CardStyle getCardStyle() {
        return cardStyle;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setApsTraceId(String apsTraceId) {
        this.apsTraceId = apsTraceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPartnerParamValue(List<PartnerParamValue> partnerParamValue) {
        this.partnerParamValue = partnerParamValue;
    }

    public void setMoreLink(LinkInfo moreLink) {
        this.moreLink = moreLink;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMoreLinkName(String moreLinkName) {
        this.moreLinkName = moreLinkName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setCardStyle(CardStyle cardStyle) {
        this.cardStyle = cardStyle;
    }
}
