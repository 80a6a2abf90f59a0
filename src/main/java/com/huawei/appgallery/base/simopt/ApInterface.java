/*
 * Picks one reflection-backed telephony interface for the running Android API level and keeps it
 * as a lazily created process-wide singleton. getInstance builds it on first use through
 * createInterface, whose switch maps each listed level to the class for that release. Callers
 * receive it typed only as the empty ApInterface.Interface.
 */
package com.huawei.appgallery.base.simopt;

/**
 * 上层android接口管理类
 * 
 */
public class ApInterface {

    /**
     * sdk的api版本
     */
    public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * 系统代号
     */
    public static final String codeName = android.os.Build.VERSION.CODENAME;

    /**
     * 接口实例
     */
    private static volatile ApInterface.Interface instance = null;

    /**
     * 构造函数
     */
    private ApInterface() {
    }

    /**
     * 获取当前系统版本对应的接口实例，首次调用时创建
     *
     * @return 接口实例
     */
    public static ApInterface.Interface getInstance() {
        // Double-checked locking: the volatile field publishes the fully built instance to other
        // threads, and the second check inside the lock stops two racing first callers from each
        // building one.
        if (instance == null) {
            synchronized (ApInterface.class) {
                if (instance == null) {
                    instance = createInterface(sdkVersion);
                }
            }
        }
        return instance;
    }

    /**
     * 按API级别选择反射接口：19、20为KitKat，21为Lollipop，22为Lollipop MR1，23为M，24、25为N，其余为O
     *
     * @param apiLevel API级别
     * @return 新的接口实例
     */
    static ApInterface.Interface createInterface(int apiLevel) {
        // Unlisted levels fall to the default, so both 18 and 28 get OInterface, while 22 gets
        // LollipopMR1Interface.
        switch (apiLevel) {
            case 19:
            case 20:
                return new KitKatInterface();
            case 21:
                return new LollipopInterface();
            case 22:
                return new LollipopMR1Interface();
            case 23:
                return new MInterface();
            case 24:
            case 25:
                return new NInterface();
            default:
                return new OInterface();
        }
    }

    /**
     * 上层apk对外接口类
     * 
     */
    public interface Interface {
    }
}
