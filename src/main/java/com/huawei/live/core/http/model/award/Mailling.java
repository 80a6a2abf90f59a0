/*
 * Wraps the mailing part of an award's redemption data in a single field, which fastjson fills
 * from the JSON key "maillingFillings". ExChange holds one of these, and equals and hashCode
 * delegate entirely to MaillingFilling.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 代填收货信息
 */
@Keep
public class Mailling {
    /**
     * Although the key name is plural, it is bound to one MaillingFilling object rather than a
     * list.
     */
    @JSONField(name = "maillingFillings")
    public MaillingFilling maillingFilling;

    public MaillingFilling getMaillingFilling() {
        return maillingFilling;
    }

    public void setMaillingFilling(MaillingFilling maillingFilling) {
        this.maillingFilling = maillingFilling;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Mailling)) {
            return false;
        }
        Mailling mailling = (Mailling)o;
        if (!mailling.canEqual(this)) {
            return false;
        }
        MaillingFilling this$maillingFilling = getMaillingFilling();
        MaillingFilling other$maillingFilling = mailling.getMaillingFilling();
        if (this$maillingFilling == null) {
            if (other$maillingFilling != null) {
                return false;
            }
        } else if (!this$maillingFilling.equals(other$maillingFilling)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof Mailling;
    }

    @Override
    public int hashCode() {
        int result = 1;
        MaillingFilling $maillingFilling = getMaillingFilling();
        // A null maillingFilling hashes to 1*59+43 = 102.
        return result * 59 + ($maillingFilling == null ? 43 : $maillingFilling.hashCode());
    }
}
