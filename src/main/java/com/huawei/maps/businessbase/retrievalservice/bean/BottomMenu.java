package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * The bottom menu config, parsed from the operation config's JSON value and posted to the menu's
 * observers as a whole.
 */
public class BottomMenu {
}
