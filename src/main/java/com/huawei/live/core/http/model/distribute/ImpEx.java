/*
 * Holds one key/value string pair that fastjson reads and writes under the names key and value;
 * Imp carries a list of these in impExs, filled by the six-argument buildImp.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ImpEx {
    @JSONField(name = "key")
    private String key;

    @JSONField(name = "value")
    private String value;

    public ImpEx(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * No-argument constructor that lets fastjson create an instance before filling its fields from
     * JSON.
     */
    public ImpEx() {
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Used by equals on the other object, so a subclass can narrow which objects it accepts as
     * equal.
     */
    public boolean canEqual(Object other) {
        return other instanceof ImpEx;
    }

    /**
     * Two pairs are equal when both key and value match, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImpEx)) {
            return false;
        }
        ImpEx other = (ImpEx) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String this$key = this.getKey();
        String other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) {
            return false;
        }
        String this$value = this.getValue();
        String other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) {
            return false;
        }
        return true;
    }

    /**
     * Starts at 1, and for key and then value multiplies by 59 and adds that string's hash, or 43
     * for null; with both null the result is (1*59+43)*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String $key = this.getKey();
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        String $value = this.getValue();
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ImpEx(key=" + this.getKey() + ", value=" + this.getValue() + ")";
    }
}
