/*
 * Declares an empty controller class with no fields or behavior.
 */
package com.huawei.maps.businessbase.manager;

public class DetailBottomController {
}
