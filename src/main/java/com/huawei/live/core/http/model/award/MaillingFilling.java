/*
 * Holds the list of attribute specs that fastjson reads from the "fillingAttr" JSON key. Mailling
 * holds one of these. equals and hashCode delegate to the list, and through it to
 * ExchangeFillingAttrSpec.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 邮寄代填信息model
 */
@Keep
public class MaillingFilling {
    /**
     * The list is stored as set, with no copy. It stays null if the key is absent.
     */
    @JSONField(name = "fillingAttr")
    public List<ExchangeFillingAttrSpec> fillingAttr;

    public List<ExchangeFillingAttrSpec> getFillingAttr() {
        return fillingAttr;
    }

    public void setFillingAttr(List<ExchangeFillingAttrSpec> fillingAttr) {
        this.fillingAttr = fillingAttr;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MaillingFilling)) {
            return false;
        }
        MaillingFilling maillingFilling = (MaillingFilling)o;
        if (!maillingFilling.canEqual(this)) {
            return false;
        }
        List<ExchangeFillingAttrSpec> this$fillingAttr = getFillingAttr();
        List<ExchangeFillingAttrSpec> other$fillingAttr = maillingFilling.getFillingAttr();
        if (this$fillingAttr == null) {
            if (other$fillingAttr != null) {
                return false;
            }
        } else if (!this$fillingAttr.equals(other$fillingAttr)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof MaillingFilling;
    }

    @Override
    public int hashCode() {
        int result = 1;
        List<ExchangeFillingAttrSpec> $fillingAttr = getFillingAttr();
        return result * 59 + ($fillingAttr == null ? 43 : $fillingAttr.hashCode());
    }
}
