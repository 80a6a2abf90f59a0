package com.huawei.flexiblelayout.jslite;

public final class BuildConfig {
    public BuildConfig() {
    }
}
