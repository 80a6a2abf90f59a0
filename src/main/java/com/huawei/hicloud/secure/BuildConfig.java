package com.huawei.hicloud.secure;

public final class BuildConfig {
}
