package com.huawei.maps.app.mapcommonbase;

public final class BuildConfig {
}
