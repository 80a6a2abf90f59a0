/*
 * Static lookup tables turn a numeric code or a create-type string into an aspect-ratio string,
 * and their getters fall back to "1:1" when nothing matches. The class also holds a fixed list of
 * service id strings.
 */
package com.huawei.lives.publicservice;

import android.util.SparseArray;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FollowPubConstant {
    /**
     * SparseArray returns null for a key it does not hold, and getProportion turns that null into
     * "1:1".
     */
    public static final SparseArray<String> proportionByCode = new SparseArray<String>() {
        {
            put(802, "1:1");
            put(806, "1:1");
            put(807, "3:2");
            put(808, "4:3");
            put(816, "2:3");
            put(817, "1:1");
        }
    };

    /**
     * For example, code 807 returns "3:2", while an unlisted code such as 900 returns "1:1".
     */
    public static String getProportion(int code) {
        String proportion = proportionByCode.get(code);
        if (StringUtils.isEmpty(proportion)) {
            Logger.debug("FollowPubConstant", "getProportion, proportion is null");
            proportion = "1:1";
        }
        return proportion;
    }

    /**
     * Types "0" and "1" carry a "w," prefix before the ratio, and callers receive that string
     * unchanged.
     */
    public static final Map<String, String> proportionByCreateType = new HashMap<String, String>() {
        {
            put("0", "w,1:1");
            put("1", "w,1:1");
            put("3", "3:2");
            put("2", "3:2");
            put("4", "2:3");
            put("7", "3:4");
        }
    };

    /**
     * A null or empty createType, or one missing from the map such as "5", yields "1:1", while "7"
     * yields "3:4".
     */
    public static String getProportionByCreateType(String createType) {
        if (StringUtils.isEmpty(createType)) {
            Logger.debug("FollowPubConstant", "getProportionByCreateType, createType is null");
            return "1:1";
        }
        String proportion = proportionByCreateType.get(createType);
        if (StringUtils.isEmpty(proportion)) {
            Logger.debug("FollowPubConstant", "getProportionByCreateType, proportion is null");
            proportion = "1:1";
        }
        return proportion;
    }

    public interface CreateType {}

    public static final List<String> knownCodes = Arrays.asList("ZOkEIWQIezgUl66",
        "AWkquMR6NECewpk",
        "VUNX3gC7CKndgL2",
        "C2CNgHGuBrEfljr");
}
