/*
 * Groups empty nested types: two annotation types and two static nested classes, none of which
 * declares any member.
 */
package com.huawei.maps.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OpeConstant {
    /**
     * SOURCE retention drops this annotation at compile time, so reflection cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCode {
    }

    public static class PageName {
    }

    /**
     * Data reporting type
     */
    public static class DataType {
    }

    /**
     * User growth type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserGrowthType {
    }
}
