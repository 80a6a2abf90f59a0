package com.huawei.rspwidget.androidsupx.viewpager;

public final class BuildConfig {
}
