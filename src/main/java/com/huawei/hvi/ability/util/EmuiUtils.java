package com.huawei.hvi.ability.util;

/**
 * Emui 工具类
 *
 */
public class EmuiUtils {

    /**
     * 系统版本号
     *
     */
    public static class VERSION {
        /**
         * EMUI API level, 0 if the property is not set.
         */
        public static final int apiLevel =
            SystemPropertiesInvoke.getIntProperty("ro.build.hw_emui_api_level", 0);

        static {
            // Runs once on first use of VERSION, after apiLevel has been read.
            SystemPropertiesInvoke.getStringProperty("ro.build.version.emui", "");
        }
    }

    /**
     * 版本号
     *
     */
    public static class VERSIONCODES {

    }

}
