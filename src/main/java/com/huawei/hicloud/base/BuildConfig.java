package com.huawei.hicloud.base;

public final class BuildConfig {
}
