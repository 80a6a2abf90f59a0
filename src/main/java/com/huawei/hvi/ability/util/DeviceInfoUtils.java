/*
 * Makes random keys from SafeRandom and names device-identifier kinds as an enum. Each kind
 * carries a label string, for example ANDROID_ID maps to "AndroidID". The nested configuration
 * interface declares no members.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.security.SafeRandom;

/**
 * 获取设备信息
 *
 */
public final class DeviceInfoUtils {
    /**
     * 生成随机key
     *
     * @return 随机key
     */
    public static String generateRandomKey() {
        // Asks SafeRandom for 16 random bytes, which it returns as a hex-encoded string.
        return SafeRandom.randomString(16);
    }

    /**
     * 手机参数
     *
     */
    public enum DeviceInfoKey {
        /**
         * 手机参数
         */
        IMEI("IMEI"),
        /**
         * 手机参数
         */
        IMSI("IMSI"),
        /**
         * 手机参数
         */
        ANDROID_ID("AndroidID"),
        /**
         * 手机参数
         */
        MAC("MAC"),
        /**
         * 手机参数
         */
        EMMC_ID("eMMCID");

        /**
         * Public and not final, so a write here changes the label of a shared enum constant for
         * the whole process.
         */
        public String value;

        DeviceInfoKey(String value) {
            this.value = value;
        }

        /**
         * @return String
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * 手机配置
     *
     */
    public interface IDeviceInfoSkipConfig {
    }

}
