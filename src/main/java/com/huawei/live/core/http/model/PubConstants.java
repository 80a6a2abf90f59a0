/*
 * Has no state, so equality depends on type alone: an instance equals any PubConstants whose
 * canEqual accepts it, which fits the constant hashCode of 1.
 */
package com.huawei.live.core.http.model;

public class PubConstants {
    public interface PubState {
    }

    public boolean canEqual(Object other) {
        return other instanceof PubConstants;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PubConstants)) {
            return false;
        }
        PubConstants other = (PubConstants) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1;
    }

    public String toString() {
        return "PubConstants()";
    }
}
