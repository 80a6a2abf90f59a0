package com.huawei.quickcard.image;

public final class BuildConfig {
}
