/*
 * At class load, looks up StrictMode and its two file-Uri-exposure switch methods by reflection. A
 * missing class, a missing method or a security refusal is logged under its own message, so none
 * of these three stops class initialization.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.base.log.Logger;

public class MediaScanUtils {
    /**
     * 加载StrictMode中文件Uri暴露检查的开关方法
     */
    static {
        try {
            Class<?> clazz = Class.forName("android.os.StrictMode");
            clazz.getMethod("disableDeathOnFileUriExposure");
            clazz.getMethod("enableDeathOnFileUriExposure");
        } catch (ClassNotFoundException e) {
            Logger.error("MediaScanUtils", "load strictMode error");
        } catch (NoSuchMethodException e) {
            Logger.error("MediaScanUtils", "load strictMode method error");
        } catch (SecurityException e) {
            Logger.error("MediaScanUtils", "load strictMode security error");
        }
    }
}
