/*
 * Maps channel names to numeric channel codes held as strings, where several names share one code:
 * for example, FWH_FH and FWH_SUB_FX both map to "1". getChannelCode returns null for a name that
 * is not in the map, and for a null name.
 */
package com.huawei.lives.startup;

import java.util.HashMap;

public class HiLivesConstant {
    /**
     * Filled by an anonymous HashMap subclass initializer; the map is public and can be changed.
     */
    public static final HashMap<String, String> CHANNEL_CODES_MAP =
            new HashMap<String, String>() {
                {
                    put("FWH_FH", "1");
                    put("FWH_SUB_FX", "1");
                    put("FWH_SUB_GZ", "2");
                    put("FWH_SHOPPING", "12");
                    put("FWH_H5", "13");
                    put("FWH_H5_1", "13");
                    put("FWH_H5_2", "14");
                    put("FWH_FL", "15");
                }
            };

    public static String getChannelCode(String Channel) {
        return CHANNEL_CODES_MAP.get(Channel);
    }

}
