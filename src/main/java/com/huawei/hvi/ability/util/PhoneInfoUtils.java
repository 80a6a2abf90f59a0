/*
 * Supplies a device UUID that is cached in a static field and either loaded from AbilityConfig or
 * generated once and saved there. It also builds serial IDs by appending prefix and a counter,
 * persisted in AbilityConfig, to that UUID.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.config.AbilityConfig;

/**
 * 获取设备相关信息的工具类
 *
 */
public final class PhoneInfoUtils {
    private static final String TAG = "PhoneInfoUtils";

    /** uuid */
    public static String uuid = null;

    /** uuid前缀 */
    public static int prefix = 0;

    /**
     * 获取UUID
     *
     * @return UUID
     */
    public static String getUuid() {
        if (StringUtils.isEmpty(uuid)) {
            // The lookup order is static cache, then stored value, then a freshly generated key.
            uuid = getUuidFromSp();
            if (StringUtils.isEmpty(uuid)) {
                Logger.logDebug(TAG, "getUUID by build!");
                uuid = DeviceInfoUtils.generateRandomKey();
                // Persisting the new key lets later runs reuse the same UUID instead of generating
                // another.
                AbilityConfig.getInstance().setUuid(uuid);
            }
        }
        return uuid;
    }

    /**
     * 从SP中获取UUID
     *
     * @return UUID
     */
    public static String getUuidFromSp() {
        Logger.logDebug(TAG, "getUUIDFromSp");
        return AbilityConfig.getInstance().getUuid();
    }

    /**
     * 生成UUID
     *
     * @return UUID
     */
    public static synchronized String generateUuid() {
        // synchronized stops two concurrent callers from reading and storing the same counter
        // value.
        int serialNumber = AbilityConfig.getInstance().getSerialNumber();
        // 计数器值超过99999时，自动清零
        if (serialNumber == Integer.MIN_VALUE || serialNumber >= 99999) {
            serialNumber = 0;
        } else {
            serialNumber += 1;
        }
        AbilityConfig.getInstance().setSerialNumber(serialNumber);
        // With prefix 0 and counter 42, "%d%05d" produces "000042", which is appended to the UUID.
        return getUuid() + StringUtils.formatUs("%d%05d", prefix, serialNumber);
    }

    static {
        StringUtils.isNotEmpty(SystemPropertiesInvoke.getStringProperty("ro.config.hw_fold_disp", ""));
        SystemPropertiesInvoke.getBooleanProperty("ro.config.hwvplayer_land_enable", false);
        prefix = 0;
    }


}
