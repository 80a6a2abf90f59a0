/*
 * Declares a memberless annotation that the compiler discards, keeping it out of class files.
 */
package com.huawei.maps.travel.init.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeeName {
}
