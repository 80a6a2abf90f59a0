/*
 * Groups an award's redemption data as fastjson binds it: a list of exchange type strings plus
 * nested self-help and mailing parts, each under its own JSON key. Award reaches this object
 * through its exChange field. equals and hashCode delegate to List, Mailling and SelfHelp, so two
 * instances match only when their whole nested trees match.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 兑奖信息model
 */
@Keep
public class ExChange {
    /**
     * 兑奖方式
     */
    @JSONField(name = "exchangeTypes")
    public List<String> exchangeTypes;

    /**
     * Either nested part is null when the JSON omits its key. equals then matches it only against
     * another null.
     */
    @JSONField(name = "selfHelp")
    public SelfHelp selfHelp;

    /**
     * The JSON key is spelled "mailling", exactly as written here, so the binding needs the server
     * to use that spelling.
     */
    @JSONField(name = "mailling")
    public Mailling mailling;


    public List<String> getExchangeTypes() {
        return exchangeTypes;
    }

    public void setExchangeTypes(List<String> exchangeTypes) {
        this.exchangeTypes = exchangeTypes;
    }

    public SelfHelp getSelfHelp() {
        return selfHelp;
    }

    public void setSelfHelp(SelfHelp selfHelp) {
        this.selfHelp = selfHelp;
    }

    public Mailling getMailling() {
        return mailling;
    }

    public void setMailling(Mailling mailling) {
        this.mailling = mailling;
    }

    /**
     * Compares exchangeTypes, then mailling, then selfHelp. hashCode mixes them in this same
     * order, not in declaration order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExChange)) {
            return false;
        }
        ExChange exChange = (ExChange) o;
        if (!exChange.canEqual(this)) {
            return false;
        }
        // Order-sensitive: ["a","b"] and ["b","a"] make two instances unequal.
        List<String> this$exchangeTypes = getExchangeTypes();
        List<String> other$exchangeTypes = exChange.getExchangeTypes();
        if (this$exchangeTypes == null) {
            if (other$exchangeTypes != null) {
                return false;
            }
        } else if (!this$exchangeTypes.equals(other$exchangeTypes)) {
            return false;
        }
        Mailling this$mailling = getMailling();
        Mailling other$mailling = exChange.getMailling();
        if (this$mailling == null) {
            if (other$mailling != null) {
                return false;
            }
        } else if (!this$mailling.equals(other$mailling)) {
            return false;
        }
        SelfHelp this$selfHelp = getSelfHelp();
        SelfHelp other$selfHelp = exChange.getSelfHelp();
        if (this$selfHelp == null) {
            if (other$selfHelp != null) {
                return false;
            }
        } else if (!this$selfHelp.equals(other$selfHelp)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof ExChange;
    }

    @Override
    public int hashCode() {
        // With all three fields null: 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 =
        // 357642.
        int result = 1;
        List<String> $exchangeTypes = getExchangeTypes();
        result = result * 59 + ($exchangeTypes == null ? 43 : $exchangeTypes.hashCode());
        Mailling $mailling = getMailling();
        result = result * 59 + ($mailling == null ? 43 : $mailling.hashCode());
        SelfHelp $selfHelp = getSelfHelp();
        return result * 59 + ($selfHelp == null ? 43 : $selfHelp.hashCode());
    }
}
