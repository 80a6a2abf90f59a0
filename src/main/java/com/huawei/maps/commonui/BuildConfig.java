package com.huawei.maps.commonui;

public final class BuildConfig {
}
