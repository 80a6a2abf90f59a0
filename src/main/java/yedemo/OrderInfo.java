/*
 * Holds the fields of a movie order as the confirmation page gathers them, with plain getters and
 * setters and no checks. Counts, prices and identifiers are all kept as strings, except the price
 * list.
 */
package yedemo;

import java.util.List;

/**
 * The movie order the confirmation page collects: show, seats, prices, phone and coupon.
 */
public class OrderInfo {
    /**
     * Every field starts null and stays so until its setter runs; nothing here checks or converts
     * values, so readers must allow for null.
     */
    private String channelShowCode;

    private String cinemaId;

    /**
     * Kept as text, not a number; nothing here parses or checks it.
     */
    private String count;

    /**
     * Held apart from totalPrice; nothing in this class derives one from the other.
     */
    private String dealPayPrice;

    private String mobile;

    private String movieId;

    private String orderType;

    /**
     * The only list field; the setter stores the caller's list itself, so later changes the caller
     * makes to that list show through getPrice.
     */
    private List<String> price;

    /**
     * Seat codes and seat number are separate strings, and nothing here keeps them in step.
     */
    private String seatCodes;

    private String seatNo;

    private String startTime;

    private String ticketId;

    private String totalPrice;

    private String couponId;

    private String cpToken;

    public OrderInfo(Object unused) {
    }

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

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCpToken() {
        return cpToken;
    }

    public void setCpToken(String cpToken) {
        this.cpToken = cpToken;
    }
}
