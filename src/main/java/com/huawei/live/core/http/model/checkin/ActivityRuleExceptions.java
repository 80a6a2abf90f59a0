/*
 * Holds one exception entry of an activity rule as read from JSON: an activity code, a title and a
 * totalDays count. totalDays is a primitive int, so it stays 0 when the key is absent. Value
 * equality and hashing cover all three fields and feed the list comparison in ActivityRule.
 */
package com.huawei.live.core.http.model.checkin;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ActivityRuleExceptions {
    @JSONField(name = "activityCode")
    public String activityCode;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "totalDays")
    public int totalDays;

    public String getActivityCode() {
        return activityCode;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ActivityRuleExceptions)) {
            return false;
        }
        ActivityRuleExceptions activityRuleExceptions = (ActivityRuleExceptions) o;
        // The int totalDays is compared before the nullable strings; this order changes only the
        // cost, not the outcome.
        if (!activityRuleExceptions.canEqual(this) || getTotalDays() != activityRuleExceptions.getTotalDays()) {
            return false;
        }
        String title = getTitle();
        String title2 = activityRuleExceptions.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String activityCode = getActivityCode();
        String activityCode2 = activityRuleExceptions.getActivityCode();
        return activityCode != null ? activityCode.equals(activityCode2) : activityCode2 == null;
    }

    public boolean canEqual(Object other) {
        return other instanceof ActivityRuleExceptions;
    }

    @Override
    public int hashCode() {
        // Same 59-multiplier fold, with totalDays added as its raw value. For totalDays 7 and both
        // strings null: ((7+59)*59 + 43)*59 + 43 = 232326.
        int result = getTotalDays() + 59;
        String title = getTitle();
        int result2 = result * 59;
        int result3 = 43;
        result2 = result2 + (title == null ? 43 : title.hashCode());
        String activityCode = getActivityCode();
        int i = result2 * 59;
        if (activityCode != null) {
            result3 = activityCode.hashCode();
        }
        return i + result3;
    }
}
