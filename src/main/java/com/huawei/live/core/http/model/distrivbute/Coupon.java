/*
 * Fastjson model of a coupon: id, amount, start fee, remaining count, start time and end time, all
 * as strings, plus an int type. equals compares all seven fields null-safely and hashCode mixes
 * the same seven in the same order, so equal coupons always hash alike.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 券凭证数据
 *
 */
@Keep
public class Coupon {
    /**
     * 优惠券信息中的类型
     */
    public interface Type {
    }

    @JSONField(name = "id")
    private String id;

    /**
     * Amount, remaining count and start fee are kept as text, so "5" and "5.0" count as different
     * values in equals.
     */
    @JSONField(name = "amount")
    private String amount;

    @JSONField(name = "endTime")
    private String endTime;

    @JSONField(name = "remainCount")
    private String remainCount;

    @JSONField(name = "startFee")
    private String startFee;

    @JSONField(name = "startTime")
    private String startTime;

    /**
     * A JSON object without type leaves the int at 0, which equals treats like any other code.
     */
    @JSONField(name = "type")
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public void setStartFee(String startFee) {
        this.startFee = startFee;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * equals asks the other object's canEqual, so a subclass that overrides it can refuse equality
     * with a plain Coupon and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Coupon;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Coupon)) {
            return false;
        } else {
            Coupon other = (Coupon)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Leaving the labelled block means the ids match (both null or equal); falling
                // through returns false.
                checkId: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break checkId;
                        }
                    } else if (this$id.equals(other$id)) {
                        break checkId;
                    }

                    return false;
                }

                // type is a primitive, so it is compared with != and needs no null check.
                if (this.getType() != other.getType()) {
                    return false;
                } else {
                    checkAmount: {
                        Object this$amount = this.getAmount();
                        Object other$amount = other.getAmount();
                        if (this$amount == null) {
                            if (other$amount == null) {
                                break checkAmount;
                            }
                        } else if (this$amount.equals(other$amount)) {
                            break checkAmount;
                        }

                        return false;
                    }

                    // Same null-safe rule as the labelled blocks, written as early returns: null
                    // matches only null.
                    Object this$remainCount = this.getRemainCount();
                    Object other$remainCount = other.getRemainCount();
                    if (this$remainCount == null) {
                        if (other$remainCount != null) {
                            return false;
                        }
                    } else if (!this$remainCount.equals(other$remainCount)) {
                        return false;
                    }

                    checkStartFee: {
                        Object this$startFee = this.getStartFee();
                        Object other$startFee = other.getStartFee();
                        if (this$startFee == null) {
                            if (other$startFee == null) {
                                break checkStartFee;
                            }
                        } else if (this$startFee.equals(other$startFee)) {
                            break checkStartFee;
                        }

                        return false;
                    }

                    // Times are compared as text, so two spellings of the same moment make coupons
                    // unequal.
                    checkStartTime: {
                        Object this$startTime = this.getStartTime();
                        Object other$startTime = other.getStartTime();
                        if (this$startTime == null) {
                            if (other$startTime == null) {
                                break checkStartTime;
                            }
                        } else if (this$startTime.equals(other$startTime)) {
                            break checkStartTime;
                        }

                        return false;
                    }

                    // The last field's comparison result is returned directly.
                    Object this$endTime = this.getEndTime();
                    Object other$endTime = other.getEndTime();
                    if (this$endTime == null) {
                        return other$endTime == null;
                    } else return this$endTime.equals(other$endTime);
                }
            }
        }
    }

    public int hashCode() {
        // For each field the running value is multiplied by 59 before the field's hash, or 43 for
        // null, is added.
        int result = 1;
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        // type is added as its own value with no null sentinel; example: id null, type 2 gives
        // 1*59+43=102, then 102*59+2=6020.
        result = result * 59 + this.getType();
        Object $amount = this.getAmount();
        result = result * 59 + ($amount == null ? 43 : $amount.hashCode());
        Object $remainCount = this.getRemainCount();
        result = result * 59 + ($remainCount == null ? 43 : $remainCount.hashCode());
        Object $startFee = this.getStartFee();
        result = result * 59 + ($startFee == null ? 43 : $startFee.hashCode());
        Object $startTime = this.getStartTime();
        result = result * 59 + ($startTime == null ? 43 : $startTime.hashCode());
        Object $endTime = this.getEndTime();
        result = result * 59 + ($endTime == null ? 43 : $endTime.hashCode());
        return result;
    }

    public String getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getRemainCount() {
        return this.remainCount;
    }

    public String getStartFee() {
        return this.startFee;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }
}
