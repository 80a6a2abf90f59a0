/*
 * Extends ResponseBean with a list of deals, so the shared response fields and the fastjson
 * helpers come along. Each DealsEntity carries title text and colors, an image, market and current
 * prices, a numeric id, an fn string, a sale count and a distance. fastjson derives property names
 * from the setters: setMarket_price maps to market_price, so the snake_case keys line up with
 * these fields.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import java.util.List;

public class HomePageGuessBean extends ResponseBean {

    /**
     * Null until set, for example when the payload has no deals key.
     */
    private List<DealsEntity> deals;

    public void setDeals(List<DealsEntity> deals) {
        this.deals = deals;
    }

    public List<DealsEntity> getDeals() {
        return deals;
    }

    /**
     * Static nested, so it can be created without an outer HomePageGuessBean instance.
     */
    public static class DealsEntity {

        private String title;
        /**
         * Both prices are float and read as 0 when the key is absent.
         */
        private float market_price;
        private String min_title;
        private float current_price;
        private String img;
        private String title_color;
        /**
         * The id is held as a float here, while HomePageSeckillResponseBean's deals use an int.
         */
        private float deal_id;
        private String fn;
        private String min_title_color;
        /**
         * The sale count and the distance are kept as text, as received, with no numeric parsing.
         */
        private String sale_num;
        private String distance;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMarket_price(float market_price) {
            this.market_price = market_price;
        }

        public void setMin_title(String min_title) {
            this.min_title = min_title;
        }

        public void setCurrent_price(float current_price) {
            this.current_price = current_price;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public void setDeal_id(float deal_id) {
            this.deal_id = deal_id;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public void setMin_title_color(String min_title_color) {
            this.min_title_color = min_title_color;
        }

        public String getTitle() {
            return title;
        }

        public float getMarket_price() {
            return market_price;
        }

        public String getMin_title() {
            return min_title;
        }

        public float getCurrent_price() {
            return current_price;
        }

        public String getImg() {
            return img;
        }

        public String getTitle_color() {
            return title_color;
        }

        public float getDeal_id() {
            return deal_id;
        }

        public String getFn() {
            return fn;
        }

        public String getMin_title_color() {
            return min_title_color;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }
    }
}
