package com.huawei.wisevideo.activation;

public final class BuildConfig {
}
