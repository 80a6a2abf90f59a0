/*
 * An empty class that declares no constants, fields or methods.
 */
package com.huawei.maps.businessbase.database.collectinfo;

public class CollectConstant {}
