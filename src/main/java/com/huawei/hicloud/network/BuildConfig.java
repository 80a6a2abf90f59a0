package com.huawei.hicloud.network;

public final class BuildConfig {
}
