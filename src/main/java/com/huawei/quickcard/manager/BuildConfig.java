package com.huawei.quickcard.manager;

public final class BuildConfig {
}
