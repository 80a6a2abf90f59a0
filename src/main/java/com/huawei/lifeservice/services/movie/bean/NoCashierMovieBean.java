/*
 * Holds the fields of a movie ticket order on top of those from CreateOrderBaseBean. Each field
 * has a plain getter and setter with nothing else happening between them. Every field is a String
 * except price, which is a list of strings. The class does no parsing, formatting or checking, so
 * the caller must fill each field in the form the receiving side expects.
 */
package com.huawei.lifeservice.services.movie.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.CreateOrderBaseBean;

import java.util.List;

/**
 * A movie ticket order as sent to the server to create it (before the cashier).
 */
public class NoCashierMovieBean extends CreateOrderBaseBean {
    private String channelShowCode;

    private String cinemaId;

    /**
     * The count is held as text. Nothing here checks that it is a number or that it matches the
     * number of seats or prices.
     */
    private String count;

    /**
     * Both amounts are plain strings. No currency unit or decimal format is enforced here.
     */
    private String dealPayPrice;

    private String mobile;

    private String movieId;

    private String orderType;

    /**
     * This is the only field that holds a list.
     */
    private List<String> price;

    private String seatCodes;

    private String seatNo;

    private String startTime;

    private String ticketId;

    private String totalPrice;

    private String couponid;

    private String cp_token;

    /**
     * Every accessor stores or returns the value unchanged. Null and empty values are accepted for
     * every field.
     */
    public String getChannelShowCode() {
        return channelShowCode;
    }

    public void setChannelShowCode(String channelShowCode) {
        this.channelShowCode = channelShowCode;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDealPayPrice() {
        return dealPayPrice;
    }

    public void setDealPayPrice(String dealPayPrice) {
        this.dealPayPrice = dealPayPrice;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<String> getPrice() {
        return price;
    }

    /**
     * The list reference is stored as given, not copied. Later changes the caller makes to that
     * list show up through getPrice.
     */
    public void setPrice(List<String> price) {
        this.price = price;
    }

    public String getSeatCodes() {
        return seatCodes;
    }

    public void setSeatCodes(String seatCodes) {
        this.seatCodes = seatCodes;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getCp_token() {
        return cp_token;
    }

    public void setCp_token(String cp_token) {
        this.cp_token = cp_token;
    }
}
