package com.huawei.hvi.ability;

public final class BuildConfig {
}
