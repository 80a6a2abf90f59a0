package com.huawei.lifeservice.basefunction.controller.corp.util;

/**
 * Item navigation utils.
 */
public class ItemNavigationUtils {
}
