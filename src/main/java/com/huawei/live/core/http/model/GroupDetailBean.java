/*
 * Holds one group-deal record that fastjson fills from JSON. Each private field is bound to a
 * snake_case key through @JSONField, for example current_price to currentPrice. Every value,
 * including prices, distance, sale count and score, stays a String, so any numeric parsing belongs
 * to the caller and a missing key leaves the field null. The getters and setters only read and
 * write fields, with no checks and no shared state.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class GroupDetailBean {

    @JSONField(name = "current_price")
    private String currentPrice;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "distance")
    private String distance;

    @JSONField(name = "fn")
    private String fn;

    @JSONField(name = "image")
    private String image;

    /**
     * market_price, current_price and promotion_price arrive as three separate strings; nothing
     * here compares them or derives one from another.
     */
    @JSONField(name = "market_price")
    private String marketPrice;

    @JSONField(name = "promotion_price")
    private String promotionPrice;

    @JSONField(name = "sale_num")
    private String saleNum;

    @JSONField(name = "score")
    private String score;

    @JSONField(name = "title")
    private String title;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getFn() {
        return fn;
    }

    public String getImage() {
        return image;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
