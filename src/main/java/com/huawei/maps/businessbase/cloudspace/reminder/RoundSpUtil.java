/*
 * Reads round reminder values from shared preferences, each getter using its own key and a default
 * for the never-stored case: -1 for begin time and state, true for the two first flags.
 */
package com.huawei.maps.businessbase.cloudspace.reminder;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

/**
 * RoundSpUtil
 *
 */
public class RoundSpUtil {

    public static long getRoundBeginTime() {
        return MapSharedPreUtil.getLong("round_begin_time", -1, CommonUtil.getContext());
    }

    public static boolean isFirstCommonAddress() {
        return MapSharedPreUtil.getBoolean("round_first_common_address", true, CommonUtil.getContext());
    }

    public static boolean isFirstFavor() {
        return MapSharedPreUtil.getBoolean("round_first_favor", true, CommonUtil.getContext());
    }

    public static int getRoundState() {
        return MapSharedPreUtil.getInt("round_state", -1, CommonUtil.getContext());
    }

}
