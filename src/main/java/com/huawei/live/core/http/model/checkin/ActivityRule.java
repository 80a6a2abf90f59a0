/*
 * Holds an activity rule as read from JSON by fastjson: an activity code, a title and a list of
 * ActivityRuleExceptions entries, each bound to the JSON key named in its annotation. Equality and
 * hashing are by value over all three fields. The list part hands off to List.equals and
 * List.hashCode, which call ActivityRuleExceptions.equals and hashCode element by element, so two
 * rules match only when their exception lists hold equal entries in the same order.
 */
package com.huawei.live.core.http.model.checkin;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class ActivityRule {
    @JSONField(name = "activityCode")
    public String activityCode;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "exceptions")
    public List<ActivityRuleExceptions> exceptions;

    public String getActivityCode() {
        return activityCode;
    }

    public List<ActivityRuleExceptions> getExceptions() {
        return exceptions;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setExceptions(List<ActivityRuleExceptions> exceptions) {
        this.exceptions = exceptions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ActivityRule)) {
            return false;
        }
        ActivityRule activityRule = (ActivityRule) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // keeps equals symmetric.
        if (!activityRule.canEqual(this)) {
            return false;
        }
        String activityCode = getActivityCode();
        String activityCode2 = activityRule.getActivityCode();
        // Each nullable field matches when both sides are null; otherwise String.equals decides.
        if (activityCode != null ? !activityCode.equals(activityCode2) : activityCode2 != null) {
            return false;
        }
        String title = getTitle();
        String title2 = activityRule.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        List<ActivityRuleExceptions> exceptions = getExceptions();
        List<ActivityRuleExceptions> exceptions2 = activityRule.getExceptions();
        return exceptions != null ? exceptions.equals(exceptions2) : exceptions2 == null;
    }

    public boolean canEqual(Object other) {
        return other instanceof ActivityRule;
    }

    @Override
    public int hashCode() {
        String activityCode = getActivityCode();
        int result = 43;
        // Hash starts at 1, then for each field multiplies by 59 and adds the field's hash, with
        // 43 standing for null; the first step's 1*59 + h is written as h + 59. With all fields
        // null: ((43+59)*59 + 43)*59 + 43 = 357642.
        int result2 = ((activityCode == null ? 43 : activityCode.hashCode()) + 59) * 59;
        String title = getTitle();
        int result3 = (result2 + (title == null ? 43 : title.hashCode())) * 59;
        List<ActivityRuleExceptions> exceptions = getExceptions();
        int i = result3;
        if (exceptions != null) {
            result = exceptions.hashCode();
        }
        return i + result;
    }
}
