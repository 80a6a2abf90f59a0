package com.huawei.maps.businessbase.ugcbireport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value as a navigation page source
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NavigationPageSource {
}
