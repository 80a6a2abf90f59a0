/*
 * Describes one attribute of an award's mailing data as a key, a string value, a value-type string
 * and an int privacy level, each bound by fastjson from the JSON key named in its annotation.
 * MaillingFilling holds a list of these. equals compares all four fields, and hashCode mixes them
 * in the same order so equal specs hash alike.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 收货信息
 */
@Keep
public class ExchangeFillingAttrSpec {
    @JSONField(name = "attrKey")
    public String attrKey;

    /**
     * A primitive int, so it is never null and defaults to 0 until it is set. It gets no null
     * check in equals or hashCode.
     */
    @JSONField(name = "attrPrivacyLevel")
    public int attrPrivacyLevel;

    @JSONField(name = "attrValue")
    public String attrValue;

    @JSONField(name = "attrValueType")
    public String attrValueType;

    public String getAttrKey() {
        return attrKey;
    }

    public void setAttrKey(String attrKey) {
        this.attrKey = attrKey;
    }

    public int getAttrPrivacyLevel() {
        return attrPrivacyLevel;
    }

    public void setAttrPrivacyLevel(int attrPrivacyLevel) {
        this.attrPrivacyLevel = attrPrivacyLevel;
    }

    /**
     * The value comes back exactly as stored. Other code in this document does not mask or filter
     * it by attrPrivacyLevel.
     */
    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrValueType() {
        return attrValueType;
    }

    public void setAttrValueType(String attrValueType) {
        this.attrValueType = attrValueType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExchangeFillingAttrSpec)) {
            return false;
        }
        ExchangeFillingAttrSpec exchangeFillingAttrSpec = (ExchangeFillingAttrSpec)o;
        if (!exchangeFillingAttrSpec.canEqual(this)) {
            return false;
        }
        String this$attrKey = getAttrKey();
        String other$attrKey = exchangeFillingAttrSpec.getAttrKey();
        if (this$attrKey == null) {
            if (other$attrKey != null) {
                return false;
            }
        } else if (!this$attrKey.equals(other$attrKey)) {
            return false;
        }
        // Compared with a plain != check because the field is a primitive int.
        if (getAttrPrivacyLevel() != exchangeFillingAttrSpec.getAttrPrivacyLevel()) {
            return false;
        }
        String this$attrValue = getAttrValue();
        String other$attrValue = exchangeFillingAttrSpec.getAttrValue();
        if (this$attrValue == null) {
            if (other$attrValue != null) {
                return false;
            }
        } else if (!this$attrValue.equals(other$attrValue)) {
            return false;
        }
        String this$attrValueType = getAttrValueType();
        String other$attrValueType = exchangeFillingAttrSpec.getAttrValueType();
        if (this$attrValueType == null) {
            if (other$attrValueType != null) {
                return false;
            }
        } else if (!this$attrValueType.equals(other$attrValueType)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof ExchangeFillingAttrSpec;
    }

    @Override
    public int hashCode() {
        // With all three strings null and privacy level 0: 1 becomes 102, then 102*59+0 = 6018,
        // then 6018*59+43 = 355105, then 355105*59+43 = 20951238.
        int result = 1;
        String $attrKey = getAttrKey();
        result = result * 59 + ($attrKey == null ? 43 : $attrKey.hashCode());
        // The raw int is added directly instead of through a hashCode call, so level 1 adds
        // exactly 1 more than level 0 at this step.
        result = result * 59 + getAttrPrivacyLevel();
        String $attrValue = getAttrValue();
        result = result * 59 + ($attrValue == null ? 43 : $attrValue.hashCode());
        String $attrValueType = getAttrValueType();
        return result * 59 + ($attrValueType == null ? 43 : $attrValueType.hashCode());
    }
}
