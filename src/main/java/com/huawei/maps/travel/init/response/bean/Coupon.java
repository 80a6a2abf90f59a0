package com.huawei.maps.travel.init.response.bean;

/**
 * 优惠信息
 *
 */
public class Coupon {
    /**
     * 优惠券类型
     */
    private String couponType;

    /**
     * 达到条件的优惠金额
     */
    private double discount;

    /**
     * 优惠截止价格
     */
    private String maxDiscountFee;

    /**
     * 最低价格
     */
    private String minFee;

    /**
     * 优惠券详细价格
     */
    private String subFee;

    /**
     * 返回优惠券类型
     *
     * @return String
     */
    public String getCouponType() {
        return couponType;
    }

    /**
     * 返回优惠金额
     *
     * @return double
     */
    public double getDiscount() {
        // A double that reads 0.0 when never set, while the other amounts in this class are text.
        return discount;
    }

    /**
     * 返回优惠截至额度
     *
     * @return String
     */
    public String getMaxDiscountFee() {
        // Text, so any comparison with discount must parse it first.
        return maxDiscountFee;
    }

    /**
     * 返回最低价格
     *
     * @return String
     */
    public String getMinFee() {
        // Text, and not compared with any other field in this class.
        return minFee;
    }

    /**
     * 返回优惠券价格
     *
     * @return String
     */
    public String getSubFee() {
        return subFee;
    }

    /**
     * 设置优惠券类型
     *
     * @param couponType String
     */
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * 设置达到条件优惠金额
     *
     * @param discount double
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * 设置优惠截至
     *
     * @param maxDiscountFee String
     */
    public void setMaxDiscountFee(String maxDiscountFee) {
        this.maxDiscountFee = maxDiscountFee;
    }

    /**
     * 设置最低价格
     *
     * @param minFee String
     */
    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    /**
     * 设置优惠券抵扣金额
     *
     * @param subFee String
     */
    public void setSubFee(String subFee) {
        this.subFee = subFee;
    }
}
