package com.huawei.live.core.utils;

import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;

/**
 * 设备序列（品牌）工具类：区分主品牌与子品牌设备，并给出请求公共参数里的设备信息
 */
public final class SeqUtils {

    /**
     * 子品牌设备的品牌名
     */
    private static final String SUB_BRAND = "HONOR";

    /**
     * 子品牌设备的序列值
     */
    private static final int SEQ_SUB_BRAND = 2;

    /**
     * 主品牌设备的序列值
     */
    private static final int SEQ_MAIN_BRAND = 0;

    private SeqUtils() {
    }

    /**
     * 是否子品牌设备（品牌或厂商为 HONOR）
     *
     * @return true 为子品牌
     */
    public static boolean isSubBrand() {
        return SUB_BRAND.equalsIgnoreCase(getDeviceBrand()) || SUB_BRAND.equalsIgnoreCase(getManufacturer());
    }

    /**
     * 设备序列：子品牌为 2，否则为 0
     *
     * @return 序列值
     */
    public static int getSeq() {
        return isSubBrand() ? SEQ_SUB_BRAND : SEQ_MAIN_BRAND;
    }

    /**
     * 设备品牌编号：子品牌为 2，否则为 1
     *
     * @return 品牌编号
     */
    public static int getDeviceBrandId() {
        return isSubBrand() ? 2 : 1;
    }

    /**
     * 子品牌设备上没有 HMS，免去 HMS 签名校验
     *
     * @return true 为免校验
     */
    public static boolean isSignCheckExempt() {
        return isSubBrand();
    }

    /**
     * 是否平板设备
     *
     * @return true 为平板
     */
    public static boolean isPadDevice() {
        return DeviceUtils.isPadTypeDevice(ContextUtils.getAppContext());
    }

    /**
     * 请求公共参数 m：设备型号
     *
     * @return 设备型号
     */
    public static String getMParam() {
        return ApInterface.getInstance().getModel();
    }

    /**
     * 请求公共参数 an：系统版本
     *
     * @return 系统版本
     */
    public static String getAnParam() {
        return ApInterface.getInstance().getOsVersion();
    }

    /**
     * 设备厂商
     *
     * @return 厂商
     */
    public static String getManufacturer() {
        return ApInterface.getInstance().getManufacturer();
    }

    /**
     * 设备品牌
     *
     * @return 品牌
     */
    public static String getDeviceBrand() {
        return ApInterface.getInstance().getBrand();
    }

    /**
     * 是否主品牌（HUAWEI）设备：品牌或厂商为 HUAWEI
     *
     * @return true 为主品牌设备
     */
    public static boolean isHuaweiBrand() {
        return "HUAWEI".equalsIgnoreCase(getDeviceBrand()) || "HUAWEI".equalsIgnoreCase(getManufacturer());
    }

    /**
     * 是否运行 EMUI（系统属性 ro.build.version.emui 有值）
     *
     * @return true 为 EMUI 设备
     */
    public static boolean isEmuiDevice() {
        return !"Unknown".equals(DeviceUtils.getEmuiVersion());
    }
}
