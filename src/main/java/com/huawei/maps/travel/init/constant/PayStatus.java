package com.huawei.maps.travel.init.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Pay status for taxi order
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayStatus {
}
