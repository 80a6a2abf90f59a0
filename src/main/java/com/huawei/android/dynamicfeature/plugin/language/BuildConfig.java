package com.huawei.android.dynamicfeature.plugin.language;

public final class BuildConfig {
}
