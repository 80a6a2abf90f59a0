package com.huawei.maps.travel.init.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * OrderStatus Definition
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatus {
}
