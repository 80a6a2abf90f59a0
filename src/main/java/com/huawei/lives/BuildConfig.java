package com.huawei.lives;

public final class BuildConfig {
}
