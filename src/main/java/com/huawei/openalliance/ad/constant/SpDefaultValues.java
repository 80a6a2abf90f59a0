/*
 * Holds int and String constants named after keys in SpKeys, such as skip, close and redundancy
 * times.
 */
package com.huawei.openalliance.ad.constant;

public interface SpDefaultValues {

    int DEF_ALLOW_AD_SKIP_TIME = 0;

    int DEFAULT_ITE_AD_ClOSE_TM = 3;

    int DEFAULT_EXSPLASH_REDUNDANCY_TIME = 100;

    int DEF_SPLASH_INTERACT_CLOSE_EFFECTIVE_TIME = 30;

    String DEFAULT_SPLASH_MODE = "default_splash_mode"; // 默认闪屏
}
