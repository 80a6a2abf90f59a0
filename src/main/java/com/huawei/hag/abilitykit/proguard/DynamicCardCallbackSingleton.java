package com.huawei.hag.abilitykit.proguard;

import com.huawei.maps.businessbase.dynamic.callback.DynamicCardCallBack;

/**
 * 动态卡片回调类
 *
 */
public final class DynamicCardCallbackSingleton implements DynamicCardCallBack {

    /**
     * Instance of DynamicCardCallbackSingleton.
     */
    public static final DynamicCardCallbackSingleton INSTANCE = new DynamicCardCallbackSingleton();
}
