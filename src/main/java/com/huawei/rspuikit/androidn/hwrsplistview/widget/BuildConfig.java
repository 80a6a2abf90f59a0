package com.huawei.rspuikit.androidn.hwrsplistview.widget;

public final class BuildConfig {
}
