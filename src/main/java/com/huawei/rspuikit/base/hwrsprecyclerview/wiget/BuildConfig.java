package com.huawei.rspuikit.base.hwrsprecyclerview.wiget;

public final class BuildConfig {
}
