/*
 * Fastjson model of a card: id, title and subtitle, style, logo and logo path, a "more" link with
 * its name, channel id, partner parameter values and a trace id. It has only setters and getters
 * and no equals or hashCode, so two cards are equal only when they are the same object.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class Card {
    @JSONField(name = "cardId")
    private String cardId;
    @JSONField(name = "title")
    private String title;
    /**
     * The JSON key is all lower case ("subtitle") while the field is subTitle; the annotation
     * carries the mapping.
     */
    @JSONField(name = "subtitle")
    private String subTitle;
    /**
     * CardStyle declares no fields, so none of the JSON under cardStyle can be read back from it.
     */
    @JSONField(name = "cardStyle")
    private CardStyle cardStyle;
    @JSONField(name = "logo")
    private String logo;
    @JSONField(name = "logoPath")
    private String logoPath;
    @JSONField(name = "moreLinkName")
    private String moreLinkName;
    /**
     * Same LinkInfo type as Action.link, so a card's "more" target uses the web, native-app and
     * quick-app forms.
     */
    @JSONField(name = "moreLink")
    private LinkInfo moreLink;
    @JSONField(name = "channelId")
    private String channelId;
    /**
     * Null when the key is absent, so callers should check before iterating.
     */
    @JSONField(name = "partnerParamValue")
    private List<PartnerParamValue> partnerParamValue;
    @JSONField(name = "apsTraceId")
    private String apsTraceId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setCardStyle(CardStyle cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setMoreLinkName(String moreLinkName) {
        this.moreLinkName = moreLinkName;
    }

    public void setMoreLink(LinkInfo moreLink) {
        this.moreLink = moreLink;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPartnerParamValue(List<PartnerParamValue> partnerParamValue) {
        this.partnerParamValue = partnerParamValue;
    }

    public void setApsTraceId(String apsTraceId) {
        this.apsTraceId = apsTraceId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public CardStyle getCardStyle() {
        return cardStyle;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getMoreLinkName() {
        return moreLinkName;
    }

    public LinkInfo getMoreLink() {
        return moreLink;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<PartnerParamValue> getPartnerParamValue() {
        return partnerParamValue;
    }

    public String getApsTraceId() {
        return apsTraceId;
    }
}
