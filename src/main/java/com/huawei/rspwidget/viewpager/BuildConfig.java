package com.huawei.rspwidget.viewpager;

/**
 * the BuildConfig
 */
public final class BuildConfig {
}
