package com.huawei.maps.businessbase;

/**
 * auto generate class
 */

public final class BuildConfig {
}
