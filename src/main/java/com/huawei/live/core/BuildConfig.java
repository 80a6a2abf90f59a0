package com.huawei.live.core;

public final class BuildConfig {
}
