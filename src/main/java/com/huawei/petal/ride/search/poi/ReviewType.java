/*
 * Three integer review-type codes, 1 to 3; with SOURCE retention the annotation is dropped at
 * compile time.
 */
package com.huawei.petal.ride.search.poi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReviewType {
    public static final int LEGACY_REVIEW = 1;
    public static final int SELF_REVIEW = 2;
    public static final int THIRD_PARTY_REVIEW = 3;
}
