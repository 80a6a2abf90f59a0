package com.huawei.rspuikit.hwrspgridview.widget;

public final class BuildConfig {
}
