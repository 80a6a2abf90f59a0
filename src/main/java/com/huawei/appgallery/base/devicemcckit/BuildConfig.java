package com.huawei.appgallery.base.devicemcckit;

public final class BuildConfig {
}
