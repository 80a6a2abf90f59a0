/*
 * Carries the single exchange code of an award's self-help redemption, bound by fastjson from the
 * "exchangeCode" JSON key. ExChange holds one of these, and equals and hashCode depend only on
 * that string.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SelfHelp {
    /**
     * Compared exactly and case-sensitively, so codes that differ only in letter case count as
     * different.
     */
    @JSONField(name = "exchangeCode")
    public String exchangeCode;

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SelfHelp)) {
            return false;
        }
        SelfHelp selfHelp = (SelfHelp) o;
        if (!selfHelp.canEqual(this)) {
            return false;
        }
        String this$exchangeCode = getExchangeCode();
        String other$exchangeCode = selfHelp.getExchangeCode();
        if (this$exchangeCode == null) {
            if (other$exchangeCode != null) {
                return false;
            }
        } else if (!this$exchangeCode.equals(other$exchangeCode)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof SelfHelp;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String $exchangeCode = getExchangeCode();
        // A null code hashes to 1*59+43 = 102.
        return result * 59 + ($exchangeCode == null ? 43 : $exchangeCode.hashCode());
    }
}
