package com.huawei.maps.travel.init.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Taxi Type Definition
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TaxiType {
}
