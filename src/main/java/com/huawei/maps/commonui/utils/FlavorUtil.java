/*
 * Reports an auto build when the channel id contains "auto" in any letter case, or a HiCar-enabled
 * display.
 */
package com.huawei.maps.commonui.utils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;

import java.util.Locale;

public class FlavorUtil {
    public static boolean isAutoOrHiCar(){
        return isAutoFlavor() || HiCarDisplayUtil.isEnabled();
    }

    public static boolean isAutoFlavor() {
        return (AppInitConfigUtil.getChannelId().toLowerCase(Locale.ROOT)).contains("auto");
    }
}
