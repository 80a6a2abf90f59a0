/*
 * Holds the charge breakdown of one order: amounts as doubles, distance as a long, duration as a
 * double, a refund flag, and three lists. Two lists hold PetalOrderChargeDetailSubDTO entries and
 * one holds RefundDTO entries. Every accessor only reads or writes its own field. No total is
 * computed from its parts and no list is copied, so the sums and lists hold whatever was set.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.List;

/**
 * PetalOrder Charge detail
 */
public class PetalOrderChargeDetailDTO {
    /**
     * 实际退款价
     */
    private double actualRefundPrice;

    /**
     * 重新支付金额
     */
    private double againPayPrice;

    /**
     * 基础价格
     */
    private double basePrice;

    /**
     * 取消时的实际费用
     */
    private double cancelPrice;

    /**
     * 优惠券金额
     */
    private double couponPrice;

    /**
     * 费用明细列表
     */
    private List<PetalOrderChargeDetailSubDTO> detail;

    /**
     * 实际已行驶的距离
     */
    private long distance;

    /**
     * 实际已行程时间
     */
    private double duration;

    /**
     * 里程费
     */
    private double mileagePrice;

    /**
     * 需要支付的费用
     */
    private double needPayPrice;

    /**
     * 其他附加费用列表
     */
    private List<PetalOrderChargeDetailSubDTO> otherCostList;

    /**
     * 其他附加费用价格总和
     */
    private double otherCostPrice;
    /**
     * 其他折扣
     */
    private double otherDiscounts;

    /**
     * 预付款金额
     */
    private double prePaymentPrice;

    /**
     * 最终乘客扣款金额
     */
    private double realPaidPrice;

    /**
     * 实际预付款金额
     */
    private double realPrePayment;

    /**
     * 优惠费用
     */
    private double reducePrice;

    /**
     * 退款明细列表
     */
    private List<RefundDTO> refundList;

    /**
     * 应退款价格
     */
    private double refundPrice;

    /**
     * 是否有待退款
     */
    private boolean refundStatus;

    /**
     * 总计费用
     */
    private double summationPrice;

    /**
     * 时间费
     */
    private double timePrice;

    /**
     * 总价
     */
    private double totalPrice;

    /**
     * Primitive doubles read as 0.0 when never set, so a zero amount cannot be told apart from a
     * missing one; this holds for every amount getter here.
     */
    public double getActualRefundPrice() {
        return actualRefundPrice;
    }

    public double getAgainPayPrice() {
        return againPayPrice;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getCancelPrice() {
        return cancelPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    /**
     * Returns the list reference itself, which is null until setDetail is called.
     */
    public List<PetalOrderChargeDetailSubDTO> getDetail() {
        return detail;
    }

    /**
     * distance is a long while duration is a double, so the two need different parsing and
     * formatting.
     */
    public long getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public double getMileagePrice() {
        return mileagePrice;
    }

    public double getNeedPayPrice() {
        return needPayPrice;
    }

    /**
     * Null until set. otherCostPrice is stored on its own and not summed from this list, so the
     * two can disagree.
     */
    public List<PetalOrderChargeDetailSubDTO> getOtherCostList() {
        return otherCostList;
    }

    public double getOtherCostPrice() {
        return otherCostPrice;
    }

    public double getOtherDiscounts() {
        return otherDiscounts;
    }

    public double getPrePaymentPrice() {
        return prePaymentPrice;
    }

    public double getRealPaidPrice() {
        return realPaidPrice;
    }

    public double getRealPrePayment() {
        return realPrePayment;
    }

    public double getReducePrice() {
        return reducePrice;
    }

    /**
     * Returns the stored RefundDTO list, which is null until set. refundStatus is a separate field
     * and is not derived from whether this list is empty.
     */
    public List<RefundDTO> getRefundList() {
        return refundList;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    /**
     * summationPrice and totalPrice are separate stored fields; neither getter adds up basePrice,
     * mileagePrice, timePrice or otherCostPrice.
     */
    public double getSummationPrice() {
        return summationPrice;
    }

    public double getTimePrice() {
        return timePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Primitive boolean that reads false when never set.
     */
    public boolean isRefundStatus() {
        return refundStatus;
    }

    public void setActualRefundPrice(double actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }

    public void setAgainPayPrice(double againPayPrice) {
        this.againPayPrice = againPayPrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setCancelPrice(double cancelPrice) {
        this.cancelPrice = cancelPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Keeps the caller's list, so later changes to that list show through getDetail.
     */
    public void setDetail(List<PetalOrderChargeDetailSubDTO> detail) {
        this.detail = detail;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setMileagePrice(double mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public void setNeedPayPrice(double needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public void setOtherCostList(List<PetalOrderChargeDetailSubDTO> otherCostList) {
        this.otherCostList = otherCostList;
    }

    public void setOtherCostPrice(double otherCostPrice) {
        this.otherCostPrice = otherCostPrice;
    }

    public void setOtherDiscounts(double otherDiscounts) {
        this.otherDiscounts = otherDiscounts;
    }

    public void setPrePaymentPrice(double prePaymentPrice) {
        this.prePaymentPrice = prePaymentPrice;
    }

    public void setRealPaidPrice(double realPaidPrice) {
        this.realPaidPrice = realPaidPrice;
    }

    public void setRealPrePayment(double realPrePayment) {
        this.realPrePayment = realPrePayment;
    }

    public void setReducePrice(double reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setRefundList(List<RefundDTO> refundList) {
        this.refundList = refundList;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundStatus(boolean refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Stores the value as given, with no check that it matches the parts.
     */
    public void setSummationPrice(double summationPrice) {
        this.summationPrice = summationPrice;
    }

    public void setTimePrice(double timePrice) {
        this.timePrice = timePrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
