package com.huawei.lives.a2p.vas;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VAS开关类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VasSwitchType {

}
