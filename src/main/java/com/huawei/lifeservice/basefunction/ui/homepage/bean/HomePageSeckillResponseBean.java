/*
 * Extends ResponseBean with an activity id, purchase start and end times held as long, and a list
 * of deals. Each DealsEntity has a title, image, fn string, an int deal id, a float market price
 * and a text current price. Absent numbers read as 0 and absent lists or strings as null.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import java.util.List;

public class HomePageSeckillResponseBean extends ResponseBean {

    private int activity_id;
    /**
     * Long fields that read as 0 when absent; this class does not fix their units.
     */
    private long purchase_endTime;
    private long purchase_startTime;
    /**
     * Null until set.
     */
    private List<DealsEntity> deals;

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setPurchase_endTime(long purchase_endTime) {
        this.purchase_endTime = purchase_endTime;
    }

    public void setDeals(List<DealsEntity> deals) {
        this.deals = deals;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public long getPurchase_endTime() {
        return purchase_endTime;
    }

    public long getPurchase_startTime() {
        return purchase_startTime;
    }

    public void setPurchase_startTime(long purchase_startTime) {
        this.purchase_startTime = purchase_startTime;
    }

    public List<DealsEntity> getDeals() {
        return deals;
    }

    public static class DealsEntity {

        private String title;
        private float market_price;
        /**
         * Kept as a String while market_price is a float, so any arithmetic or comparison between
         * them needs a parse first.
         */
        private String current_price;
        private String img;
        /**
         * An int here, unlike the float deal_id in HomePageGuessBean's deals.
         */
        private int deal_id;
        private String fn;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMarket_price(float market_price) {
            this.market_price = market_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setDeal_id(int deal_id) {
            this.deal_id = deal_id;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public String getTitle() {
            return title;
        }

        public float getMarket_price() {
            return market_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getImg() {
            return img;
        }

        public int getDeal_id() {
            return deal_id;
        }

        public String getFn() {
            return fn;
        }
    }
}
