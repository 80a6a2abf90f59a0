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
     * 上层apk对外接口类
     * 
     */
    public interface Interface {
    }
}
