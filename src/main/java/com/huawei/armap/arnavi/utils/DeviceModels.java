/*
 * Holds two public constant arrays: a single model name string and four integers.
 */
package com.huawei.armap.arnavi.utils;

public class DeviceModels {
    public static final String[] MODEL_NAMES = new String[]
            {"V1901A"};

    public static final int[] CODES = new int[]
            {11,4,1,15};
}
