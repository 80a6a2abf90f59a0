/*
 * Holds a source-only marker annotation for travel page status; it declares no members.
 */
package com.huawei.petal.ride.travel.carmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 出行页面状态
 *
 */
public interface TravelPageStatus {

    @Retention(RetentionPolicy.SOURCE)
    @interface PageStatus {
    }
}
