/*
 * Holds the reply to a check-in as read from JSON: the activity code, the running totalDays count,
 * the ActivityRule that applies and the LotteryInvolveResult tied to the check-in. Its equals and
 * hashCode compare by value and reach down through the nested objects. Two results match only if
 * their rules, including each rule's exception list, and their lottery details are equal field by
 * field. Any nested object may be null, and null matches only null.
 */
package com.huawei.live.core.http.model.checkin;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CheckinResult {
    /**
     * Nested rule; its own equals and hashCode decide this field's share in comparison and
     * hashing.
     */
    @JSONField(name = "activityRule")
    public ActivityRule activityRule;

    @JSONField(name = "activityCode")
    public String activityCode;

    @JSONField(name = "totalDays")
    public int totalDays;

    @JSONField(name = "lotteryInvolveResult")
    public LotteryInvolveResult lotteryInvolveResult;

    public ActivityRule getActivityRule() {
        return activityRule;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public LotteryInvolveResult getLotteryInvolveResult() {
        return lotteryInvolveResult;
    }

    public void setActivityRule(ActivityRule activityRule) {
        this.activityRule = activityRule;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public void setLotteryInvolveResult(LotteryInvolveResult lotteryInvolveResult) {
        this.lotteryInvolveResult = lotteryInvolveResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CheckinResult)) {
            return false;
        }
        CheckinResult checkinResult = (CheckinResult) o;
        // The int totalDays is checked before any nested object, so unequal counts return false
        // without walking the rule or lottery fields.
        if (!checkinResult.canEqual(this) || getTotalDays() != checkinResult.getTotalDays()) {
            return false;
        }
        String activityCode = getActivityCode();
        String activityCode2 = checkinResult.getActivityCode();
        if (activityCode != null ? !activityCode.equals(activityCode2) : activityCode2 != null) {
            return false;
        }
        // Hands off to ActivityRule.equals, which in turn compares its exception list entry by
        // entry.
        ActivityRule activityRule = getActivityRule();
        ActivityRule activityRule2 = checkinResult.getActivityRule();
        if (activityRule != null ? !activityRule.equals(activityRule2) : activityRule2 != null) {
            return false;
        }
        LotteryInvolveResult lotteryInvolveResult = getLotteryInvolveResult();
        LotteryInvolveResult lotteryInvolveResult2 = checkinResult.getLotteryInvolveResult();
        return lotteryInvolveResult != null ? lotteryInvolveResult.equals(lotteryInvolveResult2) : lotteryInvolveResult2 == null;
    }

    public boolean canEqual(Object other) {
        return other instanceof CheckinResult;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order equals checks them: totalDays, activityCode,
        // activityRule, lotteryInvolveResult. Each step multiplies by 59 and adds the field's
        // hash, or 43 for null. For totalDays 1 and everything else null, the first steps give
        // (1+59)*59 = 3540, then 3540 + 43 = 3583. Because nested hashes are included, any change
        // to a rule or lottery field changes this value.
        int result = getTotalDays() + 59;
        String activityCode = getActivityCode();
        int result2 = result * 59;
        int i = 43;
        result2 = result2 + (activityCode == null ? 43 : activityCode.hashCode());
        ActivityRule activityRule = getActivityRule();
        int result3 = result2 * 59;
        int result4 = result3 + (activityRule == null ? 43 : activityRule.hashCode());
        LotteryInvolveResult lotteryInvolveResult = getLotteryInvolveResult();
        int i2 = result4 * 59;
        if (lotteryInvolveResult != null) {
            i = lotteryInvolveResult.hashCode();
        }
        return i2 + i;
    }
}
