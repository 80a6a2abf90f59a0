package com.huawei.hicloud.base.utils;

/**
 * info for business, belong to service
 */
public class ProductDataUtils {
}
