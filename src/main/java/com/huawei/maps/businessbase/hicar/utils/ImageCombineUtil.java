package com.huawei.maps.businessbase.hicar.utils;

/**
 * Used for HiCar
 */
public class ImageCombineUtil {
}
