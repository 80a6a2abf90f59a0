package com.huawei.quickcard.quackjsadapter;

public final class BuildConfig {
}
