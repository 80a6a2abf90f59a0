package com.huawei.maps.travel;

public final class BuildConfig {
}
