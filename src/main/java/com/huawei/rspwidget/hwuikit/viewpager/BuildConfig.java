package com.huawei.rspwidget.hwuikit.viewpager;

/**
 * the BuildConfig
 */
public final class BuildConfig {
}
