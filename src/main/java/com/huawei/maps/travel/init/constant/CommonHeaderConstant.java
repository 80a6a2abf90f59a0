/*
 * Holds the nested CommonHeader annotation type, which declares no members.
 */
package com.huawei.maps.travel.init.constant;

public class CommonHeaderConstant {

    public @interface CommonHeader {
    }

}
