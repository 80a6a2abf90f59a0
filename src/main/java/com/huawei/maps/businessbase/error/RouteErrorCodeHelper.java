/*
 * Keeps one shared list of 24 integer codes, filled in a fixed order by the instance initializer
 * of an anonymous ArrayList subclass.
 */
package com.huawei.maps.businessbase.error;

import java.util.ArrayList;

public class RouteErrorCodeHelper {
    /**
     * Public and mutable, so a change by any caller is seen by all others. contains is a linear
     * scan over the entries.
     */
    public static final ArrayList<Integer> errorCodes = new ArrayList<Integer>() {
        {
            add(101);
            add(102);
            add(20200);
            add(20203);
            add(20204);
            add(20206);
            add(20208);
            add(20400);
            add(20301);
            add(20302);
            add(20303);
            add(20304);
            add(20305);
            add(20306);
            add(20307);
            add(20308);
            add(20309);
            add(20310);
            add(20399);
            add(105);
            add(106);
            add(108);
            add(109);
            add(150);
        }
    };
}
