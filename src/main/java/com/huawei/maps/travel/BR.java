package com.huawei.maps.travel;

/**
 * BR File
 *
 */
public class BR {
}
